/*
 * Defines the ItemCoating settings tree for Fzzy Config. A root Config holds seven section
 * objects: loot, particles, weapon coating, armor coating, tool coating, enchantments and debug.
 * Each section is built from validated fields that carry a default, an allowed range and English
 * plus ru_ru labels from annotations. Three static suppliers scan the game registries for effect,
 * weapon and armor ids, and those lists back the autocomplete of every string-list blacklist.
 * getInstance lazily creates the single instance, hands it to ConfigApiJava to register and load,
 * then pushes the loaded debug flag into ItemCoatingLogger; an instance built any other way is not
 * registered by this class.
 */
package dev.belrara.itemcoating.config;

import dev.belrara.itemcoating.util.ItemCoatingLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import me.fzzyhmstrs.fzzy_config.annotations.ClientModifiable;
import me.fzzyhmstrs.fzzy_config.annotations.Version;
import me.fzzyhmstrs.fzzy_config.api.ConfigApiJava;
import me.fzzyhmstrs.fzzy_config.api.RegisterType;
import me.fzzyhmstrs.fzzy_config.config.Config;
import me.fzzyhmstrs.fzzy_config.config.ConfigSection;
import me.fzzyhmstrs.fzzy_config.util.AllowableStrings;
import me.fzzyhmstrs.fzzy_config.util.Translatable;
import me.fzzyhmstrs.fzzy_config.validation.collection.ValidatedList;
import me.fzzyhmstrs.fzzy_config.validation.misc.ValidatedBoolean;
import me.fzzyhmstrs.fzzy_config.validation.misc.ValidatedString;
import me.fzzyhmstrs.fzzy_config.validation.number.ValidatedDouble;
import me.fzzyhmstrs.fzzy_config.validation.number.ValidatedFloat;
import me.fzzyhmstrs.fzzy_config.validation.number.ValidatedInt;
import me.fzzyhmstrs.fzzy_config.validation.number.ValidatedNumber;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * ItemCoating mod configuration
 */
@ClientModifiable
@Version(version = 1)
@Translatable.Name.Container({
        // Default-language label for the whole config. The ru_ru entry beside it supplies the
        // Russian text, and every Name, Desc and Prefix container in this class repeats the same
        // two-language pairing, so a new or renamed setting needs both entries kept in step.
        @Translatable.Name("ItemCoating Config"),
        @Translatable.Name(value = "Конфигурация ItemCoating", lang = "ru_ru")
})
@Translatable.Desc.Container({
        @Translatable.Desc("Configure potion coating system for items (weapons and armor)"),
        @Translatable.Desc(value = "Настройка системы покрытий зельями для предметов (оружие и броня)", lang = "ru_ru")
})
@Translatable.Prefix.Container({
        @Translatable.Prefix("Adjust coating behavior, particles, and loot generation"),
        @Translatable.Prefix(value = "Настройте поведение покрытий, частицы и генерацию в луте", lang = "ru_ru")
})
public class ItemCoatingConfig extends Config {

    // Suggestion sources for autocomplete
    private static final Supplier<List<String>> EFFECT_ID_SUPPLIER = () -> {
        // The body runs each time the supplier is asked, not at class load. The list therefore
        // holds whatever effects are registered at that moment, and each call builds a fresh
        // ArrayList that callers may keep without it changing later.
        List<String> effectIds = new ArrayList<>();
        // Iterating the registry yields each MobEffect, and its key is looked up with m_7981_.
        // ResourceLocation.toString gives namespace:path text such as minecraft:bad_omen, which is
        // the same form the blacklist defaults below use.
        for (MobEffect effect : BuiltInRegistries.f_256974_) {
            ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(effect);
            // An entry without a key is skipped, so no null or "null" text ever reaches the
            // suggestion list.
            if (id != null) {
                effectIds.add(id.toString());
            }
        }
        // Order follows the registry's iteration order, with no sorting and no de-duplication.
        return effectIds;
    };

    // Weapon ids come from filtering the whole item registry on two checks. This list backs both
    // the weapon blacklist and the tool blacklist suggestions.
    private static final Supplier<List<String>> WEAPON_ID_SUPPLIER = () -> {
        List<String> weaponIds = new ArrayList<>();
        for (Item item : BuiltInRegistries.f_257033_) {
            // A throwaway stack of count one is built per item only because m_8120_ takes an
            // ItemStack rather than an Item. It is not stored or placed anywhere, so one
            // short-lived object is created for every registered item on each call.
            ItemStack testStack = new ItemStack(item);
            // An item is listed only when both m_8120_ on that stack and
            // EnchantmentCategory.WEAPON's m_7454_ on the item accept it. The && skips the
            // category check whenever the first check already fails.
            if (item.m_8120_(testStack) && EnchantmentCategory.WEAPON.m_7454_(item)) {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
                if (id != null) {
                    weaponIds.add(id.toString());
                }
            }
        }
        return weaponIds;
    };

    // Armor ids are chosen by class alone, with no stack built and no enchantment check.
    private static final Supplier<List<String>> ARMOR_ID_SUPPLIER = () -> {
        List<String> armorIds = new ArrayList<>();
        for (Item item : BuiltInRegistries.f_257033_) {
            // instanceof also matches subclasses of ArmorItem, so armor items added by other code
            // that extends ArmorItem are listed too.
            if (item instanceof ArmorItem) {
                // Same null-key guard as the effect scan: an unkeyed item is left out rather than
                // added as null text.
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
                if (id != null) {
                    armorIds.add(id.toString());
                }
            }
        }
        return armorIds;
    };

    // The predicate s -> true accepts every string, so these objects only offer autocomplete. An
    // id that is missing from the supplier's list, or is misspelled, still passes validation and
    // is stored as typed.
    private static final AllowableStrings EFFECT_SUGGESTIONS = new AllowableStrings(s -> true, EFFECT_ID_SUPPLIER);
    // Shared by the weapon blacklist and the tool blacklist, so both offer the same
    // weapon-filtered suggestions.
    private static final AllowableStrings WEAPON_SUGGESTIONS = new AllowableStrings(s -> true, WEAPON_ID_SUPPLIER);
    // Used only by the armor blacklist.
    private static final AllowableStrings ARMOR_SUGGESTIONS = new AllowableStrings(s -> true, ARMOR_ID_SUPPLIER);

