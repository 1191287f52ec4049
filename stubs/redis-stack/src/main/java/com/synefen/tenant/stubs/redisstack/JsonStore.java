/*
 * Non-root writes read the whole document with GET, edit the Jackson tree and write it back with
 * SET KEEPTTL, so the key's expiry survives the change.
 */
package com.synefen.tenant.stubs.redisstack;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Redis Stack's RedisJSON module: JSON.SET, JSON.GET, JSON.MGET and JSON.DEL.
 * Each document is kept as a plain string value of its key in the real redis-server (compact JSON), so TTL,
 * EXPIRE, DEL, EXISTS and SCAN act on documents as they do with RedisJSON.
 */
final class JsonStore {
    static final ObjectMapper MAPPER = new ObjectMapper().enable(DeserializationFeature.FAIL_ON_TRAILING_TOKENS);
    private static final Resp.Err WRONG_TYPE =
            new Resp.Err("WRONGTYPE Operation against a key holding the wrong kind of value");

    private final Resp.Upstream redis;

    JsonStore(Resp.Upstream redis) {
        this.redis = redis;
    }

    Object execute(String command, List<String> args) throws IOException {
        switch (command) {
            case "JSON.SET":
                return set(args);
            case "JSON.GET":
                return get(args);
            case "JSON.MGET":
                return mget(args);
            case "JSON.DEL":
                return del(args);
            default:
                return new Resp.Err("ERR unknown command '" + command + "'");
        }
    }

    /** The document at key: null when the key is missing, an error reply when it holds no JSON. */
    Object load(String key) throws IOException {
        return parse(redis.call("GET", key));
    }

    /**
     * Any string key holding valid JSON counts as a document here, and GET or TYPE on a document
     * key treat it as a plain string. RedisJSON keys have their own type, on which string commands
     * reply WRONGTYPE.
     */
    static Object parse(Object stored) {
        if (stored == null || stored instanceof Resp.Err) {
            return stored;
        }
        try {
            JsonNode node = MAPPER.readTree(Resp.text(stored));
            return node.isMissingNode() ? WRONG_TYPE : node;
        } catch (JsonProcessingException e) {
            return WRONG_TYPE;
        }
    }

    static String write(JsonNode node) {
        try {
            return MAPPER.writeValueAsString(node);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object store(String key, JsonNode doc, String condition) throws IOException {
        return condition == null ? redis.call("SET", key, write(doc), "KEEPTTL")
                : redis.call("SET", key, write(doc), "KEEPTTL", condition);
    }

    // JSON.SET key path value [NX|XX]
    private Object set(List<String> args) throws IOException {
        if (args.size() < 3) {
            return arity("JSON.SET");
        }
        String key = args.get(0);
        JsonPath path = JsonPath.parse(args.get(1));
        Object parsed = parse(args.get(2));
        if (!(parsed instanceof JsonNode value)) {
            return new Resp.Err("ERR expected value at line 1 column 1");
        }
        String condition = args.size() > 3 ? args.get(3).toUpperCase(Locale.ROOT) : null;
        if (path.isRoot()) {
            return store(key, value, condition);
        }
        Object doc = load(key);
        if (doc == null) {
            return new Resp.Err("ERR new objects must be created at the root");
        }
        if (doc instanceof Resp.Err) {
            return doc;
        }
        JsonNode root = (JsonNode) doc;
        boolean changed = false;
        for (JsonNode parent : path.parents(root)) {
            changed |= path.set(parent, value.deepCopy(), "NX".equals(condition), "XX".equals(condition));
        }
        return changed ? store(key, root, null) : null;
    }

    // JSON.GET key path
    private Object get(List<String> args) throws IOException {
        // RedisJSON answers JSON.GET with only a key by returning the root, and it also takes
        // several paths or INDENT/NEWLINE/SPACE options; all of these are refused here.
        if (args.size() != 2) {
            return new Resp.Err("ERR JSON.GET is served here with a key and one path");
        }
        JsonPath path = JsonPath.parse(args.get(1));
        Object doc = load(args.get(0));
        if (doc == null || doc instanceof Resp.Err) {
            return doc;
        }
        return select((JsonNode) doc, path, true);
    }

    /** One path of one document as JSON.GET/JSON.MGET give it; null or an error when a legacy path finds nothing. */
    private Object select(JsonNode root, JsonPath path, boolean errorWhenMissing) {
        List<JsonNode> found = path.find(root);
        if (!path.legacy) {
            ArrayNode array = MAPPER.createArrayNode();
            array.addAll(found);
            return write(array);
        }
        if (found.isEmpty()) {
            return errorWhenMissing ? missingPath(path) : null;
        }
        return write(found.get(0));
    }

    // JSON.MGET key [key ...] path
    private Object mget(List<String> args) throws IOException {
        if (args.size() < 2) {
            return arity("JSON.MGET");
        }
        JsonPath path = JsonPath.parse(args.get(args.size() - 1));
        List<String> keys = args.subList(0, args.size() - 1);
        Object[] command = new Object[keys.size() + 1];
        command[0] = "MGET";
        for (int i = 0; i < keys.size(); i++) {
            command[i + 1] = keys.get(i);
        }
        Object reply = redis.call(command);
        if (reply instanceof Resp.Err) {
            return reply;
        }
        List<Object> result = new ArrayList<>();
        for (Object stored : (List<?>) reply) {
            Object doc = parse(stored);
            result.add(doc instanceof JsonNode root ? select(root, path, false) : null);
        }
        return result;
    }

    // JSON.DEL key [path]
    private Object del(List<String> args) throws IOException {
        if (args.isEmpty()) {
            return arity("JSON.DEL");
        }
        String key = args.get(0);
        JsonPath path = JsonPath.parse(args.size() > 1 ? args.get(1) : "$");
        if (path.isRoot()) {
            return redis.call("DEL", key);
        }
        Object doc = load(key);
        if (doc == null) {
            return 0L;
        }
        if (doc instanceof Resp.Err) {
            return doc;
        }
        JsonNode root = (JsonNode) doc;
        long removed = 0;
        for (JsonNode parent : path.parents(root)) {
            removed += path.remove(parent);
        }
        if (removed > 0) {
            store(key, root, null);
        }
        return removed;
    }

    private static Resp.Err missingPath(JsonPath path) {
        return new Resp.Err("ERR Path '" + path.text + "' does not exist");
    }

    static Resp.Err arity(String command) {
        return new Resp.Err("ERR wrong number of arguments for '" + command + "' command");
    }
}
