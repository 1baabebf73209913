/*
 * Maps property names to MockConfig instances through wildcard rules and regular expressions, and
 * picks the one for a given name. register sorts each wildcard name into one of four maps by where
 * its asterisks sit, registerRegex compiles patterns, and find checks exact, prefix, suffix,
 * substring and pattern maps in that order before falling back.
 */
package com.example.mocker;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

public class MockConfigMatcher {

    /**
     * Keyed by the name text with its asterisks stripped; because these are HashMaps, a repeated
     * key keeps only the last config.
     */
    private Map<String, MockConfig> headMatch = new HashMap<>();
    private Map<String, MockConfig> tailMatch = new HashMap<>();
    private Map<String, MockConfig> likeMatch = new HashMap<>();
    private Map<String, MockConfig> fullMatch = new HashMap<>();

    private Map<Pattern, MockConfig> patternMatch = new HashMap<>();

    public void register(MockConfig config, String... names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            // The four conditions exclude each other, so each name lands in exactly one map. A
            // lone "*" gives substring(1, 1), an empty key that every name contains; Math.max
            // keeps the end index from dropping below the start.
            if (name.startsWith("*") && name.endsWith("*")) {
                likeMatch.put(name.substring(1, Math.max(1, name.length() - 1)), config);
            }
            if (name.startsWith("*") && !name.endsWith("*")) {
                tailMatch.put(name.substring(1), config);
            }

            // "user*" stores "user" for prefix matching, while "*Name" above stores "Name" for
            // suffix matching.
            if (!name.startsWith("*") && name.endsWith("*")) {
                headMatch.put(name.substring(0, name.length() - 1), config);
            }

            if (!name.startsWith("*") && !name.endsWith("*")) {
                fullMatch.put(name, config);
            }
        }
    }

    public void registerRegex(MockConfig config, String... regexes) {
        if (regexes == null) {
            return;
        }
        for (String regex : regexes) {
            patternMatch.put(Pattern.compile(regex), config);
        }
    }

    /**
     * The first map with a hit wins: for "userName" with both "user*" and "*Name" registered, the
     * prefix rule is returned. When several keys in one map match, findAny over a HashMap key set
     * leaves the choice unspecified.
     */
    public MockConfig find(String name, MockConfig defaultConfig) {
        if (name == null) {
            return defaultConfig;
        }

        Optional<String> key = fullMatch.keySet().stream().filter(name::equals).findAny();
        if (key.isPresent()) {
            return fullMatch.get(key.get());
        }

        key = headMatch.keySet().stream().filter(name::startsWith).findAny();
        if (key.isPresent()) {
            return headMatch.get(key.get());
        }

        key = tailMatch.keySet().stream().filter(name::endsWith).findAny();
        if (key.isPresent()) {
            return tailMatch.get(key.get());
        }

        key = likeMatch.keySet().stream().filter(name::contains).findAny();
        if (key.isPresent()) {
            return likeMatch.get(key.get());
        }

        // Matcher.find searches anywhere in the name, so a pattern needs ^ and $ anchors to demand
        // a whole-name match.
        Optional<Pattern> pattern = patternMatch.keySet().stream().filter(it -> it.matcher(name).find()).findAny();
        if (pattern.isPresent()) {
            return patternMatch.get(pattern.get());
        }

        return defaultConfig;
    }

    /**
     * Passes null as the fallback, so a miss comes back as null and is turned into a
     * MockException; a null name is rejected before any lookup.
     */
    public MockConfig find(String name) {
        if (name == null) {
            throw new MockException("MockConfigMatcher can not find by null name.");
        }
        MockConfig mockConfig = this.find(name, null);
        if (mockConfig == null) {
            throw new MockException("can not find MockConfig match the name: " + name);
        }
        return mockConfig;
    }
}
