/*
 * Holds the column and key names used for dynamic records, and tests whether a name is one of the
 * system-managed columns.
 */
package com.synefen.tenant.bcx.domains.constants;

public class DynamicConstants {

  /// <summary>
  /// 动态系统json字段名
  /// </summary>
  public static final String DYNAMIC_SYS_JSON_FIELD = "sys_dynamic_json";
  public static final String DYNAMIC_SYS_PAGE_ID = "pageId";
  /**
   * Two spellings of the page id key exist; neither counts as a system field in isSysFields.
   */
  public static final String DYNAMIC_SYS_PAGE_ID2 = "page_id";
  public static final String DYNAMIC_SYS_ID = "id";
  public static final String DYNAMIC_SYS_DOMAIN_ID = "domain_id";
  public static final String DYNAMIC_SYS_LAST_UPDATER_ID = "last_updater_id";
  public static final String DYNAMIC_SYS_CREATOR_ID = "creator_id";
  public static final String DYNAMIC_SYS_CREATOR_NAME = "creator_name";
  public static final String DYNAMIC_SYS_LAST_UPDATED_TIME = "last_updated_time";
  public static final String DYNAMIC_SYS_CREATED_TIME = "created_time";
  public static final String DYNAMIC_SYS_EXTEND_FIELD = "$.extends";
  public static final String DYNAMIC_SYS_CURRENT = "current";
  public static final String DEFAULT_EMPTY_VALUE = "#1";

  /// <summary>
  /// 是否为系统字段
  /// </summary>
  /// <param name="fieldName">字段名</param>
  /// <returns>是系统参数</returns>
  public static boolean isSysFields(final String fieldName) {
    // Exact, case-sensitive match against six names, and null gives false; for example
    // "creator_id" gives true, while "creator_name", "id" and "created_Time" give false.
    return DynamicConstants.DYNAMIC_SYS_LAST_UPDATED_TIME.equals(fieldName)
        || DynamicConstants.DYNAMIC_SYS_JSON_FIELD.equals(fieldName)
        || DynamicConstants.DYNAMIC_SYS_CREATED_TIME.equals(fieldName)
        || DynamicConstants.DYNAMIC_SYS_CREATOR_ID.equals(fieldName)
        || DynamicConstants.DYNAMIC_SYS_LAST_UPDATER_ID.equals(fieldName)
        || DynamicConstants.DYNAMIC_SYS_DOMAIN_ID.equals(fieldName)
        ;
  }
}
