/*
 * Static helpers that read the current user from TenantContext's user context to get an area code
 * or an operator, and that classify area codes by their two-digit province prefix. The province
 * checks used by OccupationType take an explicit code, while the no-argument forms read the
 * current user's code. A null code matches no province.
 */
package com.synefen.Infrastructures.utils;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.entities.OperatorValueType;

/**
 * 当前用户及地区(行政区划编码, 前两位为省级)相关的判断
 */
public final class AuthUtil {
    private static final String BEIJING = "11";
    private static final String SHANXI = "14";
    private static final String HUNAN = "43";
    private static final String NINGXIA = "64";

    private AuthUtil() {
    }

    /**
     * 当前用户所在组织的地区编码; 没有当前用户时为null
     */
    public static String getAreaCode() {
        // The user context is read on every call, so the result follows whoever is current; with
        // no user the method returns null instead of throwing.
        TenantUserContext.UserModel user = TenantContext.getInstance().getUserContext().get();
        return user == null ? null : user.getAreaCode();
    }

    /**
     * 当前用户作为操作人; 没有当前用户时为null
     */
    public static OperatorValueType getCurrentOperator() {
        TenantUserContext.UserModel user = TenantContext.getInstance().getUserContext().get();
        return user == null ? null : OperatorValueType.create(user.getId(), user.getName());
    }

    /**
     * 省级编码(前两位), 用于按省匹配证书地区
     */
    public static String getShortAreaCode(String areaCode) {
        if (areaCode == null) {
            return "";
        }
        // "4301" gives "43"; codes of two characters or fewer, including an empty one, come back
        // unchanged.
        return areaCode.length() > 2 ? areaCode.substring(0, 2) : areaCode;
    }

    /**
     * 不区分地区: 没有地区编码时证书不按地区过滤
     */
    public static boolean isUnDistinguishArea(String areaCode) {
        // A null, empty or whitespace-only code counts as no area.
        return areaCode == null || areaCode.isBlank();
    }

    public static boolean isUnDistinguishArea() {
        return isUnDistinguishArea(getAreaCode());
    }

    public static boolean isBeijingCompany(String areaCode) {
        return isProvince(areaCode, BEIJING);
    }

    /**
     * 当前用户的组织是否在北京
     */
    public static boolean isBeiJingCompany() {
        return isBeijingCompany(getAreaCode());
    }

    public static boolean isHunanCompany(String areaCode) {
        return isProvince(areaCode, HUNAN);
    }

    public static boolean isNingxiaCompany(String areaCode) {
        return isProvince(areaCode, NINGXIA);
    }

    public static boolean isShanxiCompany(String areaCode) {
        return isProvince(areaCode, SHANXI);
    }

    private static boolean isProvince(String areaCode, String province) {
        // A prefix match, so "43" matches "4301" and also a bare "43"; null never matches.
        return areaCode != null && areaCode.startsWith(province);
    }
}
