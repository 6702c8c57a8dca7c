package dev.belrara.itemcoating.config;

import dev.belrara.itemcoating.util.ItemCoatingLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple formula evaluator for config expressions
 * Supports basic arithmetic: {level}*2 + 1
 * Supported operators: +, -, *, /, (, )
 */
public class FormulaParser {

    /**
     * Evaluates a formula string with given variables
     * @param formula The formula string (e.g., "{level}*2 + 1")
     * @param variables Map of variable names to values (e.g., {"level": 3})
     * @return The calculated result
     */
    public static int evaluate(String formula, Map<String, Integer> variables) {
        // Any parse or evaluation error is logged and yields 0, so callers never see an exception.
        try {
            String processed = formula;

            // Replace variables in braces with their values
            for (Map.Entry<String, Integer> entry : variables.entrySet()) {
                // Plain text substitution: "{level}*2 + 1" with level 3 becomes "3*2 + 1", which
                // is 7. A placeholder with no matching variable stays in braces, fails to parse
                // and yields 0. The double result is cast to int, truncating toward zero: "7/2"
                // gives 3 and "-7/2" gives -3.
                processed = processed.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
            }

            // Evaluate the remaining arithmetic expression
            return (int) evaluateExpression(processed);
        } catch (Exception e) {
            ItemCoatingLogger.error("Error evaluating formula '{}': {}", formula, e.getMessage());
            return 0;
        }
    }

    /**
     * Evaluates a simple arithmetic expression
     * Supports: +, -, *, /, (, )
     */
    private static double evaluateExpression(String expr) {
        return new Object() {
            int pos = -1;
            int ch;

            void nextChar() {
                // ch = -1 marks end of input.
                ch = (++pos < expr.length()) ? expr.charAt(pos) : -1;
            }

            // Spaces are skipped only here, before an operator or parenthesis is tested.
            boolean eat(int charToEat) {
                while (ch == ' ') nextChar();
                if (ch == charToEat) {
                    nextChar();
                    return true;
                }
                return false;
            }

            double parse() {
                nextChar();
                double x = parseExpression();
                // Characters left over after a complete expression, such as "2 3", are rejected.
                if (pos < expr.length()) throw new RuntimeException("Unexpected: " + (char)ch);
                return x;
            }

            // Grammar:
            // expression = term | expression `+` term | expression `-` term
            // term = factor | term `*` factor | term `/` factor
            // factor = `+` factor | `-` factor | `(` expression `)` | number

            double parseExpression() {
                double x = parseTerm();
                for (;;) {
                    if      (eat('+')) x += parseTerm();
                    else if (eat('-')) x -= parseTerm();
                    else return x;
                }
            }

            double parseTerm() {
                double x = parseFactor();
                for (;;) {
                    if      (eat('*')) x *= parseFactor();
                    else if (eat('/')) x /= parseFactor();
                    else return x;
                }
            }

            double parseFactor() {
                if (eat('+')) return parseFactor();
                // Unary signs bind tighter than * and /, so "-2*3" is parsed as (-2)*3.
                if (eat('-')) return -parseFactor();

                double x;
                int startPos = this.pos;
                if (eat('(')) { // parentheses
                    x = parseExpression();
                    eat(')');
                } else if ((ch >= '0' && ch <= '9') || ch == '.') { // numbers
                    while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                    x = Double.parseDouble(expr.substring(startPos, this.pos));
                } else {
                    throw new RuntimeException("Unexpected: " + (char)ch);
                }

                return x;
            }
        }.parse();
    }

    /**
     * Convenience method to evaluate formula with {level} variable
     */
    public static int evaluateWithLevel(String formula, int level) {
        // Each helper builds a fresh map, so variables never carry over between calls.
        Map<String, Integer> vars = new HashMap<>();
        vars.put("level", level);
        return evaluate(formula, vars);
    }

    /**
     * Convenience method to evaluate formula with {level} and {minPower} variables
     */
    public static int evaluateWithLevelAndMinPower(String formula, int level, int minPower) {
        Map<String, Integer> vars = new HashMap<>();
        vars.put("level", level);
        vars.put("minPower", minPower);
        return evaluate(formula, vars);
    }

    /**
     * Convenience method to evaluate formula with {duration} variable
     */
    public static int evaluateWithDuration(String formula, int duration) {
        Map<String, Integer> vars = new HashMap<>();
        vars.put("duration", duration);
        int result = evaluate(formula, vars);
        // Ensure minimum of 1
        return Math.max(1, result);
    }
}
