package com.synefen.tenant.bcx.infrastructures.components.models;

/**
 * 功能描述(Description.) <br>
 * <p>Excel 文件导入数据相关抽象处理类 描述对象</p>
 */
public abstract class ExcelModelAbstract {
}
