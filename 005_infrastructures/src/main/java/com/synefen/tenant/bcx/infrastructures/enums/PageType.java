package com.synefen.tenant.bcx.infrastructures.enums;

/**
 * 功能描述(Description.) <br> 页面类型枚举类定义
 */
public enum PageType {
    /**
     * Form marks a form page and View a view page; neither carries data.
     */
    Form, //表单页
    View; //视图页
    PageType() {
    }
}
