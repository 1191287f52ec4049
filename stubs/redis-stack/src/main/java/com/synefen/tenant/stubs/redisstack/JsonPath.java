/*
 * Turns a path string into steps (names, integer indexes and a shared WILDCARD marker) that
 * JsonStore and SearchCommands walk over Jackson trees.
 */
package com.synefen.tenant.stubs.redisstack;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Redis Stack's RedisJSON/RediSearch modules: the paths RedisJSON takes. JSONPath ({@code $},
 * {@code $.a.b}, {@code $.a[*]}, {@code $.a[0]}, {@code $['a']}, {@code $.*}) and legacy paths ({@code .},
 * {@code .a.b}, {@code a.b}); legacy paths stand for one value. Filters and recursive descent are not taken.
 */
final class JsonPath {
    private static final Object WILDCARD = new Object();

    final String text;
    final boolean legacy;
    private final List<Object> segments;

    private JsonPath(String text, boolean legacy, List<Object> segments) {
        this.text = text;
        this.legacy = legacy;
        this.segments = segments;
    }

    static JsonPath parse(String text) {
        boolean legacy = !text.startsWith("$");
        String rest = legacy ? text : text.substring(1);
        if (legacy && !rest.isEmpty() && rest.charAt(0) != '.' && rest.charAt(0) != '[') {
            rest = "." + rest;
        }
        List<Object> segments = new ArrayList<>();
        int i = 0;
        while (i < rest.length()) {
            char c = rest.charAt(i);
            if (c == '.') {
                i++;
                if (i >= rest.length()) {
                    if (legacy && segments.isEmpty()) {
                        break;
                    }
                    throw new IllegalArgumentException("ERR invalid path '" + text + "'");
                }
                if (rest.charAt(i) == '.') {
                    throw new IllegalArgumentException("ERR recursive descent is not supported: '" + text + "'");
                }
                if (rest.charAt(i) == '*') {
                    segments.add(WILDCARD);
                    i++;
                    continue;
                }
                int end = i;
                while (end < rest.length() && rest.charAt(end) != '.' && rest.charAt(end) != '[') {
                    end++;
                }
                segments.add(rest.substring(i, end));
                i = end;
            } else if (c == '[') {
                int end = rest.indexOf(']', i);
                if (end < 0) {
                    throw new IllegalArgumentException("ERR invalid path '" + text + "'");
                }
                String inner = rest.substring(i + 1, end).trim();
                if (inner.equals("*")) {
                    segments.add(WILDCARD);
                } else if (inner.startsWith("'") || inner.startsWith("\"")) {
                    segments.add(inner.substring(1, inner.length() - 1));
                } else if (inner.matches("-?\\d+")) {
                    segments.add(Integer.parseInt(inner));
                } else {
                    throw new IllegalArgumentException("ERR path form not supported: '" + text + "'");
                }
                i = end + 1;
            } else {
                throw new IllegalArgumentException("ERR invalid path '" + text + "'");
            }
        }
        return new JsonPath(text, legacy, segments);
    }

    boolean isRoot() {
        return segments.isEmpty();
    }

    /** The values the path names in root. */
    List<JsonNode> find(JsonNode root) {
        return walk(root, segments.size());
    }

    /** The containers that hold what the path names (all but the last step). */
    List<JsonNode> parents(JsonNode root) {
        return walk(root, segments.size() - 1);
    }

    Object last() {
        return segments.get(segments.size() - 1);
    }

    /** Sets the last step (a name or an index) in parent; false when there is no such place or nx/xx forbid it. */
    boolean set(JsonNode parent, JsonNode value, boolean nx, boolean xx) {
        Object step = last();
        if (step instanceof String name && parent instanceof ObjectNode object) {
            boolean present = object.has(name);
            if ((nx && present) || (xx && !present)) {
                return false;
            }
            object.set(name, value);
            return true;
        }
        if (step instanceof Integer index && parent instanceof ArrayNode array && !nx) {
            int at = index < 0 ? array.size() + index : index;
            if (at >= 0 && at < array.size()) {
                array.set(at, value);
                return true;
            }
            return false;
        }
        return false;
    }

    /** Removes the last step from parent; the number of values removed. */
    int remove(JsonNode parent) {
        Object step = last();
        if (step instanceof String name && parent instanceof ObjectNode object) {
            return object.remove(name) != null ? 1 : 0;
        }
        if (step instanceof Integer index && parent instanceof ArrayNode array) {
            int at = index < 0 ? array.size() + index : index;
            if (at >= 0 && at < array.size()) {
                array.remove(at);
                return 1;
            }
            return 0;
        }
        return 0;
    }

    private List<JsonNode> walk(JsonNode root, int steps) {
        List<JsonNode> current = new ArrayList<>(List.of(root));
        for (int s = 0; s < steps; s++) {
            Object step = segments.get(s);
            List<JsonNode> next = new ArrayList<>();
            for (JsonNode node : current) {
                if (step == WILDCARD) {
                    if (node.isContainerNode()) {
                        node.elements().forEachRemaining(next::add);
                    }
                } else if (step instanceof Integer index) {
                    if (node.isArray()) {
                        int at = index < 0 ? node.size() + index : index;
                        if (at >= 0 && at < node.size()) {
                            next.add(node.get(at));
                        }
                    }
                } else if (node.isObject() && node.has((String) step)) {
                    next.add(node.get((String) step));
                }
            }
            current = next;
        }
        return current;
    }
}
