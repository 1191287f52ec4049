/*
 * Wraps one Debezium change message as it moves through the job. create keeps the raw bytes and
 * extracts only the table name, event time, primary key and partition key. The flattened
 * before/after/source map is built from the bytes on first use and cached in a transient field, so
 * after serialization it is rebuilt on demand. isMatchCondition evaluates SpEL conditions on the
 * message. getParameters adds the extracted fields and, when dependency tables are needed, passes
 * the map to the table's DataBuilder.
 */
package com.synefen.tenant.data.etc.tasks.components;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.synefen.event.core.FlinkConstants;
import com.synefen.event.core.JsonProvider;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.DockMapDbExtractor;
import com.synefen.tenant.data.etc.tasks.components.builder.DataBuilderAbstract;
import com.synefen.tenant.data.etc.tasks.components.builder.DataBuilderDecorator;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.expression.MapAccessor;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * 一条debezium的binlog消息(JSON: before, after, source, op, ts_ms)
 * <p>
 * 流中只保存原始消息和少量提取的字段(Flink POJO); 参数在使用时从原始消息中解析
 */
@Getter
@Setter
@NoArgsConstructor
public class BinlogRawValue implements Serializable {

    /**
     * Only these nested objects are flattened; of the other top-level fields, only op and ts_ms
     * are kept.
     */
    private static final String[] NODE_NAMES = {"before", "after", "source"};

    /**
     * 原始消息
     */
    private byte[] value;
    /**
     * 事件时间(ts_ms)
     */
    private Date lastSyncVersion;
    /**
     * 库名.表名
     */
    private String fullTable;
    /**
     * 数据主键(after.id, 删除时before.id)
     */
    private String id;
    /**
     * 数据所属的分区(domainid/organization_id/id)
     */
    private String partition;

    /**
     * 扁平化的参数: before.x, after.x, source.x, op, ts_ms
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private transient Map<String, Object> readyParameters;
    /**
     * 最近一次条件判断的结果
     */
    @Setter(AccessLevel.NONE)
    private transient String conditionExecuteResult;

    /**
     * 从kafka的消息创建
     *
     * @param kafkaValue   消息内容
     * @param jsonProvider json
     * @return binlog数据; 墓碑消息(null)时为null
     */
    public static BinlogRawValue create(byte[] kafkaValue, JsonProvider jsonProvider) {
        // Empty or null payloads such as Kafka tombstones return null so the caller can drop them;
        // a null parse result is treated the same way.
        if (kafkaValue == null || kafkaValue.length == 0) {
            return null;
        }
        JSONObject message = jsonProvider.toObject(JSONObject.class, new String(kafkaValue, StandardCharsets.UTF_8));
        if (message == null) {
            return null;
        }

        BinlogRawValue rawValue = new BinlogRawValue();
        rawValue.setValue(kafkaValue);

        JSONObject source = message.getJSONObject("source");
        if (source != null) {
            // Without a source node, fullTable stays null. A missing db or table renders as the
            // text null, e.g. null.orders.
            rawValue.setFullTable(String.format("%s.%s", source.getString("db"), source.getString("table")));
        }

        // The top-level ts_ms is preferred, then source.ts_ms; with neither, the current
        // processing time is used.
        Long tsMs = message.getLong("ts_ms");
        if (tsMs == null && source != null) {
            tsMs = source.getLong("ts_ms");
        }
        rawValue.setLastSyncVersion(tsMs == null ? new Date() : new Date(tsMs));

        JSONObject before = message.getJSONObject("before");
        JSONObject after = message.getJSONObject("after");
        // after.id is used when after exists; for a delete, where only before is present,
        // before.id is used.
        Object pkId = after != null ? after.get("id") : (before != null ? before.get("id") : null);
        rawValue.setId(pkId == null ? null : String.valueOf(pkId));
        // The partition key is taken from before when present, so an update is keyed by its old
        // row, and an insert falls back to after.
        rawValue.setPartition(FlinkConstants.getExtractedParallelismOriginalKey(before != null ? before : after));
        return rawValue;
    }

    /**
     * 主键的原始值
     */
    public Object getReadyPkId() {
        Object pkId = getReadyParameters().get("after.id");
        return pkId != null ? pkId : getReadyParameters().get("before.id");
    }

    /**
     * 获取扁平化参数的值, 如: source.db, source.table
     */
    public Object getReadyParameter(String key) {
        return getReadyParameters().get(key);
    }

