/*
 * Checks the integer formula evaluator behind the config's formulas: operator precedence, unary
 * minus, {name} substitution, a result of 0 for a bad formula, and a floor of one hit for the
 * duration formula.
 */
package dev.belrara.itemcoating.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class FormulaParserTest {

    @Test
    void multiplicationBindsTighterAndParenthesesGroup() {
        assertEquals(14, FormulaParser.evaluate("2 + 3 * 4", Map.of()));
        assertEquals(20, FormulaParser.evaluate("(2 + 3) * 4", Map.of()));
        // Division is integer division, so 7 / 2 truncates to 3.
        assertEquals(3, FormulaParser.evaluate("7/2", Map.of()));
    }

    @Test
    void unaryMinusAppliesToItsFactor() {
        assertEquals(-6, FormulaParser.evaluate("-2*3", Map.of()));
        // This parses as 2 - ((-1) * 3), which is 2 - (-3) = 5.
        assertEquals(5, FormulaParser.evaluate("2 - -1 * 3", Map.of()));
    }

    @Test
    void variablesAreSubstituted() {
        assertEquals(7, FormulaParser.evaluateWithLevel("{level}*2 + 1", 3));
        assertEquals(12, FormulaParser.evaluateWithLevelAndMinPower("{minPower} + {level}", 2, 10));
    }

    @Test
    void aBadFormulaGivesZero() {
        assertEquals(0, FormulaParser.evaluate("2 +", Map.of()));
        assertEquals(0, FormulaParser.evaluate("2 3", Map.of()));
        // An unknown variable also gives 0, since evaluateWithLevel supplies only {level}.
        assertEquals(0, FormulaParser.evaluateWithLevel("{duration} * 2", 1));
    }

    @Test
    void durationFormulaGivesAtLeastOneHit() {
        assertEquals(18, FormulaParser.evaluateWithDuration("{duration} / 200", 3600));
        // 3600 / 200 gives 18, while 100 / 200 truncates to 0 and is raised to 1.
        assertEquals(1, FormulaParser.evaluateWithDuration("{duration} / 200", 100));
    }
}
