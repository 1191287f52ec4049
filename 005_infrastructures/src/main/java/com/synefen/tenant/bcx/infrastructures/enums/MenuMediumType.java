package com.synefen.tenant.bcx.infrastructures.enums;

/**
 * 菜单的展示介质
 */
public enum MenuMediumType {
    /**
     * ordinal() follows declaration order: PC is 0 and Mobile is 1.
     */
    PC, //电脑端
    Mobile; //移动端
}
