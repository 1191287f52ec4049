/*
 * Carries the flags and department filter for a police-incident statistics query, built through
 * two static factories: one for the Redis case and one for a request that may come from the
 * front-end socket with selected departments.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

@Data
public class PoliceIncidentStatisticsRequest extends RequestAbstract {
    /**
     * 是否从redis获取
     */
    private boolean fromRedis;

    /**
     * 是否从前端Socket发起请求
     */
    private boolean fromSocketRequest;

    /**
     * 选择的派出所ID集合, 用于过滤数据
     */
    private Collection<String> superviseDepartIds;

    /**
     * Sets only fromRedis; fromSocketRequest stays false and superviseDepartIds stays null.
     */
    public static PoliceIncidentStatisticsRequest create(boolean fromRedis) {
        PoliceIncidentStatisticsRequest request = new PoliceIncidentStatisticsRequest();
        request.setFromRedis(fromRedis);
        return request;
    }

    /**
     * Forces fromRedis to false. A null array becomes an empty ArrayList rather than null, while a
     * given array such as {"a","b"} becomes the unmodifiable list [a, b] from Stream.toList.
     */
    public static PoliceIncidentStatisticsRequest create(boolean fromSocketRequest, String[] superviseDepartIds) {
        PoliceIncidentStatisticsRequest request = new PoliceIncidentStatisticsRequest();
        request.setFromRedis(false);
        request.setFromSocketRequest(fromSocketRequest);
        if (superviseDepartIds == null) {
            request.setSuperviseDepartIds(new ArrayList<>());
        } else {
            request.setSuperviseDepartIds(Arrays.stream(superviseDepartIds).toList());
        }
        return request;
    }

}
