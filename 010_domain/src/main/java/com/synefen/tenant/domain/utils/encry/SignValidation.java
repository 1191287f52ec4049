package com.synefen.tenant.domain.utils.encry;

import java.util.HashMap;
import java.util.Map;

public class SignValidation {
    /**
     * Sign validation boolean.
     *
     * @param clientId     the client id
     * @param clientSecret the client secret
     * @param timeStamp    the time stamp
     * @param randomStr    the random str
     * @param signStr      the sign str
     * @return the boolean
     */
    public static boolean sign_validation(String clientId, String clientSecret, String timeStamp, String randomStr, String signStr) {
        boolean flag = false;
        Map map = new HashMap<>();
        map.put("clientId", clientId);
        map.put("timeStamp", timeStamp);
        map.put("randomStr", randomStr);
        // Only clientId, timeStamp and randomStr go into the map. clientSecret is passed to
        // createStr separately.
        String signTemp = CreatRandomStr.createStr(map, clientSecret);
        String sign = Md5.encoderMD5(signTemp);
        // A null signStr gives false. The comparison is case-sensitive, so signStr must match the
        // digest's letter case.
        if (sign.equals(signStr)) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
