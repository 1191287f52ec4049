/*
 * Checks that JwtUtil's token names the user in its claim, verifies only with the secret taken
 * from the jwt.secret system property, and passes date validation.
 */
package com.synefen.tenant.data.etc.table.tasks.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.jwt.JWT;
import cn.hutool.jwt.JWTValidator;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class JwtUtilTest {

    @Test
    void tokenCarriesTheUserAndIsSignedWithTheConfiguredSecret() {
        System.setProperty("jwt.secret", "test-secret");
        try {
            JWT jwt = JWT.of(JwtUtil.getToken("u1"));

            assertEquals("u1", jwt.getPayload(JwtUtil.USER_ID_CLAIM));
            assertTrue(jwt.setKey("test-secret".getBytes(StandardCharsets.UTF_8)).verify());
            // A fresh token checked against another key must fail verification.
            assertFalse(JWT.of(JwtUtil.getToken("u1")).setKey("other".getBytes(StandardCharsets.UTF_8)).verify());
            JWTValidator.of(jwt).validateDate();
        } finally {
            // Cleared in finally so the property does not leak into other tests in this JVM.
            System.clearProperty("jwt.secret");
        }
    }
}
