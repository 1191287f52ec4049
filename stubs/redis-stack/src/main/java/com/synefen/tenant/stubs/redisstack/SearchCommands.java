/*
 * FT.SEARCH turns the query and each FILTER or GEOFILTER into SearchQuery nodes that a document
 * must all pass, then orders the matches and pages them with LIMIT.
 */
package com.synefen.tenant.stubs.redisstack;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Redis Stack's RediSearch module: FT.CREATE, FT.SEARCH and FT.DROPINDEX over JSON documents. Index
 * definitions live in this process; FT.SEARCH reads the documents under the index's prefixes from the real
 * redis-server (SCAN and MGET) and filters, sorts and pages them here.
 */
final class SearchCommands {
    /**
     * Definitions live only in this static map, which every instance in this JVM shares. They are
     * lost on restart, whereas RediSearch keeps index definitions in redis-server.
     */
    private static final Map<String, SearchIndex> INDEXES = new ConcurrentHashMap<>();
    private static final int SCAN_COUNT = 1000;

    private final Resp.Upstream redis;

    SearchCommands(Resp.Upstream redis) {
        this.redis = redis;
    }

    Object execute(String command, List<String> args) throws IOException {
        switch (command) {
            case "FT.CREATE": {
                if (args.isEmpty()) {
                    return JsonStore.arity(command);
                }
                SearchIndex index = SearchIndex.create(args);
                return INDEXES.putIfAbsent(index.name, index) == null ? Resp.OK
                        : new Resp.Err("Index already exists");
            }
            case "FT.SEARCH":
                return args.size() < 2 ? JsonStore.arity(command) : search(index(args.get(0)), args);
            case "FT.DROPINDEX": {
                if (args.isEmpty()) {
                    return JsonStore.arity(command);
                }
                SearchIndex index = index(args.get(0));
                if (args.size() > 1 && args.get(1).equalsIgnoreCase("DD")) {
                    for (SearchIndex.Doc doc : documents(index)) {
                        redis.call("DEL", doc.key);
                    }
                }
                INDEXES.remove(index.name);
                return Resp.OK;
            }
            default:
                return new Resp.Err("ERR unknown command '" + command + "'");
        }
    }

    private static SearchIndex index(String name) {
        SearchIndex index = INDEXES.get(name);
        if (index == null) {
            // A missing index throws IllegalArgumentException here, where RediSearch replies with
            // an unknown-index error.
            throw new IllegalArgumentException(name + ": no such index");
        }
        return index;
    }

    // FT.SEARCH index query [NOCONTENT] [VERBATIM] [NOSTOPWORDS] [FILTER f min max] [GEOFILTER f lon lat r unit]
    //   [RETURN n field [AS name] ...] [SORTBY field [ASC|DESC]] [LIMIT offset num] [DIALECT d] ...
    private Object search(SearchIndex index, List<String> args) throws IOException {
        List<SearchQuery.Node> filters = new ArrayList<>();
        filters.add(SearchQuery.parse(args.get(1), index));
        boolean noContent = false;
        List<String[]> returns = null;
        SearchIndex.Attribute sortBy = null;
        boolean descending = false;
        int offset = 0;
        int limit = 10;
        for (int i = 2; i < args.size(); i++) {
            String option = args.get(i).toUpperCase(Locale.ROOT);
            switch (option) {
                case "NOCONTENT":
                    noContent = true;
                    break;
                // These flags are accepted but change nothing here, unlike in RediSearch. The
                // values after DIALECT, LANGUAGE, SLOP and the others below are skipped unread.
                case "VERBATIM":
                case "NOSTOPWORDS":
                case "INORDER":
                case "EXPLAINSCORE":
                    break;
                case "DIALECT":
                case "LANGUAGE":
                case "SLOP":
                case "TIMEOUT":
                case "SCORER":
                case "EXPANDER":
                case "PAYLOAD":
                    i++;
                    break;
                case "FILTER": {
                    String range = "[" + args.get(i + 2) + " " + args.get(i + 3) + "]";
                    filters.add(SearchQuery.parse("@" + args.get(i + 1) + ":" + range, index));
                    i += 3;
                    break;
                }
                case "GEOFILTER": {
                    String radius = "[" + String.join(" ", args.subList(i + 2, i + 6)) + "]";
                    filters.add(SearchQuery.parse("@" + args.get(i + 1) + ":" + radius, index));
                    i += 5;
                    break;
                }
                case "RETURN": {
                    int n = Integer.parseInt(args.get(i + 1));
                    noContent |= n == 0;
                    returns = new ArrayList<>();
                    List<String> fields = args.subList(i + 2, i + 2 + n);
                    for (int f = 0; f < fields.size(); f++) {
                        String name = fields.get(f);
                        String as = name;
                        if (f + 2 < fields.size() && fields.get(f + 1).equalsIgnoreCase("AS")) {
                            as = fields.get(f + 2);
                            f += 2;
                        }
                        returns.add(new String[]{name, as});
                    }
                    i += 1 + n;
                    break;
                }
                case "SORTBY":
                    sortBy = index.attribute(args.get(i + 1).replaceFirst("^@", ""));
                    i++;
                    if (i + 1 < args.size() && args.get(i + 1).matches("(?i)ASC|DESC")) {
                        descending = args.get(++i).equalsIgnoreCase("DESC");
                    }
                    break;
                case "LIMIT":
                    offset = Integer.parseInt(args.get(i + 1));
                    limit = Integer.parseInt(args.get(i + 2));
                    i += 2;
                    break;
                default:
                    // Options that RediSearch accepts, such as WITHSCORES or PARAMS, end in this
                    // error.
                    return new Resp.Err("ERR FT.SEARCH option not served here: " + option);
            }
        }

        List<SearchIndex.Doc> matches = new ArrayList<>();
        // Documents are scanned and parsed at query time, so any JSON object under a prefix
        // matches as soon as it is stored. RediSearch indexes documents as they are written.
        for (SearchIndex.Doc doc : documents(index)) {
            if (filters.stream().allMatch(f -> f.test(doc))) {
                matches.add(doc);
            }
        }
        // Without SORTBY, results come in key order; RediSearch orders them by relevance score.
        Comparator<SearchIndex.Doc> order = Comparator.comparing(d -> d.key);
        if (sortBy != null) {
            order = sortOrder(sortBy, descending).thenComparing(order);
        }
        matches.sort(order);

        List<Object> reply = new ArrayList<>();
        reply.add((long) matches.size());
        int end = (int) Math.min(matches.size(), (long) offset + limit);
        for (SearchIndex.Doc doc : matches.subList(Math.min(offset, end), end)) {
            reply.add(doc.key);
            if (noContent) {
                continue;
            }
            if (returns == null) {
                reply.add(List.of("$", JsonStore.write(doc.root)));
                continue;
            }
            List<Object> fields = new ArrayList<>();
            for (String[] field : returns) {
                String value = returnValue(index, doc, field[0]);
                if (value != null) {
                    fields.add(field[1]);
                    fields.add(value);
                }
            }
            reply.add(fields);
        }
        return reply;
    }

