/*
 * Serializable address made of province, city and district entries plus a free-text detail line.
 * Each administrative entry is a code-and-name pair held in the nested static class.
 */
package com.synefen.api.interfaces.tenants.requests.organizations;

import java.io.Serializable;

import lombok.Data;

/**
 * 位置(省、市、区及详细地址)
 */
@Data
public class LocationRequest implements Serializable {
    private ItemValueRequest province;
    private ItemValueRequest city;
    private ItemValueRequest district;
    private String address;

    /**
     * 行政区划(编码及名称)
     */
    @Data
    public static class ItemValueRequest implements Serializable {
        private String code;
        private String name;
    }
}
