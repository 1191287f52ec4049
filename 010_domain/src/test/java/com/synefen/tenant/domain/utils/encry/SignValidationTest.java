/*
 * Pins the request signing scheme: parameters sorted by key and joined as key=value with &, the
 * key appended last, then MD5 in upper-case hex. clientId, randomStr and timeStamp come out in
 * alphabetical order whatever the HashMap order was. sign_validation must accept only the exact
 * key and timestamp that produced the sign.
 */
package com.synefen.tenant.domain.utils.encry;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SignValidationTest {

    @Test
    void signIsTheMd5OfTheSortedParametersAndTheSecret() {
        Map<String, String> params = new HashMap<>();
        params.put("timeStamp", "1700000000");
        params.put("clientId", "c1");
        params.put("randomStr", "abc");

        assertEquals("clientId=c1&randomStr=abc&timeStamp=1700000000&key=s3", CreatRandomStr.createStr(params, "s3"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5.encoderMD5("abc"));

        String sign = Md5.encoderMD5(CreatRandomStr.createStr(params, "s3"));
        assertTrue(SignValidation.sign_validation("c1", "s3", "1700000000", "abc", sign));
        // Changing the key, or the timestamp by a single second, changes the digest, so both of
        // these checks fail.
        assertFalse(SignValidation.sign_validation("c1", "other", "1700000000", "abc", sign));
        assertFalse(SignValidation.sign_validation("c1", "s3", "1700000001", "abc", sign));
    }
}
