/*
 * Builds the plain text to be signed from a parameter map and a secret.
 */
package com.synefen.tenant.domain.utils.encry;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * 签名原文的拼接
 */
public class CreatRandomStr {

    /**
     * 按参数名的字典序拼接非空参数(k1=v1&k2=v2...), 末尾附加 key=密钥
     */
    public static String createStr(Map map, String secret) {
        Map<String, String> sorted = new TreeMap<>();
        // Keys and values are turned into strings. Entries with a null key, a null value or empty
        // value text are dropped, and the TreeMap orders the rest by string key. Example: {b=2,
        // a=1, c=""} with secret s gives "a=1&b=2&key=s", and an empty map gives "key=s".
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            if (key != null && value != null && !String.valueOf(value).isEmpty()) {
                sorted.put(String.valueOf(key), String.valueOf(value));
            }
        }
        String content = sorted.entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining("&"));
        return (content.isEmpty() ? "" : content + "&") + "key=" + Objects.toString(secret, "");
    }
}
