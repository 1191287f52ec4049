/*
 * Holds the shared property key for the client traffic tag.
 */
package com.synefen.tenant.bcx.dubbo.common.configs;

public class DubboConstants {
    //提供服务客户端流量标签
    public  final static String TAG_NAME= "dubbo.tag";
}
