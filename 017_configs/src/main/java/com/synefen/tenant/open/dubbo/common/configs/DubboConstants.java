/*
 * Holds the attachment key name used for Dubbo tag routing.
 */
package com.synefen.tenant.open.dubbo.common.configs;

public class DubboConstants {
    public static final String TAG_NAME = "dubbo.tag";
}
