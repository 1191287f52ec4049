/*
 * Stores a tenant user's habit settings as a collection of entries, each pairing a habit type with
 * a value and the time it was set.
 */
package com.synefen.tenant.domain.snapshots;

import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collection;

/**
 * 租户用户习惯快照信息
 */
@Data
public class TenantUserHabitSnapshot implements Serializable {
    /**
     * 用户习惯设置
     */
    private Collection<HabitSetting> settings;

    public enum HabitType {
        /**
         * 喜欢单位
         */
        PreferOrgan
    }

    /**
     * The value field is typed Object, so its actual type depends on habitType and readers must
     * cast it.
     */
    @Data
    public static class HabitSetting {
        /**
         * 习惯类型
         */
        private HabitType habitType;
        /**
         * 习惯值
         */
        private Object value;
        /**
         * 设置时间
         */
        private Timestamp settingTime;
    }
}
