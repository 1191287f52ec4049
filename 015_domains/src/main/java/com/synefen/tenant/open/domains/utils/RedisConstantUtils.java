/*
 * Builds the Redis key strings for the sets of police incidents kept per supervising department
 * and incident level. The single-key method fills one fixed template, and the collection method
 * applies it to each department code.
 */
package com.synefen.tenant.open.domains.utils;

import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

public class RedisConstantUtils {

    private static final String SET_POLICE_INCIDENTS_SUPERVISE_DEPART_FORMAT = "dispatch:supervise_depart:%s:%s:police_incidents";


    /**
     * 获取Set帮助键值
     *
     * @param level              警情级别
     * @param superviseDepartCode 机构简码
     * @return Set帮助键值
     */
    public static String getPoliceIncidentsSuperviseDepartSetKey(PoliceEventLevel level, String superviseDepartCode) {
        // The level appears through its string form. For example, level L with code "A01" gives
        // dispatch:supervise_depart:L:A01:police_incidents.
        return String.format(SET_POLICE_INCIDENTS_SUPERVISE_DEPART_FORMAT, level, superviseDepartCode);
    }

    /**
     * 获取机构简码警情集合 Set Key
     *
     * @param superviseDepartCodes 机构简码
     * @param level                警情级别
     *
     * @return Set Key 集合
     */
    public static Collection<String> getPoliceIncidentsSuperviseDepartSetKeys(PoliceEventLevel level, Collection<String> superviseDepartCodes) {
        // Null or empty input returns an empty list. Otherwise one key is produced per code,
        // keeping the input order and any duplicates.
        if (CollectionUtils.isEmpty(superviseDepartCodes)) {
            return Collections.emptyList();
        }
        return superviseDepartCodes.stream().map(superviseDepartCode -> getPoliceIncidentsSuperviseDepartSetKey(level, superviseDepartCode)).collect(Collectors.toList());
    }
}
