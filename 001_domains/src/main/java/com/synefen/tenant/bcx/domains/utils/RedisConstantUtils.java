/*
 * Holds a Redis key format for police-incident sets per supervising department.
 */
package com.synefen.tenant.bcx.domains.utils;

/**
 * Redis常数类
 */
public class RedisConstantUtils {

    /**
     * Two %s slots are filled in order, so String.format with "a" and "b" gives
     * dispatch:supervise_depart:a:b:police_incidents.
     */
    private final static String SET_POLICE_INCIDENTS_SUPERVISE_DEPART_FORMAT =
            "dispatch:supervise_depart:%s:%s:police_incidents";

}