    /** Missing values last in both directions, as RediSearch sorts them. */
    private static Comparator<SearchIndex.Doc> sortOrder(SearchIndex.Attribute attribute, boolean descending) {
        if (attribute.type() == SearchIndex.Type.NUMERIC) {
            Comparator<Double> direction = descending ? Comparator.reverseOrder() : Comparator.naturalOrder();
            return Comparator.comparing(d -> d.numbers(attribute).stream().findFirst().orElse(null),
                    Comparator.nullsLast(direction));
        }
        Comparator<String> direction = descending ? Comparator.reverseOrder() : Comparator.naturalOrder();
        return Comparator.comparing(d -> d.texts(attribute).stream().findFirst()
                .map(s -> s.toLowerCase(Locale.ROOT)).orElse(null), Comparator.nullsLast(direction));
    }

    private static String returnValue(SearchIndex index, SearchIndex.Doc doc, String field) {
        List<JsonNode> found;
        if (field.equals("$")) {
            return JsonStore.write(doc.root);
        } else if (index.attributes.containsKey(field)) {
            found = doc.values(index.attributes.get(field));
        } else if (field.startsWith("$")) {
            found = JsonPath.parse(field).find(doc.root);
        } else {
            return null;
        }
        if (found.isEmpty()) {
            return null;
        }
        JsonNode value = found.get(0);
        return value.isValueNode() ? value.asText() : JsonStore.write(value);
    }

    /** The JSON documents under the index's prefixes in the real redis-server. */
    private List<SearchIndex.Doc> documents(SearchIndex index) throws IOException {
        Set<String> keys = new LinkedHashSet<>();
        for (String prefix : index.prefixes) {
            String cursor = "0";
            do {
                Object reply = redis.call("SCAN", cursor, "MATCH", globEscape(prefix) + "*", "COUNT", SCAN_COUNT,
                        "TYPE", "string");
                if (reply instanceof Resp.Err err) {
                    throw new IllegalStateException(err.message());
                }
                List<?> page = (List<?>) reply;
                cursor = Resp.text(page.get(0));
                for (Object key : (List<?>) page.get(1)) {
                    keys.add(Resp.text(key));
                }
            } while (!cursor.equals("0"));
        }
        List<SearchIndex.Doc> docs = new ArrayList<>();
        List<String> keyList = new ArrayList<>(keys);
        for (int from = 0; from < keyList.size(); from += SCAN_COUNT) {
            List<String> batch = keyList.subList(from, Math.min(keyList.size(), from + SCAN_COUNT));
            List<Object> command = new ArrayList<>(batch.size() + 1);
            command.add("MGET");
            command.addAll(batch);
            Object reply = redis.call(command.toArray());
            if (!(reply instanceof List<?> values)) {
                continue;
            }
            for (int i = 0; i < batch.size(); i++) {
                if (JsonStore.parse(values.get(i)) instanceof JsonNode root && root.isObject()) {
                    docs.add(index.new Doc(batch.get(i), root));
                }
            }
        }
        return docs;
    }

    private static String globEscape(String prefix) {
        return prefix.replaceAll("([*?\\[\\]\\\\])", "\\\\$1");
    }
}
