/*
 * Builds an HS256-signed JWT carrying the userId claim, issued now and expiring after
 * jwt.expire-seconds, signed with the UTF-8 bytes of the jwt.secret system property.
 */
package com.synefen.tenant.data.etc.table.tasks.utils;

import cn.hutool.jwt.JWT;
import com.synefen.event.core.exceptions.BadEventException;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * 生成WebHook请求头中的accessToken(HS256)
 * <p>
 * 系统属性(db.properties): jwt.secret 必填; jwt.expire-seconds 默认7200
 */
public class JwtUtil {

    public static final String USER_ID_CLAIM = "userId";

    /**
     * 生成用户的accessToken
     *
     * @param userId 用户id
     * @return token
     */
    public static String getToken(String userId) {
        String secret = System.getProperty("jwt.secret");
        if (secret == null || secret.isEmpty()) {
            throw new BadEventException("缺少jwt.secret配置, 无法生成accessToken");
        }
        // The default of 7200 seconds gives a two-hour lifetime, e.g. a token issued at t ms
        // expires at t + 7,200,000 ms. A non-numeric value throws NumberFormatException.
        long expireSeconds = Long.parseLong(System.getProperty("jwt.expire-seconds", "7200"));
        long now = System.currentTimeMillis();
        return JWT.create()
                .setPayload(USER_ID_CLAIM, userId)
                .setIssuedAt(new Date(now))
                .setExpiresAt(new Date(now + expireSeconds * 1000))
                .setKey(secret.getBytes(StandardCharsets.UTF_8))
                .sign();
    }
}
