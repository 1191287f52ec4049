/*
 * Flink SQL scalar function that maps an account to its user id in the other system by trimming
 * surrounding whitespace. A null or blank account gives NULL.
 */
package com.synefen.tenant.data.etc.table.tasks.components;

import org.apache.flink.table.annotation.DataTypeHint;
import org.apache.flink.table.functions.ScalarFunction;

/**
 * SQL函数extractV5MappingId: 根据账号获取V5系统中对应的用户id
 * <p>
 * V5的用户id与其登录账号相同(同步团队成员时设置Id和loginNo相同), 因此取去掉首尾空白的账号, 空账号为NULL
 */
public class ExtractV5MappingIdFromAccountFunction extends ScalarFunction {

    public @DataTypeHint("STRING") String eval(String account) {
        if (account == null || account.trim().isEmpty()) {
            return null;
        }
        return account.trim();
    }
}
