/*
 * Keeps a region code given at construction and derives from it the leading digit used for unit
 * numbers.
 */
package com.synefen.tenant.bcx.infrastructures.configs;

import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

public class TenantSystemConfig {
    private final String regionCode;

    public TenantSystemConfig(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * 单位编号前缀
     *
     * @return String
     */
    public String getPrefixRoomNo() {
        // Region code 140581 starts with 1405 and gives "5"; an empty code or any other code gives
        // "0".
        if (!StringUtil.isEmpty(getRegionCode())) {
            if (getRegionCode().startsWith("1405")) {
                return "5";
            }
        }
        return "0";
    }

    private String getRegionCode() {
        return regionCode;
    }
}
