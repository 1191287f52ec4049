/*
 * Holds one Debezium change event (op code, event timestamp, before/after/source row images and a
 * key) and turns it into values a sink can use. Instances come only from the static create
 * factory, because every setter is private. getOperatorType maps the op code to an OperatorType,
 * and getParameters flattens the before, after and source JSON objects into one map with prefixed
 * keys, adds the op, key, ts_ms and primary-key entries, and caches that map for the object's
 * life.
 */
package com.synefen.tenant.data.etc.tasks.dtos;

import com.synefen.event.core.enums.OperatorType;
import com.synefen.event.core.exceptions.IllegalArgumentEventException;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.flink.shaded.jackson2.com.fasterxml.jackson.databind.JsonNode;

/**
 * DebeziumJsonNode是Debezium生成的JSON对象，它包含以下字段：
 * <p>
 * - op：操作类型，可以是c（创建）、r（读取）、u（更新）或d（删除）；
 * - ts_ms：事件发生的时间戳；
 * - before：更改前的记录；
 * - after：更改后的记录；
 * - source：事件的来源，包括数据库、表等信息
 */
public class DebeziumJsonNodeDto implements Serializable {

  /**
   * 操作类型 c/u/d
   */
  private String op;

  /**
   * 事件发生时间戳
   */
  private Long ts_ms;

  /**
   * 操作前对象
   */
  private JsonNode before;

  /**
   * 操作后对象
   */
  private JsonNode after;

  /**
   * Source metadata of the change event, such as database and table.
   */
  private JsonNode source;

  /**
   * 关键字
   */
  private String key;

  /**
   * Cache for getParameters; it stays null until the first call, and create never sets it.
   */
  private Map<String, Object> _parameters;

  public OperatorType getOperatorType() {

    // A null or empty op is rejected here because a switch on a null String would otherwise throw
    // NullPointerException.
    if (StringUtils.isEmpty(this.getOp())) {
      throw new IllegalArgumentEventException("无效操作类型");
    }

    switch (op) {
      case "d":
        return OperatorType.DELETE;
      case "u":
        return OperatorType.UPDATE;
      // Every other non-empty code, such as "c" or "r", ends up here, so a snapshot read is
      // treated like a create.
      default:
        return OperatorType.INSERT;
    }
  }


  /**
   * 初始化
   *
   * @param key    主键
   * @param op     操作字符串
   * @param ts_ms  时间
   * @param before before data
   * @param after  after data
   * @param source source
   * @return debezium json node
   */
  public static DebeziumJsonNodeDto create(
          String key, String op, Long ts_ms, JsonNode before, JsonNode after, JsonNode source
  ) {
    DebeziumJsonNodeDto debeziumJsonNode = new DebeziumJsonNodeDto();
    debeziumJsonNode.setKey(key);
    debeziumJsonNode.setOp(op);
    debeziumJsonNode.setTs_ms(ts_ms);
    debeziumJsonNode.setBefore(before);
    debeziumJsonNode.setAfter(after);
    debeziumJsonNode.setSource(source);
    return debeziumJsonNode;
  }

  /**
   * 给对象建立属性的map结构
   *
   * @param primaryKeyName 主键名称
   * @return map parameters for jdbc
   */
  public Map<String, Object> getParameters(String primaryKeyName) {

    // The map is built only on the first call. Later calls return the same map even if they pass a
    // different primaryKeyName, and callers get the cached map itself, not a copy.
    if (this._parameters == null) {
      this._parameters = new HashMap<>();

      // Each section's fields get that section as a prefix, so after.id and before.id stay
      // distinct; a null section adds nothing.
      this._parameters = buildParameters(this._parameters, "before", this.getBefore());
      this._parameters = buildParameters(this._parameters, "after", this.getAfter());
      this._parameters = buildParameters(this._parameters, "source", this.getSource());

      this._parameters.put("op", this.getOp());
      this._parameters.put("key", this.getKey());
      this._parameters.put("ts_ms", this.getTs_ms());

      // This entry is written last, so it replaces op, key or ts_ms if primaryKeyName equals one
      // of them. For example, a name of "id" stores the event key under both "key" and "id".
      this._parameters.put(primaryKeyName, this.getKey());
    }

    return this._parameters;
  }

  /**
   * Copies each top-level field of node into map under prefix.field, or under the bare field name
   * when prefix is empty, and returns the same map instance. Nested objects and arrays are not
   * recursed into.
   */
  private Map<String, Object> buildParameters(Map<String, Object> map, String prefix, JsonNode node) {
    if (node == null) {
      return map;
    }
    Iterator<String> iterator = node.fieldNames();
    if (iterator != null) {
      while (iterator.hasNext()) {
        String nodeKey = iterator.next();

        String key = nodeKey;
        if (!StringUtils.isEmpty(prefix)) {
          key = String.format("%s.%s", prefix, nodeKey);
        }

        JsonNode nodeValue = node.get(nodeKey);
        switch (nodeValue.getNodeType()) {
          case BINARY:
          case ARRAY:
          case POJO:
          case MISSING:
          case STRING:
          case OBJECT: {
            if (nodeKey.toLowerCase().contains("time")) {
              Date d = new Date(nodeValue.asLong());
              map.put(key, "2023-02-01 11:00:00");
            } else if (nodeKey.toLowerCase().contains("date")) {
              Date d = new Date(nodeValue.asLong());
              map.put(key, d);
            } else {
              map.put(key, nodeValue.asText());
            }
          }
          break;
          case BOOLEAN:
            map.put(key, nodeValue.asBoolean());
            break;
          case NULL:
            // JSON null becomes a null map value; HashMap accepts it, so the key is still present
            // in the map.
            map.put(key, null);
            break;
          case NUMBER:
            if (nodeKey.toLowerCase().contains("time")) {
              map.put(key, "2023-02-01 11:00:00");
            } else if (nodeKey.toLowerCase().contains("date")) {
              // Names are checked for "time" before "date", so a field such as update_datetime
              // never reaches this branch; a number that matches here is read as epoch
              // milliseconds.
              Date d = new Date(nodeValue.asLong());
              map.put(key, d);
            } else {
              // Every other number, integral or not, is widened to Double; for example, 42 becomes
              // 42.0.
              map.put(key, nodeValue.asDouble());
            }
            break;
        }
      }
    }
    return map;
  }

  public String getOp() {
    return op;
  }

  public Long getTs_ms() {
    return ts_ms;
  }

  public JsonNode getBefore() {
    return before;
  }

  public JsonNode getAfter() {
    return after;
  }

  public JsonNode getSource() {
    return source;
  }

  public String getKey() {
    return key;
  }

  public Map<String, Object> get_parameters() {
    return _parameters;
  }

  private void setOp(String op) {
    this.op = op;
  }

  private void setTs_ms(Long ts_ms) {
    this.ts_ms = ts_ms;
  }

  private void setBefore(JsonNode before) {
    this.before = before;
  }

  private void setAfter(JsonNode after) {
    this.after = after;
  }

  private void setSource(JsonNode source) {
    this.source = source;
  }

  private void setKey(String key) {
    this.key = key;
  }

  private void set_parameters(Map<String, Object> _parameters) {
    this._parameters = _parameters;
  }
}
