/*
 * Parses FT.CREATE arguments into a list of key prefixes and an alias-keyed map of attributes, and
 * reads one stored JSON document's values per attribute as tags, numbers, points or texts, caching
 * each attribute's flattened values in its Doc.
 */
package com.synefen.tenant.stubs.redisstack;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stand-in for Redis Stack's RediSearch module: an index as FT.CREATE defines it (ON JSON, PREFIX, SCHEMA with
 * TEXT, TAG, NUMERIC and GEO attributes) and the values of its attributes in one stored document.
 */
final class SearchIndex {
    enum Type { TEXT, TAG, NUMERIC, GEO }

    record Attribute(String path, JsonPath jsonPath, String alias, Type type, String separator, boolean caseSensitive) {
    }

    /** One stored document with its attribute values read as needed. */
    final class Doc {
        final String key;
        final JsonNode root;
        private final Map<String, List<JsonNode>> values = new HashMap<>();

        Doc(String key, JsonNode root) {
            this.key = key;
            this.root = root;
        }

        /** The values of an attribute, arrays flattened. */
        List<JsonNode> values(Attribute attribute) {
            return values.computeIfAbsent(attribute.alias(), a -> {
                List<JsonNode> flat = new ArrayList<>();
                for (JsonNode node : attribute.jsonPath().find(root)) {
                    if (node.isArray()) {
                        node.elements().forEachRemaining(flat::add);
                    } else {
                        flat.add(node);
                    }
                }
                flat.removeIf(JsonNode::isNull);
                return flat;
            });
        }

        List<String> tags(Attribute attribute) {
            List<String> tags = new ArrayList<>();
            for (JsonNode node : values(attribute)) {
                String text = node.isValueNode() ? node.asText() : JsonStore.write(node);
                for (String tag : attribute.separator() == null ? List.of(text)
                        : List.of(text.split(Pattern.quote(attribute.separator()), -1))) {
                    tag = tag.trim();
                    if (!tag.isEmpty()) {
                        tags.add(attribute.caseSensitive() ? tag : tag.toLowerCase(Locale.ROOT));
                    }
                }
            }
            return tags;
        }

        List<Double> numbers(Attribute attribute) {
            List<Double> numbers = new ArrayList<>();
            for (JsonNode node : values(attribute)) {
                if (node.isNumber()) {
                    numbers.add(node.asDouble());
                }
            }
            return numbers;
        }

        /** Points as {lon, lat}, from "lon,lat" strings. */
        List<double[]> points(Attribute attribute) {
            List<double[]> points = new ArrayList<>();
            for (JsonNode node : values(attribute)) {
                String[] parts = node.asText().split("[,\\s]+");
                if (parts.length == 2) {
                    try {
                        points.add(new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])});
                    } catch (NumberFormatException ignored) {
                        // not a point: not indexed
                    }
                }
            }
            return points;
        }

        List<String> texts(Attribute attribute) {
            List<String> texts = new ArrayList<>();
            for (JsonNode node : values(attribute)) {
                if (node.isValueNode()) {
                    texts.add(node.asText());
                }
            }
            return texts;
        }
    }

    private static final Set<String> FLAGS = Set.of("SORTABLE", "UNF", "NOINDEX", "NOSTEM", "CASESENSITIVE",
            "WITHSUFFIXTRIE", "INDEXEMPTY", "INDEXMISSING");

    final String name;
    final List<String> prefixes = new ArrayList<>();
    final Map<String, Attribute> attributes = new LinkedHashMap<>();

    private SearchIndex(String name) {
        this.name = name;
    }

    // FT.CREATE index [ON JSON] [PREFIX n p ...] [LANGUAGE l] [SCORE s] ... SCHEMA path [AS alias] type [options] ...
    static SearchIndex create(List<String> args) {
        SearchIndex index = new SearchIndex(args.get(0));
        int i = 1;
        while (i < args.size() && !args.get(i).equalsIgnoreCase("SCHEMA")) {
            String option = args.get(i).toUpperCase(Locale.ROOT);
            switch (option) {
                case "ON":
                    // Unlike RediSearch, which also accepts ON HASH and indexes hashes when ON is
                    // left out, this stub throws on any target other than JSON and reads every
                    // index as JSON.
                    if (!args.get(i + 1).equalsIgnoreCase("JSON")) {
                        throw new IllegalArgumentException("ERR only ON JSON indexes are served here");
                    }
                    i += 2;
                    break;
                case "PREFIX": {
                    int n = Integer.parseInt(args.get(i + 1));
                    index.prefixes.addAll(args.subList(i + 2, i + 2 + n));
                    i += 2 + n;
                    break;
                }
                // STOPWORDS and the options below are skipped together with their arguments, so a
                // custom stop-word list, LANGUAGE and TEMPORARY have no effect here, unlike
                // RediSearch.
                case "STOPWORDS":
                    i += 2 + Integer.parseInt(args.get(i + 1));
                    break;
                case "LANGUAGE":
                case "SCORE":
                case "SCORE_FIELD":
                case "LANGUAGE_FIELD":
                case "PAYLOAD_FIELD":
                case "TEMPORARY":
                    i += 2;
                    break;
                case "MAXTEXTFIELDS":
                case "NOOFFSETS":
                case "NOHL":
                case "NOFIELDS":
                case "NOFREQS":
                case "SKIPINITIALSCAN":
                case "ASYNC":
                    i++;
                    break;
                default:
                    throw new IllegalArgumentException("ERR FT.CREATE option not served here: " + option);
            }
        }
        if (index.prefixes.isEmpty()) {
            index.prefixes.add("");
        }
        i++;
        while (i < args.size()) {
            String path = args.get(i++);
            String alias = path;
            if (i < args.size() && args.get(i).equalsIgnoreCase("AS")) {
                alias = args.get(i + 1);
                i += 2;
            }
            if (i >= args.size()) {
                throw new IllegalArgumentException("ERR missing type for attribute '" + alias + "'");
            }
            Type type;
            try {
                // Only TEXT, TAG, NUMERIC and GEO are taken; RediSearch's VECTOR and GEOSHAPE
                // types throw here.
                type = Type.valueOf(args.get(i++).toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("ERR attribute type not served here: " + args.get(i - 1));
            }
            boolean caseSensitive = false;
            String separator = type == Type.TAG ? "," : null;
            while (i < args.size()) {
                String option = args.get(i).toUpperCase(Locale.ROOT);
                if (option.equals("SEPARATOR")) {
                    separator = args.get(i + 1);
                    i += 2;
                } else if (option.equals("WEIGHT") || option.equals("PHONETIC")) {
                    i += 2;
                } else if (FLAGS.contains(option)) {
                    caseSensitive |= option.equals("CASESENSITIVE");
                    i++;
                } else {
                    break;
                }
            }
            JsonPath jsonPath = JsonPath.parse(path.startsWith("$") ? path : "$." + path);
            index.attributes.put(alias, new Attribute(path, jsonPath, alias, type,
                    separator == null || separator.isEmpty() ? null : separator, caseSensitive));
        }
        if (index.attributes.isEmpty()) {
            throw new IllegalArgumentException("ERR Fields arguments are missing");
        }
        return index;
    }

    Attribute attribute(String alias) {
        Attribute attribute = attributes.get(alias);
        if (attribute == null) {
            for (Attribute candidate : attributes.values()) {
                if (candidate.path().equals(alias)) {
                    return candidate;
                }
            }
            throw new IllegalArgumentException("ERR Unknown field '" + alias + "'");
        }
        return attribute;
    }
}
