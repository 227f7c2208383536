/*
 * Collects, with regular expressions over the main Java sources, every translation key the code
 * can produce, then checks that each one is a key in the English lang file. Keys come from three
 * places. The first is whole key literals in any file. The second is prefix literals joined to a
 * variable, completed from String array literals in the same file. The third is registry calls and
 * registration helpers in ZalreVikMod. Both paths are relative, so the test must run from the
 * project root.
 */
package com.zalrevik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Every translation key the mod's code names must have an entry in en_us.json. */
class LangFileTest {

    private static final Path SOURCES = Path.of("src/main/java");
    private static final Path LANG = Path.of("src/main/resources/assets/thunder_axe/lang/en_us.json");

    /** A whole string literal that is a key of this mod, or a key prefix ending with a dot. */
    private static final Pattern KEY_LITERAL = Pattern.compile(
        "\"((?:item|block|entity|effect|message|guide|itemGroup|key)\\.thunder_axe\\.[A-Za-z0-9_.]*"
            + "|key\\.categories\\.thunder_axe)\"");
    /** A prefix literal joined to a variable: "guide.thunder_axe." + key. */
    private static final Pattern PREFIX_CONCAT = Pattern.compile("\"([A-Za-z]+\\.thunder_axe\\.)\"\\s*\\+");
    /** The completions of such a prefix: the literals of a String[] constant in the same file. */
    private static final Pattern STRING_ARRAY = Pattern.compile("String\\[\\]\\s+\\w+\\s*=\\s*\\{([^}]*)\\}");
    /**
     * A plain string literal with no quote or backslash inside, used to pull the entries out of an
     * array body.
     */
    private static final Pattern LITERAL = Pattern.compile("\"([^\"\\\\]*)\"");
    /** Registry.register(Registries.X, Identifier.of(MOD_ID, "id"), ...) in ZalreVikMod. */
    private static final Pattern REGISTER = Pattern.compile(
        "class_7923\\.(field_\\d+),\\s*class_2960\\.method_60655\\(MOD_ID,\\s*\"([a-z0-9_]+)\"\\)");
    /**
     * Maps the registry fields matched by REGISTER to a key kind. Registrations into any registry
     * not listed here are skipped.
     */
    private static final Map<String, String> REGISTRY_PREFIX = Map.of(
        "field_41178", "item", "field_41175", "block", "field_41177", "entity", "field_41174", "effect");
    /**
     * registerBlock yields a block key, and the other two helpers yield item keys, as chosen
     * below.
     */
    private static final Pattern HELPER = Pattern.compile("(registerBlock|registerBlockItem|registerSpawnEgg)\\(\"([a-z0-9_]+)\"");

    @Test
    void everyKeyNamedInCodeIsTranslated() throws IOException {
        Set<String> expected = new TreeSet<>();
        try (Stream<Path> files = Files.walk(SOURCES)) {
            // Casting the stream's iterator method to Iterable allows a plain for loop, whose body
            // may throw the checked IOException that a forEach lambda could not.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                String src = Files.readString(file, StandardCharsets.UTF_8);
                Matcher m = KEY_LITERAL.matcher(src);
                while (m.find()) {
                    // Literals ending in a dot are prefixes, not keys. They are completed by the
                    // array scan below.
                    if (!m.group(1).endsWith(".")) expected.add(m.group(1));
                }
                Matcher prefix = PREFIX_CONCAT.matcher(src);
                while (prefix.find()) {
                    // Every String array in the file is paired with every prefix. A file with two
                    // prefixes and one array of three literals adds six keys. An array body ends
                    // at its first closing brace.
                    Matcher array = STRING_ARRAY.matcher(src);
                    while (array.find()) {
                        Matcher lit = LITERAL.matcher(array.group(1));
                        while (lit.find()) expected.add(prefix.group(1) + lit.group(1));
                    }
                }
            }
        }
        String mod = Files.readString(SOURCES.resolve("com/zalrevik/ZalreVikMod.java"), StandardCharsets.UTF_8);
        Matcher reg = REGISTER.matcher(mod);
        while (reg.find()) {
            String kind = REGISTRY_PREFIX.get(reg.group(1));
            // For example, a registration into field_41178 with id "charged_bottle" adds
            // item.thunder_axe.charged_bottle.
            if (kind != null) expected.add(kind + ".thunder_axe." + reg.group(2));
        }
        Matcher helper = HELPER.matcher(mod);
        while (helper.find()) {
            // For example, registerSpawnEgg("x" adds item.thunder_axe.x, while registerBlock("x"
            // adds block.thunder_axe.x.
            String kind = helper.group(1).equals("registerBlock") ? "block" : "item";
            expected.add(kind + ".thunder_axe." + helper.group(2));
        }
        // A floor of 100 keys catches patterns that silently stop matching. Without it, the
        // missing-key check would pass on a near-empty set.
        assertTrue(expected.size() > 100, "too few keys found, is the working directory the project root? " + expected);

        Set<String> present = new TreeSet<>();
        // Takes any quoted string followed by a colon as a key, without parsing the JSON.
        Matcher key = Pattern.compile("\"([^\"]+)\"\\s*:").matcher(Files.readString(LANG, StandardCharsets.UTF_8));
        while (key.find()) present.add(key.group(1));

        // Set difference on a sorted set, so the failure message lists the missing keys
        // alphabetically after their count.
        Set<String> missing = new TreeSet<>(expected);
        missing.removeAll(present);
        assertTrue(missing.isEmpty(), missing.size() + " translation keys missing from " + LANG + ":\n  "
            + String.join("\n  ", missing));
    }
}