    /**
     * 判断是否满足条件: 没有条件时满足; 否则任意一个条件(SpEL, 变量为消息的字段, 如 after.status == 1 and op != 'd')为true时满足
     *
     * @param jsonProvider   json
     * @param conditionExprs 条件表达式
     * @return 是否满足
     */
    public boolean isMatchCondition(JsonProvider jsonProvider, Collection<String> conditionExprs) {
        // A null or empty condition list matches every message and records the fixed text shown.
        if (conditionExprs == null || conditionExprs.isEmpty()) {
            this.conditionExecuteResult = "无条件";
            return true;
        }

        JSONObject message = jsonProvider.toObject(JSONObject.class, new String(this.value, StandardCharsets.UTF_8));
        // The message map is the root object, and MapAccessor lets SpEL read map keys as
        // properties, so after.status navigates into the after map.
        StandardEvaluationContext context = new StandardEvaluationContext(message);
        context.addPropertyAccessor(new MapAccessor());
        ExpressionParser parser = new SpelExpressionParser();

        List<String> results = new ArrayList<>();
        boolean isMatch = false;
        for (String expr : conditionExprs) {
            try {
                // A null or false result counts as no match, and each expression is parsed again
                // on every call.
                boolean result = Boolean.TRUE.equals(parser.parseExpression(expr).getValue(context, Boolean.class));
                results.add(String.format("%s=%s", expr, result));
                if (result) {
                    isMatch = true;
                    break;
                }
            } catch (Exception ex) {
                // A failing expression is recorded and skipped, so a later one can still match;
                // evaluation stops at the first true result.
                results.add(String.format("%s=异常(%s)", expr, ex.getMessage()));
            }
        }
        // For example, two conditions give "after.status == 1=false;op != 'd'=true".
        this.conditionExecuteResult = String.join(";", results);
        return isMatch;
    }

    /**
     * 获取执行sql的参数: before.x, after.x, source.x, op, ts_ms 以及 id, fullTable, partition, lastSyncVersion;
     * 有依赖表时, 由表对应的DataBuilder补充其他数据(如userCredential.x)
     *
     * @param jsonProvider       json
     * @param cacheProvider      缓存
     * @param dbExtractor        缓存中没有时从数据库读取
     * @param hasDependencyTable 是否有依赖表的参数
     * @return 参数
     * @throws BadEventException 消息中没有库表(source.db, source.table)时: 无法选择DataBuilder, 也无法记录归集日志
     */
    public Map<String, Object> getParameters(JsonProvider jsonProvider, CacheProvider cacheProvider,
                                             DockMapDbExtractor dbExtractor, boolean hasDependencyTable) {
        // The cached map is copied so the added keys and the builder's changes do not leak into
        // the cache. The provider passed here is used only if the cache has not been built yet.
        Map<String, Object> parameters = new HashMap<>(getReadyParameters(jsonProvider));
        // The check uses the flattened keys rather than fullTable, since fullTable may hold the
        // text null.
        if (parameters.get("source.db") == null || parameters.get("source.table") == null) {
            throw new BadEventException(String.format("消息(id=%s)缺少source.db或source.table", this.getId()));
        }
        parameters.put("id", this.getId());
        parameters.put("fullTable", this.getFullTable());
        parameters.put("partition", this.getPartition());
        parameters.put("lastSyncVersion", this.getLastSyncVersion());
        if (!hasDependencyTable) {
            return parameters;
        }
        // The bare table name, without the database, selects the builder.
        String tableName = String.valueOf(parameters.get("source.table"));
        return DataBuilderDecorator.getInstance().build(cacheProvider, parameters, tableName, dbExtractor);
    }

    private Map<String, Object> getReadyParameters() {
        return getReadyParameters(null);
    }

    private Map<String, Object> getReadyParameters(JsonProvider jsonProvider) {
        // Built once per instance; after deserialization the field is null again and the map is
        // rebuilt from value.
        if (this.readyParameters == null) {
            String json = new String(this.value, StandardCharsets.UTF_8);
            JSONObject message = jsonProvider == null ? JSON.parseObject(json) : jsonProvider.toObject(JSONObject.class, json);
            Map<String, Object> parameters = new HashMap<>();
            for (String nodeName : NODE_NAMES) {
                JSONObject node = message.getJSONObject(nodeName);
                if (node == null) {
                    continue;
                }
                for (Map.Entry<String, Object> entry : node.entrySet()) {
                    String key = String.format("%s.%s", nodeName, entry.getKey());
                    // Keys are prefixed with the node name, e.g. after.name, so the before and
                    // after values of a column stay apart.
                    parameters.put(key, flatValue(key, entry.getValue()));
                }
            }
            parameters.put("op", message.getString("op"));
            // This ts_ms is the top-level field only and may be null, unlike lastSyncVersion,
            // which falls back to source.ts_ms.
            parameters.put("ts_ms", message.getLong("ts_ms"));
            this.readyParameters = parameters;
        }
        return this.readyParameters;
    }

    /**
     * 嵌套的对象转为JSON字符串; 日期/时间字段的数值(debezium: 毫秒或天数)统一转为毫秒
     */
    private static Object flatValue(String key, Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return JSON.toJSONString(value);
        }
        // source.* keys are never converted, so source.ts_ms stays a raw number. Other numeric
        // fields that FlinkConstants marks as date or time go through
        // DataBuilderAbstract.getTimeValue.
        if (value instanceof Number && !key.startsWith("source.") && FlinkConstants.isDateTimeField(key)) {
            return DataBuilderAbstract.getTimeValue(key, value);
        }
        return value;
    }
}