    // Builds the config under the fixed id itemcoating:itemcoating. Constructing it only sets up
    // the field defaults; registration and loading from disk are done separately, in getInstance.
    public ItemCoatingConfig() {
        super(new ResourceLocation("itemcoating", "itemcoating"), "", "");
    }

    /**
     * Loot generation settings
     */
    @Translatable.Name.Container({
            @Translatable.Name("Loot Settings"),
            @Translatable.Name(value = "Настройки Лута", lang = "ru_ru")
    })
    @Translatable.Desc.Container({
            @Translatable.Desc("Controls automatic coating application to loot container items"),
            @Translatable.Desc(value = "Управляет автоматическим применением покрытий к предметам в контейнерах", lang = "ru_ru")
    })
    public LootSection loot = new LootSection();

    // Settings for coatings placed on items found in loot containers: how often a coating or the
    // curse is picked, the amplifier range, and which effects are excluded. The two chances are
    // separate fields, and the curse description says it is applied instead of a coating.
    public static class LootSection extends ConfigSection {

        /**
         * Fzzy's ValidatedFloat takes default, max and min in that order, so this is 0.08 held
         * within 0.0 to 1.0. Read as a fraction, 0.08 is 8%, 0.0 turns the roll off and 1.0 is the
         * largest value accepted. The same default, max, min order applies to every ValidatedInt
         * and ValidatedDouble in this class.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Coating Chance"),
                @Translatable.Name(value = "Шанс Покрытия", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Chance to add coating to items in loot (0.0 - 1.0, default 0.08 = 8%)"),
                @Translatable.Desc(value = "Шанс добавления покрытия к предметам в луте (0.0 - 1.0, по умолчанию 0.08 = 8%)", lang = "ru_ru")
        })
        public ValidatedFloat coatingChance = new ValidatedFloat(0.08f, 1.0f, 0.0f);

        /**
         * Same 0.0 to 1.0 bounds as the coating chance, with a default of 0.01, which reads as 1%.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Curse Chance"),
                @Translatable.Name(value = "Шанс Проклятия", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Chance to apply Coating Curse instead of coating (0.0 - 1.0, default 0.01 = 1%)"),
                @Translatable.Desc(value = "Шанс применения Проклятия Непокрываемости вместо покрытия (0.0 - 1.0, по умолчанию 0.01 = 1%)", lang = "ru_ru")
        })
        public ValidatedFloat curseChance = new ValidatedFloat(0.01f, 1.0f, 0.0f);

        /**
         * ValidatedInt(0, 255, 0) gives a default of 0 within 0 to 255. An amplifier of 0 is
         * effect level I, so the shown level is amplifier plus one; for example, 4 is level V and
         * 255 is level 256.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Min Amplifier"),
                @Translatable.Name(value = "Мин. Усилитель", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Minimum effect amplifier level (0 = level I)"),
                @Translatable.Desc(value = "Минимальный уровень усилителя эффекта (0 = уровень I)", lang = "ru_ru")
        })
        public ValidatedInt minAmplifier = new ValidatedInt(0, 255, 0);

        @Translatable.Name.Container({
                @Translatable.Name("Max Amplifier"),
                @Translatable.Name(value = "Макс. Усилитель", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Maximum effect amplifier level (1 = level II)"),
                @Translatable.Desc(value = "Максимальный уровень усилителя эффекта (1 = уровень II)", lang = "ru_ru")
        })
        public ValidatedInt maxAmplifier = new ValidatedInt(1, 255, 0);

        /**
         * toList turns the ValidatedString entry validator into a list setting whose default holds
         * the single id minecraft:bad_omen. Entries use the namespace:path form the effect
         * supplier produces. This list governs loot only; the weapon, armor and tool sections each
         * keep their own effect blacklist with the same default.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Effect Blacklist"),
                @Translatable.Name(value = "Черный Список Эффектов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("List of effects that won't be added to loot"),
                @Translatable.Desc(value = "Список эффектов, которые не будут добавлены в лут", lang = "ru_ru")
        })
        public ValidatedList<String> effectBlacklist = new ValidatedString("", EFFECT_SUGGESTIONS)
                .toList(Arrays.asList("minecraft:bad_omen"));
    }

    /**
     * Particle settings
     */
    @Translatable.Name.Container({
            @Translatable.Name("Particle Settings"),
            @Translatable.Name(value = "Настройки Частиц", lang = "ru_ru")
    })
    @Translatable.Desc.Container({
            @Translatable.Desc("Controls visual particle effects for coated items"),
            @Translatable.Desc(value = "Управляет визуальными эффектами частиц для покрытых предметов", lang = "ru_ru")
    })
    public ParticleSection particles = new ParticleSection();

    // Visual options for particles around coated items. The fields cover on or off, spawn cadence,
    // position spread, drift speed, offhand display and color cycling across several coatings.
    public static class ParticleSection extends ConfigSection {

