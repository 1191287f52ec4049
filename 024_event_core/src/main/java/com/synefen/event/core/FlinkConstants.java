/*
 * Shared rules for Flink jobs. getExtractedParallelismOriginalKey picks a raw key from a
 * change-data node, and getCalculatedParallelismKey maps that key to one of 32 bucket strings, or
 * to "default". Records with the same raw key therefore always land in the same bucket.
 * isDateTimeField decides from a column name alone whether a value should be treated as a date or
 * time.
 */
package com.synefen.event.core;

import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/**
 * Flink任务相关的常量与规则
 */
public class FlinkConstants {

    /**
     * 并行key的分桶数量
     */
    public static final int PARALLELISM_KEY_COUNT = 32;

    /**
     * 数据节点中用来计算并行key的字段(按顺序取第一个有值的)
     */
    private static final String[] PARALLELISM_ORIGINAL_KEY_FIELDS = {"domainid", "organization_id", "id"};

    /**
     * 没有并行key时使用的默认key
     */
    public static final String DEFAULT_PARALLELISM_KEY = "default";

    /**
     * 是否为日期/时间字段: 字段名(去掉before./after.等前缀)按下划线切分后,
     * 存在以time或date结尾的部分(如created_time, valid_date_from, createdTime)
     *
     * @param fieldName 字段名
     * @return 是否为日期/时间字段
     */
    public static boolean isDateTimeField(String fieldName) {
        if (fieldName == null) {
            return false;
        }
        // Keeps only the text after the last dot and lowercases it. For example,
        // "after.created_time" becomes "created_time", which splits into "created" and "time" and
        // returns true. A camelCase "createdTime" becomes "createdtime" and also matches.
        String name = fieldName.substring(fieldName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String part : name.split("_")) {
            // Excludes parts ending in "update", which would otherwise match "date". So
            // "last_update" is false, while "update_time" is still true through its "time" part.
            if (part.endsWith("time") || (part.endsWith("date") && !part.endsWith("update"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从debezium的before/after数据节点中获取原始的并行key(domainid, organization_id, id)
     *
     * @param dataNode 数据节点, 可为null
     * @return 原始key, 找不到时为null
     */
    public static String getExtractedParallelismOriginalKey(JSONObject dataNode) {
        if (dataNode == null) {
            return null;
        }
        // Fields are tried in array order, so a non-empty domainid wins over organization_id and
        // id. Empty strings are skipped like nulls.
        for (String field : PARALLELISM_ORIGINAL_KEY_FIELDS) {
            String value = dataNode.getString(field);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /**
     * 根据原始key计算并行key(分桶), 同一原始key始终得到同一个并行key
     *
     * @param originalKey 原始key
     * @return 并行key
     */
    public static String getCalculatedParallelismKey(String originalKey) {
        if (originalKey == null || originalKey.isEmpty()) {
            return DEFAULT_PARALLELISM_KEY;
        }
        // floorMod keeps the bucket in 0..31 even for negative hash codes. For example, a hash of
        // -5 gives 27, where the % operator would give -5.
        return String.valueOf(Math.floorMod(originalKey.hashCode(), PARALLELISM_KEY_COUNT));
    }
}
