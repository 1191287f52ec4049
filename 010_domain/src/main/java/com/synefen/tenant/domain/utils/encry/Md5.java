/*
 * Hex MD5 digest of a string's UTF-8 bytes.
 */
package com.synefen.tenant.domain.utils.encry;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * MD5摘要
 */
public class Md5 {

    /**
     * 字符串(UTF-8)的MD5摘要, 32位大写十六进制
     */
    public static String encoderMD5(String value) {
        // value must not be null, because getBytes is called on it. The result is 32 upper-case
        // hex digits.
        return DigestUtils.md5DigestAsHex(value.getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }
}
