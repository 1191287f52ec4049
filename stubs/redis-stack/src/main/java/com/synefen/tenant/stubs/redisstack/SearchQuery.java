/*
 * Parses an FT.SEARCH query by recursive descent (union over intersections over factors) with one
 * shared cursor, pos. It builds composable predicates that read attribute values through
 * SearchIndex.Doc. After the top-level union returns, parse throws unless the whole string was
 * consumed.
 */
package com.synefen.tenant.stubs.redisstack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in for Redis Stack's RediSearch module: the query language of FT.SEARCH, parsed into a predicate over
 * stored documents. Forms: {@code *}; text terms, {@code "phrases"}, {@code pre*}, {@code *suf}, {@code *mid*},
 * {@code %fuzzy%}, on all TEXT attributes or {@code @field:term} / {@code @field:(...)}; tags
 * {@code @field:{a | b\ c | pre*}}; numeric ranges {@code @field:[min (max]} with {@code -inf/+inf}; geo radius
 * {@code @field:[lon lat radius m|km|mi|ft]}; negation {@code -x}, optional {@code ~x}, intersection by
 * juxtaposition, union {@code |}, parentheses. Intersection binds tighter than union (as in DIALECT 2; the queries
 * redis-om sends are parenthesized, so both dialects read them alike).
 * Text matching lower-cases and splits on RediSearch's separators, without stemming; a term with CJK characters
 * matches where the attribute's text contains it (in place of the Chinese word segmentation).
 */
final class SearchQuery {
    interface Node extends Predicate<SearchIndex.Doc> {
    }

    private static final Node ALL = doc -> true;
    private static final String SEPARATORS = ",.<>{}[]\"':;!@#$%^&*()-+=~";
    private static final String SPECIAL = "(){}[]@|\":~";
    /**
     * This list is fixed: unlike RediSearch, where stop words given to FT.CREATE replace the
     * default list, any such list is never consulted here.
     */
    private static final Set<String> STOP_WORDS = Set.of("a", "is", "the", "an", "and", "are", "as", "at", "be",
            "but", "by", "for", "if", "in", "into", "it", "no", "not", "of", "on", "or", "such", "that", "their",
            "then", "there", "these", "they", "this", "to", "was", "will", "with");
    private static final double EARTH_RADIUS_M = 6372797.560856;

    private final String query;
    private final SearchIndex index;
    private int pos;

    private SearchQuery(String query, SearchIndex index) {
        this.query = query;
        this.index = index;
    }

    static Node parse(String query, SearchIndex index) {
        SearchQuery parser = new SearchQuery(query, index);
        Node node = parser.union(null);
        parser.skipSpaces();
        if (parser.pos < query.length()) {
            throw parser.syntaxError();
        }
        return node;
    }

    private Node union(SearchIndex.Attribute field) {
        List<Node> alternatives = new ArrayList<>();
        alternatives.add(intersection(field));
        while (peek() == '|') {
            pos++;
            alternatives.add(intersection(field));
        }
        return alternatives.size() == 1 ? alternatives.get(0) : doc -> alternatives.stream().anyMatch(n -> n.test(doc));
    }

    private Node intersection(SearchIndex.Attribute field) {
        List<Node> parts = new ArrayList<>();
        while (true) {
            char c = peek();
            if (c == 0 || c == ')' || c == '|') {
                break;
            }
            parts.add(factor(field));
        }
        if (parts.isEmpty()) {
            throw syntaxError();
        }
        return parts.size() == 1 ? parts.get(0) : doc -> parts.stream().allMatch(n -> n.test(doc));
    }

    private Node factor(SearchIndex.Attribute field) {
        char c = peek();
        switch (c) {
            case '-': {
                pos++;
                Node negated = factor(field);
                return doc -> !negated.test(doc);
            }
            case '~':
                // The optional factor is parsed only to advance the cursor and then becomes ALL,
                // so it filters nothing, as in RediSearch, but unlike RediSearch it adds nothing
                // to a score, since these predicates carry none.
                pos++;
                factor(field);
                return ALL;
            case '(': {
                pos++;
                Node inner = union(field);
                expect(')');
                return inner;
            }
            case '@': {
                pos++;
                int start = pos;
                while (pos < query.length() && query.charAt(pos) != ':') {
                    pos++;
                }
                SearchIndex.Attribute attribute = index.attribute(query.substring(start, pos).trim());
                expect(':');
                return fieldValue(attribute);
            }
            case '"':
                return phrase(field);
            default:
                return term(field);
        }
    }

    private Node fieldValue(SearchIndex.Attribute attribute) {
        char c = peek();
        if (c == '{') {
            return tags(attribute);
        }
        if (c == '[') {
            return range(attribute);
        }
        return factor(attribute);
    }

    // {a | b\ c | pre*}
    private Node tags(SearchIndex.Attribute attribute) {
        require(attribute, SearchIndex.Type.TAG);
        pos++;
        List<Predicate<String>> patterns = new ArrayList<>();
        StringBuilder tag = new StringBuilder();
        boolean leadingStar = false;
        boolean trailingStar = false;
        while (true) {
            if (pos >= query.length()) {
                throw syntaxError();
            }
            char c = query.charAt(pos++);
            if (c == '\\' && pos < query.length()) {
                tag.append(trailingStar ? "*" : "").append(query.charAt(pos++));
                trailingStar = false;
            } else if (c == '|' || c == '}') {
                patterns.add(tagPattern(attribute, tag.toString().trim(), leadingStar, trailingStar));
                tag.setLength(0);
                leadingStar = false;
                trailingStar = false;
                if (c == '}') {
                    break;
                }
            } else if (c == '*' && tag.toString().isBlank()) {
                leadingStar = true;
            } else if (c == '*') {
                trailingStar = true;
            } else {
                if (trailingStar) {
                    tag.append('*');
                    trailingStar = false;
                }
                tag.append(c);
            }
        }
        return doc -> doc.tags(attribute).stream().anyMatch(t -> patterns.stream().anyMatch(p -> p.test(t)));
    }

    private static Predicate<String> tagPattern(SearchIndex.Attribute attribute, String tag, boolean suffix,
                                                boolean prefix) {
        String value = attribute.caseSensitive() ? tag.trim() : tag.trim().toLowerCase(Locale.ROOT);
        if (prefix && suffix) {
            return t -> t.contains(value);
        }
        if (prefix) {
            return t -> t.startsWith(value);
        }
        if (suffix) {
            return t -> t.endsWith(value);
        }
        return value::equals;
    }

    // [min max] or [lon lat radius unit]
    private Node range(SearchIndex.Attribute attribute) {
        int end = query.indexOf(']', pos);
        if (end < 0) {
            throw syntaxError();
        }
        String[] parts = query.substring(pos + 1, end).trim().split("[\\s,]+");
        pos = end + 1;
        if (parts.length == 2) {
            require(attribute, SearchIndex.Type.NUMERIC);
            boolean minExclusive = parts[0].startsWith("(");
            boolean maxExclusive = parts[1].startsWith("(");
            double min = number(minExclusive ? parts[0].substring(1) : parts[0]);
            double max = number(maxExclusive ? parts[1].substring(1) : parts[1]);
            return doc -> doc.numbers(attribute).stream().anyMatch(v ->
                    (minExclusive ? v > min : v >= min) && (maxExclusive ? v < max : v <= max));
        }
        if (parts.length == 4) {
            require(attribute, SearchIndex.Type.GEO);
            double lon = number(parts[0]);
            double lat = number(parts[1]);
            double radius = number(parts[2]) * unit(parts[3]);
            return doc -> doc.points(attribute).stream().anyMatch(p -> distance(lon, lat, p[0], p[1]) <= radius);
        }
        throw syntaxError();
    }

    private Node phrase(SearchIndex.Attribute field) {
        int end = pos + 1;
        while (end < query.length() && query.charAt(end) != '"') {
            end += query.charAt(end) == '\\' ? 2 : 1;
        }
        if (end >= query.length()) {
            throw syntaxError();
        }
        String text = unescape(query.substring(pos + 1, end));
        pos = end + 1;
        return textNode(field, text, false, false, 0);
    }

    private Node term(SearchIndex.Attribute field) {
        StringBuilder raw = new StringBuilder();
        boolean leadingStar = false;
        boolean trailingStar = false;
        int fuzzy = 0;
        while (pos < query.length() && query.charAt(pos) == '%') {
            fuzzy++;
            pos++;
        }
        while (pos < query.length()) {
            char c = query.charAt(pos);
            if (c == '\\' && pos + 1 < query.length()) {
                raw.append(trailingStar ? "*" : "").append(query.charAt(pos + 1));
                pos += 2;
                trailingStar = false;
                continue;
            }
            if (Character.isWhitespace(c) || SPECIAL.indexOf(c) >= 0) {
                break;
            }
            pos++;
            if (c == '*' && raw.length() == 0) {
                leadingStar = true;
            } else if (c == '*') {
                trailingStar = true;
            } else if (c == '%' && fuzzy > 0) {
                // closing of %term%
            } else {
                if (trailingStar) {
                    raw.append('*');
                    trailingStar = false;
                }
                raw.append(c);
            }
        }
        String text = raw.toString();
        if (text.isEmpty()) {
            if (leadingStar && field == null) {
                return ALL;
            }
            throw syntaxError();
        }
        if (field == null && !leadingStar && !trailingStar && fuzzy == 0
                && STOP_WORDS.contains(text.toLowerCase(Locale.ROOT))) {
            return ALL;
        }
        return textNode(field, text, trailingStar, leadingStar, fuzzy);
    }

    /** Words of text matched in the TEXT attribute field (all TEXT attributes when null). */
    private Node textNode(SearchIndex.Attribute field, String text, boolean prefix, boolean suffix, int fuzzy) {
        if (field != null) {
            require(field, SearchIndex.Type.TEXT);
        }
        List<SearchIndex.Attribute> attributes = field != null ? List.of(field)
                : index.attributes.values().stream().filter(a -> a.type() == SearchIndex.Type.TEXT).toList();
        String lower = text.toLowerCase(Locale.ROOT);
        List<String> words = tokens(lower);
        if (words.isEmpty()) {
            return ALL;
        }
        boolean cjk = lower.codePoints().anyMatch(SearchQuery::isCjk);
        return doc -> {
            for (SearchIndex.Attribute attribute : attributes) {
                for (String value : doc.texts(attribute)) {
                    String valueLower = value.toLowerCase(Locale.ROOT);
                    if (cjk ? words.stream().allMatch(valueLower::contains)
                            : sequence(tokens(valueLower), words, prefix, suffix, fuzzy)) {
                        return true;
                    }
                }
            }
            return false;
        };
    }

    /** Whether the words occur one after another in tokens; the last word with the prefix/suffix/fuzzy form. */
    private static boolean sequence(List<String> tokens, List<String> words, boolean prefix, boolean suffix,
                                    int fuzzy) {
        for (int start = 0; start + words.size() <= tokens.size(); start++) {
            boolean match = true;
            for (int w = 0; w < words.size() && match; w++) {
                String token = tokens.get(start + w);
                String word = words.get(w);
                boolean lastWord = w == words.size() - 1;
                if (!lastWord) {
                    match = token.equals(word);
                } else if (prefix && suffix) {
                    match = token.contains(word);
                } else if (prefix) {
                    match = token.startsWith(word);
                } else if (suffix) {
                    match = token.endsWith(word);
                } else if (fuzzy > 0) {
                    match = levenshtein(token, word) <= fuzzy;
                } else {
                    match = token.equals(word);
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    static List<String> tokens(String text) {
        List<String> tokens = new ArrayList<>();
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c) || SEPARATORS.indexOf(c) >= 0) {
                if (token.length() > 0) {
                    tokens.add(token.toString());
                    token.setLength(0);
                }
            } else {
                token.append(c);
            }
        }
        if (token.length() > 0) {
            tokens.add(token.toString());
        }
        return tokens;
    }

    private static boolean isCjk(int codePoint) {
        Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL;
    }

    private static int levenshtein(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }

    static double number(String text) {
        switch (text.toLowerCase(Locale.ROOT)) {
            case "inf":
            case "+inf":
                return Double.POSITIVE_INFINITY;
            case "-inf":
                return Double.NEGATIVE_INFINITY;
            default:
                try {
                    return Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Syntax error: bad number '" + text + "'");
                }
        }
    }

    static double unit(String unit) {
        switch (unit.toLowerCase(Locale.ROOT)) {
            case "m":
                return 1;
            case "km":
                return 1000;
            case "mi":
                return 1609.34;
            case "ft":
                return 0.3048;
            default:
                throw new IllegalArgumentException("Syntax error: bad geo unit '" + unit + "'");
        }
    }

    /** Haversine distance in meters, with redis's earth radius. */
    static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                c = text.charAt(++i);
            }
            out.append(c);
        }
        return out.toString();
    }

    private static void require(SearchIndex.Attribute attribute, SearchIndex.Type type) {
        if (attribute.type() != type) {
            throw new IllegalArgumentException("Syntax error: '" + attribute.alias() + "' is a "
                    + attribute.type() + " attribute, not " + type);
        }
    }

    private char peek() {
        skipSpaces();
        return pos < query.length() ? query.charAt(pos) : 0;
    }

    private void skipSpaces() {
        while (pos < query.length() && Character.isWhitespace(query.charAt(pos))) {
            pos++;
        }
    }

    private void expect(char c) {
        if (peek() != c) {
            throw syntaxError();
        }
        pos++;
    }

    private IllegalArgumentException syntaxError() {
        return new IllegalArgumentException("Syntax error at offset " + pos + " near '"
                + query.substring(Math.min(pos, query.length())) + "'");
    }
}