        @Translatable.Name.Container({
                @Translatable.Name("Enable Particles"),
                @Translatable.Name(value = "Включить Частицы", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Enable/disable coating particles"),
                @Translatable.Desc(value = "Включить/выключить частицы покрытий", lang = "ru_ru")
        })
        public ValidatedBoolean enable = new ValidatedBoolean(true);

        /**
         * ValidatedInt(8, 100, 1) gives a default of 8 ticks within 1 to 100. At 20 ticks per
         * second, the default spawns every 0.4 s, and the range covers 0.05 s to 5 s; the lower
         * bound of 1 keeps the interval from ever being zero.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Spawn Interval"),
                @Translatable.Name(value = "Интервал Появления", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Particle spawn interval in ticks (20 ticks = 1 second)"),
                @Translatable.Desc(value = "Интервал появления частиц в тиках (20 тиков = 1 секунда)", lang = "ru_ru")
        })
        public ValidatedInt interval = new ValidatedInt(8, 100, 1);

        /**
         * ValidatedDouble(0.2, 1.0, 0.0) gives a default of 0.2 within 0.0 to 1.0. A value of 0.0
         * leaves no positional spread to apply.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Position Spread"),
                @Translatable.Name(value = "Разброс Позиции", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Particle position spread (0.0 - 1.0)"),
                @Translatable.Desc(value = "Разброс позиции частиц (0.0 - 1.0)", lang = "ru_ru")
        })
        public ValidatedDouble spread = new ValidatedDouble(0.2, 1.0, 0.0);

        /**
         * Default 0.01 within 0.0 to 0.1, so the upper bound is a tenth of the spread's upper
         * bound.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Movement Velocity"),
                @Translatable.Name(value = "Скорость Движения", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Particle movement velocity (0.0 - 0.1)"),
                @Translatable.Desc(value = "Скорость движения частиц (0.0 - 0.1)", lang = "ru_ru")
        })
        public ValidatedDouble velocity = new ValidatedDouble(0.01, 0.1, 0.0);

        /**
         * Default true, a plain boolean with no range to validate.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Show in Offhand"),
                @Translatable.Name(value = "Показывать в Левой Руке", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Show particles for offhand item"),
                @Translatable.Desc(value = "Показывать частицы для предмета в левой руке", lang = "ru_ru")
        })
        public ValidatedBoolean showInOffhand = new ValidatedBoolean(true);

        /**
         * Default true. Its description limits it to items carrying more than one coating, so with
         * a single coating the value has nothing to cycle between.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Cycle Colors"),
                @Translatable.Name(value = "Циклические Цвета", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Cycle colors when multiple coatings are present"),
                @Translatable.Desc(value = "Циклически менять цвета при наличии нескольких покрытий", lang = "ru_ru")
        })
        public ValidatedBoolean cycleColors = new ValidatedBoolean(true);
    }

    /**
     * Weapon coating application settings
     */
    @Translatable.Name.Container({
            @Translatable.Name("Weapon Coating Settings"),
            @Translatable.Name(value = "Настройки Покрытий Оружия", lang = "ru_ru")
    })
    @Translatable.Desc.Container({
            @Translatable.Desc("Controls weapon coating application and behavior"),
            @Translatable.Desc(value = "Управляет применением и поведением покрытий оружия", lang = "ru_ru")
    })
    public CoatingSection coating = new CoatingSection();

    // Rules for coating weapons: which effects and weapons are excluded, whether every effect is
    // converted to a hit count, the conversion formula, and how long an applied effect lasts on
    // the target. The armor and tool sections repeat this layout with their own field instances,
    // so changing a default here leaves theirs unchanged.
    public static class CoatingSection extends ConfigSection {

        /**
         * Separate from the loot blacklist. This list covers crafting coatings onto weapons and
         * defaults to minecraft:bad_omen.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Effect Blacklist"),
                @Translatable.Name(value = "Черный Список Эффектов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("List of effects that cannot be applied via crafting"),
                @Translatable.Desc(value = "Список эффектов, которые нельзя применить через крафт", lang = "ru_ru")
        })
        public ValidatedList<String> effectBlacklist = new ValidatedString("", EFFECT_SUGGESTIONS)
                .toList(Arrays.asList("minecraft:bad_omen"));

        /**
         * Default is an empty list, so no weapon is excluded out of the box. Suggestions come from
         * the weapon scan, yet any id string is accepted.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Weapon Blacklist"),
                @Translatable.Name(value = "Черный Список Оружия", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("List of weapons that cannot be coated"),
                @Translatable.Desc(value = "Список оружия, которое нельзя покрыть", lang = "ru_ru")
        })
        public ValidatedList<String> weaponBlacklist = new ValidatedString("", WEAPON_SUGGESTIONS)
                .toList(new ArrayList<>());

        /**
         * Default false. When true, its description says durations are turned into hits with the
         * formula below, so the two fields are meant to be read together.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Force All Hit-Based"),
                @Translatable.Name(value = "Все Эффекты на Удары", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Convert all effects to hit-based (duration converted to hits using formula)"),
                @Translatable.Desc(value = "Конвертировать все эффекты в hit-based (длительность конвертируется в удары по формуле)", lang = "ru_ru")
        })
        public ValidatedBoolean forceAllHitBased = new ValidatedBoolean(false);

        /**
         * Stored as text with {duration} in ticks. Read as written, the default turns 600 ticks
         * (30 s) into 600 / 200 = 3 hits, and 100 ticks into 0.5, so how a fraction becomes a hit
         * count depends on whatever evaluates the expression.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Duration to Hits Formula"),
                @Translatable.Name(value = "Формула Длительность → Удары", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Formula to convert duration (ticks) to hits. Variable: {duration}. Example: '{duration} / 200' = 1 hit per 10 seconds"),
                @Translatable.Desc(value = "Формула конвертации длительности (тики) в удары. Переменная: {duration}. Пример: '{duration} / 200' = 1 удар за 10 секунд", lang = "ru_ru")
        })
        public ValidatedString durationToHitsFormula = new ValidatedString("{duration} / 200");

        /**
         * Measured in seconds, not ticks. ValidatedDouble(1.0, 10.0, 0.1) gives a default of 1.0
         * within 0.1 to 10.0, which is 20 ticks at the default and 2 ticks at the minimum.
         * WidgetType.TEXTBOX shows it as a text box rather than a slider.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Hit-Based Effect Duration"),
                @Translatable.Name(value = "Длительность Эффекта на Удар", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Duration in seconds for hit-based effects when applied to target"),
                @Translatable.Desc(value = "Длительность в секундах для эффектов на удар при применении к цели", lang = "ru_ru")
        })
        public ValidatedDouble appliedEffectDurationHitBased = new ValidatedDouble(1.0, 10.0, 0.1, ValidatedNumber.WidgetType.TEXTBOX);

        /**
         * Default 3.0 s, which is 60 ticks, within 0.1 to 30.0 s, also shown as a text box. The
         * upper bound is three times that of the hit-based duration.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Time-Based Effect Duration"),
                @Translatable.Name(value = "Длительность Временного Эффекта", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Duration in seconds for time-based effects when applied to target"),
                @Translatable.Desc(value = "Длительность в секундах для временных эффектов при применении к цели", lang = "ru_ru")
        })
        public ValidatedDouble appliedEffectDurationTimeBased = new ValidatedDouble(3.0, 30.0, 0.1, ValidatedNumber.WidgetType.TEXTBOX);
    }

    /**
     * Armor coating settings
     */
    @Translatable.Name.Container({
            @Translatable.Name("Armor Coating Settings"),
            @Translatable.Name(value = "Настройки Покрытий Брони", lang = "ru_ru")
    })
    @Translatable.Desc.Container({
            @Translatable.Desc("Controls armor coating application and behavior"),
            @Translatable.Desc(value = "Управляет применением и поведением покрытий брони", lang = "ru_ru")
    })
    public ArmorCoatingSection armorCoating = new ArmorCoatingSection();

    // Same layout as the weapon section, with an armor blacklist and requireFullSet added. Here
    // the descriptions say applied durations land on the attacker rather than on a target.
    public static class ArmorCoatingSection extends ConfigSection {

        /**
         * Independent of the weapon effect blacklist even though both default to
         * minecraft:bad_omen; editing one list does not change the other.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Effect Blacklist"),
                @Translatable.Name(value = "Черный Список Эффектов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("List of effects that cannot be applied to armor via crafting"),
                @Translatable.Desc(value = "Список эффектов, которые нельзя применить к броне через крафт", lang = "ru_ru")
        })
        public ValidatedList<String> effectBlacklist = new ValidatedString("", EFFECT_SUGGESTIONS)
                .toList(Arrays.asList("minecraft:bad_omen"));

        /**
         * Suggestions list every ArmorItem found by the armor scan. Default is empty, so no armor
         * piece is excluded at first.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Armor Blacklist"),
                @Translatable.Name(value = "Черный Список Брони", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("List of armor pieces that cannot be coated"),
                @Translatable.Desc(value = "Список брони, которую нельзя покрыть", lang = "ru_ru")
        })
        public ValidatedList<String> armorBlacklist = new ValidatedString("", ARMOR_SUGGESTIONS)
                .toList(new ArrayList<>());

        /**
         * Default false. The description ties it to all four armor pieces carrying the same
         * effect.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Require Full Set"),
                @Translatable.Name(value = "Требовать Полный Комплект", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Armor coating only works if all 4 armor pieces have the same effect"),
                @Translatable.Desc(value = "Покрытие брони работает только если все 4 части брони имеют одинаковый эффект", lang = "ru_ru")
        })
        public ValidatedBoolean requireFullSet = new ValidatedBoolean(false);

        /**
         * Same meaning as the weapon field but a separate value, so armor can convert to hits
         * while weapons keep time-based effects, or the other way round.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Force All Hit-Based"),
                @Translatable.Name(value = "Все Эффекты на Удары", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Convert all effects to hit-based (duration converted to hits using formula)"),
                @Translatable.Desc(value = "Конвертировать все эффекты в hit-based (длительность конвертируется в удары по формуле)", lang = "ru_ru")
        })
        public ValidatedBoolean forceAllHitBased = new ValidatedBoolean(false);

        /**
         * A separate copy of the formula whose default matches the weapon one. Changing either
         * copy leaves the other as it was.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Duration to Hits Formula"),
                @Translatable.Name(value = "Формула Длительность → Удары", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Formula to convert duration (ticks) to hits. Variable: {duration}. Example: '{duration} / 200' = 1 hit per 10 seconds"),
                @Translatable.Desc(value = "Формула конвертации длительности (тики) в удары. Переменная: {duration}. Пример: '{duration} / 200' = 1 удар за 10 секунд", lang = "ru_ru")
        })
        public ValidatedString durationToHitsFormula = new ValidatedString("{duration} / 200");

        /**
         * Same bounds and default as the weapon hit-based duration: 1.0 s within 0.1 to 10.0,
         * entered in a text box.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Hit-Based Effect Duration"),
                @Translatable.Name(value = "Длительность Эффекта на Удар", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Duration in seconds for hit-based effects when applied to attacker"),
                @Translatable.Desc(value = "Длительность в секундах для эффектов на удар при применении к атакующему", lang = "ru_ru")
        })
        public ValidatedDouble appliedEffectDurationHitBased = new ValidatedDouble(1.0, 10.0, 0.1, ValidatedNumber.WidgetType.TEXTBOX);

        /**
         * Same bounds and default as the weapon time-based duration: 3.0 s within 0.1 to 30.0.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Time-Based Effect Duration"),
                @Translatable.Name(value = "Длительность Временного Эффекта", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Duration in seconds for time-based effects when applied to attacker"),
                @Translatable.Desc(value = "Длительность в секундах для временных эффектов при применении к атакующему", lang = "ru_ru")
        })
        public ValidatedDouble appliedEffectDurationTimeBased = new ValidatedDouble(3.0, 30.0, 0.1, ValidatedNumber.WidgetType.TEXTBOX);
    }

    /**
     * Tool coating application settings
     */
    @Translatable.Name.Container({
            @Translatable.Name("Tool Coating Settings"),
            @Translatable.Name(value = "Настройки Покрытий Инструментов", lang = "ru_ru")
    })
    @Translatable.Desc.Container({
            @Translatable.Desc("Controls tool coating application and behavior (primarily for Inversion curse)"),
            @Translatable.Desc(value = "Управляет применением и поведением покрытий инструментов (в основном для проклятия Инверсии)", lang = "ru_ru")
    })
    public ToolCoatingSection toolCoating = new ToolCoatingSection();

    // Rules for coating tools. The descriptions tie effect application here to the Inversion
    // curse, including the block-break option, and the durations are described as applying to the
    // player.
    public static class ToolCoatingSection extends ConfigSection {

        /**
         * Default true. This is the switch for the whole tool section, as its description states.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Enable Tool Coating"),
                @Translatable.Name(value = "Включить Покрытия Инструментов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Enable coating application to tools (pickaxes, shovels, axes, hoes)"),
                @Translatable.Desc(value = "Включить применение покрытий к инструментам (кирки, лопаты, топоры, мотыги)", lang = "ru_ru")
        })
        public ValidatedBoolean enabled = new ValidatedBoolean(true);

        @Translatable.Name.Container({
                @Translatable.Name("Effect Blacklist"),
                @Translatable.Name(value = "Черный Список Эффектов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("List of effects that cannot be applied to tools via crafting"),
                @Translatable.Desc(value = "Список эффектов, которые нельзя применить к инструментам через крафт", lang = "ru_ru")
        })
        public ValidatedList<String> effectBlacklist = new ValidatedString("", EFFECT_SUGGESTIONS)
                .toList(Arrays.asList("minecraft:bad_omen"));

        /**
         * Suggestions come from WEAPON_SUGGESTIONS, the same weapon-filtered list the weapon
         * blacklist uses; any id can still be typed in. Default empty.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Tool Blacklist"),
                @Translatable.Name(value = "Черный Список Инструментов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("List of tools that cannot be coated"),
                @Translatable.Desc(value = "Список инструментов, которые нельзя покрыть", lang = "ru_ru")
        })
        public ValidatedList<String> toolBlacklist = new ValidatedString("", WEAPON_SUGGESTIONS)
                .toList(new ArrayList<>());

        /**
         * Default true. Its description says it only has an effect together with the Inversion
         * curse.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Apply Effects on Block Break"),
                @Translatable.Name(value = "Применять Эффекты при Ломании Блоков", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Enable effect application when breaking blocks (only works with Inversion curse)"),
                @Translatable.Desc(value = "Включить применение эффектов при ломании блоков (работает только с проклятием Инверсии)", lang = "ru_ru")
        })
        public ValidatedBoolean applyOnBlockBreak = new ValidatedBoolean(true);

        /**
         * A third, independent copy of the force-hit-based flag, default false.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Force All Hit-Based"),
                @Translatable.Name(value = "Все Эффекты на Удары", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Convert all effects to hit-based (duration converted to hits using formula)"),
                @Translatable.Desc(value = "Конвертировать все эффекты в hit-based (длительность конвертируется в удары по формуле)", lang = "ru_ru")
        })
        public ValidatedBoolean forceAllHitBased = new ValidatedBoolean(false);

        /**
         * Tool copy of the duration-to-hits formula, with the same default text as the weapon and
         * armor copies.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Duration to Hits Formula"),
                @Translatable.Name(value = "Формула Длительность → Удары", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Formula to convert duration (ticks) to hits. Variable: {duration}. Example: '{duration} / 200' = 1 hit per 10 seconds"),
                @Translatable.Desc(value = "Формула конвертации длительности (тики) в удары. Переменная: {duration}. Пример: '{duration} / 200' = 1 удар за 10 секунд", lang = "ru_ru")
        })
        public ValidatedString durationToHitsFormula = new ValidatedString("{duration} / 200");

        /**
         * Default 1.0 s within 0.1 to 10.0, the same bounds as the other hit-based durations.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Hit-Based Effect Duration"),
                @Translatable.Name(value = "Длительность Эффекта на Удар", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Duration in seconds for hit-based effects when applied to player (with Inversion)"),
                @Translatable.Desc(value = "Длительность в секундах для эффектов на удар при применении к игроку (с Инверсией)", lang = "ru_ru")
        })
        public ValidatedDouble appliedEffectDurationHitBased = new ValidatedDouble(1.0, 10.0, 0.1, ValidatedNumber.WidgetType.TEXTBOX);

        /**
         * Default 3.0 s within 0.1 to 30.0, the same bounds as the other time-based durations.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Time-Based Effect Duration"),
                @Translatable.Name(value = "Длительность Временного Эффекта", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Duration in seconds for time-based effects when applied to player (with Inversion)"),
                @Translatable.Desc(value = "Длительность в секундах для временных эффектов при применении к игроку (с Инверсией)", lang = "ru_ru")
        })
        public ValidatedDouble appliedEffectDurationTimeBased = new ValidatedDouble(3.0, 30.0, 0.1, ValidatedNumber.WidgetType.TEXTBOX);
    }

    /**
     * Enchantment settings
     */
    @Translatable.Name.Container({
            @Translatable.Name("Enchantment Settings"),
            @Translatable.Name(value = "Настройки Зачарований", lang = "ru_ru")
    })
    @Translatable.Desc.Container({
            @Translatable.Desc("Controls enchantment levels, formulas and availability"),
            @Translatable.Desc(value = "Управляет уровнями зачарований, формулами и доступностью", lang = "ru_ru")
    })
    public EnchantmentSection enchantments = new EnchantmentSection();

    // Groups one settings object per enchantment: three coating enchantments (capacity,
    // preservation, potency) and three curses (uncoatable, inversion, permanence). Their types are
    // declared as static nested classes of ItemCoatingConfig rather than inside this class, and
    // they are reached through these fields.
    public static class EnchantmentSection extends ConfigSection {
        @Translatable.Name.Container({
                @Translatable.Name("Coating Capacity"),
                @Translatable.Name(value = "Вместимость Покрытий", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Settings for Coating Capacity enchantment"),
                @Translatable.Desc(value = "Настройки зачарования Вместимость Покрытий", lang = "ru_ru")
        })
        public CoatingCapacityConfig capacity = new CoatingCapacityConfig();

        @Translatable.Name.Container({
                @Translatable.Name("Coating Preservation"),
                @Translatable.Name(value = "Сохранение Покрытий", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Settings for Coating Preservation enchantment"),
                @Translatable.Desc(value = "Настройки зачарования Сохранение Покрытий", lang = "ru_ru")
        })
        public CoatingPreservationConfig preservation = new CoatingPreservationConfig();

        @Translatable.Name.Container({
                @Translatable.Name("Coating Potency"),
                @Translatable.Name(value = "Сила Покрытий", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Settings for Coating Potency enchantment"),
                @Translatable.Desc(value = "Настройки зачарования Сила Покрытий", lang = "ru_ru")
        })
        public CoatingPotencyConfig potency = new CoatingPotencyConfig();

        @Translatable.Name.Container({
                @Translatable.Name("Curse of Uncoatable"),
                @Translatable.Name(value = "Проклятие Непокрываемости", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Settings for Curse of Uncoatable"),
                @Translatable.Desc(value = "Настройки Проклятия Непокрываемости", lang = "ru_ru")
        })
        public CoatingCurseConfig curse = new CoatingCurseConfig();

        @Translatable.Name.Container({
                @Translatable.Name("Curse of Inverted Coating"),
                @Translatable.Name(value = "Проклятие Инверсионного Покрытия", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Settings for Curse of Inverted Coating"),
                @Translatable.Desc(value = "Настройки Проклятия Инверсионного Покрытия", lang = "ru_ru")
        })
        public CoatingInversionConfig inversion = new CoatingInversionConfig();

        @Translatable.Name.Container({
                @Translatable.Name("Curse of Coating Permanence"),
                @Translatable.Name(value = "Проклятие Постоянного Покрытия", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Settings for Curse of Coating Permanence"),
                @Translatable.Desc(value = "Настройки Проклятия Постоянного Покрытия", lang = "ru_ru")
        })
        public CoatingPermanenceConfig permanence = new CoatingPermanenceConfig();

        public static class DebugSection extends ConfigSection {
            @Translatable.Name.Container({
                    @Translatable.Name("Enable Debug Logging"),
                    @Translatable.Name(value = "Включить Отладочное Логирование", lang = "ru_ru")
            })
            @Translatable.Desc.Container({
                    @Translatable.Desc("Enable detailed debug logging for troubleshooting"),
                    @Translatable.Desc(value = "Включить подробное отладочное логирование для устранения неполадок", lang = "ru_ru")
            })
            public ValidatedBoolean enableDebugLogging = new ValidatedBoolean(false);
        }
    }

    // Settings for the capacity enchantment: an on or off switch, a level cap, the slot formula,
    // the enchanting power window and where the enchantment can be obtained.
    public static class CoatingCapacityConfig extends ConfigSection {
        @Translatable.Name.Container({
                @Translatable.Name("Enabled"),
                @Translatable.Name(value = "Включено", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Enable/disable this enchantment"),
                @Translatable.Desc(value = "Включить/выключить это зачарование", lang = "ru_ru")
        })
        public ValidatedBoolean enabled = new ValidatedBoolean(true);

        /**
         * ValidatedInt(3, 10, 1) gives a default of 3 within 1 to 10.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Max Level"),
                @Translatable.Name(value = "Макс. Уровень", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Maximum enchantment level (1-10)"),
                @Translatable.Desc(value = "Максимальный уровень зачарования (1-10)", lang = "ru_ru")
        })
        public ValidatedInt maxLevel = new ValidatedInt(3, 10, 1);

        /**
         * Text expression in {level}. Read as written, level 1 gives 2 slots, level 3 (the default
         * cap) gives 1 + 3 = 4, and level 10 (the highest allowed cap) gives 11.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Coating Slots Formula"),
                @Translatable.Name(value = "Формула Слотов Покрытий", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Formula for coating slots. Variable: {level}. Example: '1 + {level}' = base 1, +1 per level"),
                @Translatable.Desc(value = "Формула слотов покрытий. Переменная: {level}. Пример: '1 + {level}' = база 1, +1 за уровень", lang = "ru_ru")
        })
        public ValidatedString slotsFormula = new ValidatedString("1 + {level}");

        /**
         * Default 1 within 1 to 100. The min and max power fields are validated one by one, each
         * against its own bounds only.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Min Enchanting Power"),
                @Translatable.Name(value = "Мин. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt minPower = new ValidatedInt(1, 100, 1);

        /**
         * Default 51 within 1 to 100, so the default window runs from 1 to 51.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Max Enchanting Power"),
                @Translatable.Name(value = "Макс. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt maxPower = new ValidatedInt(51, 100, 1);

        /**
         * Default true, as is the table flag below, so at default settings the enchantment can
         * come from both books and the table.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Available in Books"),
                @Translatable.Name(value = "Доступно в Книгах", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Can appear in enchanted books from villagers"),
                @Translatable.Desc(value = "Может появляться в зачарованных книгах у жителей", lang = "ru_ru")
        })
        public ValidatedBoolean availableInBooks = new ValidatedBoolean(true);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Table"),
                @Translatable.Name(value = "Доступно в Столе", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Can appear in enchanting table"),
                @Translatable.Desc(value = "Может появляться в столе зачарования", lang = "ru_ru")
        })
        public ValidatedBoolean availableInTable = new ValidatedBoolean(true);
    }

    // Preservation holds two formulas, one for time-based coatings and one for hit-based coatings,
    // as their descriptions say, alongside the usual switch, level cap, power window and
    // availability flags.
    public static class CoatingPreservationConfig extends ConfigSection {
        @Translatable.Name.Container({
                @Translatable.Name("Enabled"),
                @Translatable.Name(value = "Включено", lang = "ru_ru")
        })
        public ValidatedBoolean enabled = new ValidatedBoolean(true);

        /**
         * Default 5 within 1 to 10, higher than the default cap of 3 used by capacity and potency.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Max Level"),
                @Translatable.Name(value = "Макс. Уровень", lang = "ru_ru")
        })
        public ValidatedInt maxLevel = new ValidatedInt(5, 10, 1);

        /**
         * Uses both {duration} and {level}. Read as written, with a duration of 200 ticks and
         * level 2 this gives 200 + 100 + (200 × 0.2 × 2 × 2) = 200 + 100 + 160 = 460 ticks; at
         * level 1 it gives 200 + 100 + 80 = 380.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Duration Extension Formula"),
                @Translatable.Name(value = "Формула Продления Длительности", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Formula for duration extension (time-based). Variable: {level}, {duration}. Example: '{duration} + 100 + ({duration} * 0.2 * 2 * {level})'"),
                @Translatable.Desc(value = "Формула продления длительности (временные). Переменные: {level}, {duration}. Пример: '{duration} + 100 + ({duration} * 0.2 * 2 * {level})'", lang = "ru_ru")
        })
        public ValidatedString durationFormula = new ValidatedString("{duration} + 100 + ({duration} * 0.2 * 2 * {level})");

        /**
         * Uses only {level}. Read as written, level 1 gives 1 + 2 = 3 and level 5 (the default
         * cap) gives 1 + 10 = 11.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Hits Extension Formula"),
                @Translatable.Name(value = "Формула Продления Ударов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Formula for hits extension (hit-based). Variable: {level}. Example: '1 + 2 * {level}'"),
                @Translatable.Desc(value = "Формула продления ударов (на удар). Переменная: {level}. Пример: '1 + 2 * {level}'", lang = "ru_ru")
        })
        public ValidatedString hitsFormula = new ValidatedString("1 + 2 * {level}");

        @Translatable.Name.Container({
                @Translatable.Name("Min Enchanting Power"),
                @Translatable.Name(value = "Мин. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt minPower = new ValidatedInt(1, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Max Enchanting Power"),
                @Translatable.Name(value = "Макс. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt maxPower = new ValidatedInt(51, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Books"),
                @Translatable.Name(value = "Доступно в Книгах", lang = "ru_ru")
        })
        public ValidatedBoolean availableInBooks = new ValidatedBoolean(true);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Table"),
                @Translatable.Name(value = "Доступно в Столе", lang = "ru_ru")
        })
        public ValidatedBoolean availableInTable = new ValidatedBoolean(true);
    }

    // Settings for the potency enchantment, which adds an amplifier bonus computed from the
    // formula below.
    public static class CoatingPotencyConfig extends ConfigSection {
        @Translatable.Name.Container({
                @Translatable.Name("Enabled"),
                @Translatable.Name(value = "Включено", lang = "ru_ru")
        })
        public ValidatedBoolean enabled = new ValidatedBoolean(true);

        /**
         * Default 3 within 1 to 10.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Max Level"),
                @Translatable.Name(value = "Макс. Уровень", lang = "ru_ru")
        })
        public ValidatedInt maxLevel = new ValidatedInt(3, 10, 1);

        /**
         * The default is {level} alone. Read as written, level 3 adds 3, which lifts amplifier 1
         * (level II) to 4 (level V).
         */
        @Translatable.Name.Container({
                @Translatable.Name("Amplifier Bonus Formula"),
                @Translatable.Name(value = "Формула Бонуса Усилителя", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Formula for amplifier bonus. Variable: {level}. Example: '{level}' = +1 per level"),
                @Translatable.Desc(value = "Формула бонуса усилителя. Переменная: {level}. Пример: '{level}' = +1 за уровень", lang = "ru_ru")
        })
        public ValidatedString amplifierFormula = new ValidatedString("{level}");

        @Translatable.Name.Container({
                @Translatable.Name("Min Enchanting Power"),
                @Translatable.Name(value = "Мин. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt minPower = new ValidatedInt(1, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Max Enchanting Power"),
                @Translatable.Name(value = "Макс. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt maxPower = new ValidatedInt(51, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Books"),
                @Translatable.Name(value = "Доступно в Книгах", lang = "ru_ru")
        })
        public ValidatedBoolean availableInBooks = new ValidatedBoolean(true);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Table"),
                @Translatable.Name(value = "Доступно в Столе", lang = "ru_ru")
        })
        public ValidatedBoolean availableInTable = new ValidatedBoolean(true);
    }

    // The uncoatable curse has no level or formula fields. It holds only the switch, a power
    // window and two availability flags, and both of those flags are off by default.
    public static class CoatingCurseConfig extends ConfigSection {
        @Translatable.Name.Container({
                @Translatable.Name("Enabled"),
                @Translatable.Name(value = "Включено", lang = "ru_ru")
        })
        public ValidatedBoolean enabled = new ValidatedBoolean(true);

        /**
         * Default 25 within 1 to 100; together with the max below, the default window is 25 to 50.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Min Enchanting Power"),
                @Translatable.Name(value = "Мин. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt minPower = new ValidatedInt(25, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Max Enchanting Power"),
                @Translatable.Name(value = "Макс. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt maxPower = new ValidatedInt(50, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Books"),
                @Translatable.Name(value = "Доступно в Книгах", lang = "ru_ru")
        })
        public ValidatedBoolean availableInBooks = new ValidatedBoolean(false);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Table"),
                @Translatable.Name(value = "Доступно в Столе", lang = "ru_ru")
        })
        public ValidatedBoolean availableInTable = new ValidatedBoolean(false);
    }

    // Default power window is 80 to 100, and both availability flags are off. The descriptions
    // describe this curse as extremely rare and point to the loot multiplier below.
    public static class CoatingInversionConfig extends ConfigSection {
        @Translatable.Name.Container({
                @Translatable.Name("Enabled"),
                @Translatable.Name(value = "Включено", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Enable/disable this curse (extremely rare)"),
                @Translatable.Desc(value = "Включить/выключить это проклятие (невероятно редкое)", lang = "ru_ru")
        })
        public ValidatedBoolean enabled = new ValidatedBoolean(true);

        /**
         * Default 80 within 1 to 100; the max below defaults to the upper bound of 100 itself.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Min Enchanting Power"),
                @Translatable.Name(value = "Мин. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt minPower = new ValidatedInt(80, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Max Enchanting Power"),
                @Translatable.Name(value = "Макс. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt maxPower = new ValidatedInt(100, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Books"),
                @Translatable.Name(value = "Доступно в Книгах", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Can appear in enchanted books from villagers (not recommended)"),
                @Translatable.Desc(value = "Может появляться в зачарованных книгах у жителей (не рекомендуется)", lang = "ru_ru")
        })
        public ValidatedBoolean availableInBooks = new ValidatedBoolean(false);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Table"),
                @Translatable.Name(value = "Доступно в Столе", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Can appear in enchanting table (not recommended)"),
                @Translatable.Desc(value = "Может появляться в столе зачарования (не рекомендуется)", lang = "ru_ru")
        })
        public ValidatedBoolean availableInTable = new ValidatedBoolean(false);

        /**
         * ValidatedFloat(0.01, 1.0, 0.0) gives a default of 0.01 within 0.0 to 1.0. A value of 0.0
         * reduces the scaled chance to zero, and the cap of 1.0 means the curse chance it scales
         * can only be kept as it is or lowered, never raised.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Loot Chance Multiplier"),
                @Translatable.Name(value = "Множитель Шанса в Луте", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Multiplier for loot chance (0.01 = 1% of normal curse chance, making it 100x rarer)"),
                @Translatable.Desc(value = "Множитель шанса в луте (0.01 = 1% от обычного шанса проклятия, делая его в 100 раз реже)", lang = "ru_ru")
        })
        public ValidatedFloat lootChanceMultiplier = new ValidatedFloat(0.01f, 1.0f, 0.0f);
    }

    // Same fields and defaults as the inversion curse, plus an effect blacklist of its own.
    public static class CoatingPermanenceConfig extends ConfigSection {
        @Translatable.Name.Container({
                @Translatable.Name("Enabled"),
                @Translatable.Name(value = "Включено", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Enable/disable this curse (extremely rare)"),
                @Translatable.Desc(value = "Включить/выключить это проклятие (невероятно редкое)", lang = "ru_ru")
        })
        public ValidatedBoolean enabled = new ValidatedBoolean(true);

        @Translatable.Name.Container({
                @Translatable.Name("Min Enchanting Power"),
                @Translatable.Name(value = "Мин. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt minPower = new ValidatedInt(80, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Max Enchanting Power"),
                @Translatable.Name(value = "Макс. Сила Зачарования", lang = "ru_ru")
        })
        public ValidatedInt maxPower = new ValidatedInt(100, 100, 1);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Books"),
                @Translatable.Name(value = "Доступно в Книгах", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Can appear in enchanted books from villagers (not recommended)"),
                @Translatable.Desc(value = "Может появляться в зачарованных книгах у жителей (не рекомендуется)", lang = "ru_ru")
        })
        public ValidatedBoolean availableInBooks = new ValidatedBoolean(false);

        @Translatable.Name.Container({
                @Translatable.Name("Available in Table"),
                @Translatable.Name(value = "Доступно в Столе", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Can appear in enchanting table (not recommended)"),
                @Translatable.Desc(value = "Может появляться в столе зачарования (не рекомендуется)", lang = "ru_ru")
        })
        public ValidatedBoolean availableInTable = new ValidatedBoolean(false);

        @Translatable.Name.Container({
                @Translatable.Name("Loot Chance Multiplier"),
                @Translatable.Name(value = "Множитель Шанса в Луте", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Multiplier for loot chance (0.01 = 1% of normal curse chance, making it 100x rarer)"),
                @Translatable.Desc(value = "Множитель шанса в луте (0.01 = 1% от обычного шанса проклятия, делая его в 100 раз реже)", lang = "ru_ru")
        })
        public ValidatedFloat lootChanceMultiplier = new ValidatedFloat(0.01f, 1.0f, 0.0f);

        /**
         * The default holds two ids, minecraft:instant_health and minecraft:instant_damage. This
         * list is separate from every coating blacklist and is described as listing effects that
         * this curse does not make infinite.
         */
        @Translatable.Name.Container({
                @Translatable.Name("Effect Blacklist"),
                @Translatable.Name(value = "Черный Список Эффектов", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Effects that won't become infinite with Permanence curse (instant effects recommended)"),
                @Translatable.Desc(value = "Эффекты, которые не станут бесконечными с проклятием Permanence (рекомендуется мгновенные эффекты)", lang = "ru_ru")
        })
        public ValidatedList<String> effectBlacklist = new ValidatedString("", EFFECT_SUGGESTIONS)
                .toList(Arrays.asList("minecraft:instant_health", "minecraft:instant_damage"));
    }

    /**
     * Debug settings
     */
    @Translatable.Name.Container({
            @Translatable.Name("Debug Settings"),
            @Translatable.Name(value = "Настройки Отладки", lang = "ru_ru")
    })
    @Translatable.Desc.Container({
            @Translatable.Desc("Controls debug logging and diagnostics"),
            @Translatable.Desc(value = "Управляет отладочным логированием и диагностикой", lang = "ru_ru")
    })
    public DebugSection debug = new DebugSection();

    // Holds a single flag. Its loaded value is forwarded to ItemCoatingLogger in getInstance.
    public static class DebugSection extends ConfigSection {

        @Translatable.Name.Container({
                @Translatable.Name("Enable Debug Logging"),
                @Translatable.Name(value = "Включить Отладочное Логирование", lang = "ru_ru")
        })
        @Translatable.Desc.Container({
                @Translatable.Desc("Enable detailed debug logging for troubleshooting"),
                @Translatable.Desc(value = "Включить подробное отладочное логирование для устранения неполадок", lang = "ru_ru")
        })
        public ValidatedBoolean enableDebugLogging = new ValidatedBoolean(false);
    }

    // Null until the first getInstance call. It is assigned only there and is never reset in this
    // class.
    private static ItemCoatingConfig INSTANCE = null;

    // The first call builds, registers and loads the config, then sets up logging; every later
    // call returns the same object. The order matters: the debug flag is read after
    // registerAndLoadConfig, so it reflects the loaded file rather than the field default of
    // false.
    public static ItemCoatingConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ItemCoatingConfig();
            // The supplier returns the field, which the line above has already assigned, so Fzzy
            // Config receives the very instance getInstance will return. RegisterType.BOTH
            // registers it for both sides.
            ConfigApiJava.registerAndLoadConfig(() -> INSTANCE, RegisterType.BOTH);
            // The flag is copied to the logger only on this first call; a later change to the
            // setting is not forwarded by this method.
            ItemCoatingLogger.setDebugEnabled(INSTANCE.debug.enableDebugLogging.get());
            // Logged after the debug flag is applied, so the logger's configuration is already in
            // place when this message is written.
            ItemCoatingLogger.info("Config registered and loaded");
        }
        return INSTANCE;
    }
}
