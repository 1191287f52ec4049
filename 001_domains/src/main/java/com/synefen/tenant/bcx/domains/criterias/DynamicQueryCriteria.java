package com.synefen.tenant.bcx.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

import java.util.HashMap;
import java.util.Map;

/// <summary>
/// 动态查询xyml配置查询条件
/// </summary>
public class DynamicQueryCriteria extends CriteriaAbstract {

  private final String dsl;

  private final Map<String, Object> params;
  private final Map<String, Object> advanceParams;

  /// <summary>
  /// 动态查询xyml配置查询条件
  /// </summary>
  /// <param name="dsl">xyml配置</param>
  public DynamicQueryCriteria(final String dsl) {
    // Default paging is page 1 with 20 rows.
    this(dsl, 1, 20);
  }

  /// <summary>
  /// 动态查询xyml配置查询条件(分页)
  /// </summary>
  public DynamicQueryCriteria(final String dsl, final int pageIndex, final int pageSize) {
    super(pageIndex, pageSize);
    this.dsl = dsl;
    this.params = new HashMap<>();
    this.advanceParams = new HashMap<>();
  }

  /// <summary>
  /// 添加普通参数
  /// </summary>
  /// <param name="key">键</param>
  /// <param name="value">值</param>
  public void addParam(final String key, final Object value) {
    // Adding the same key again replaces the earlier value.
    this.params.put(key, value);
  }

  /// <summary>
  /// 添加高级参数
  /// </summary>
  /// <param name="key">键</param>
  /// <param name="value">高级取值表达式</param>
  public void addAdvanceParam(final String key, final Object value) {
    this.advanceParams.put(key, value);
  }

  /// <summary>
  /// create
  /// </summary>
  /// <param name="dsl">yml DSL原始文本</param>
  /// <returns>查询条件</returns>
  public static DynamicQueryCriteria create(final String dsl) {
    // Uses the default paging of page 1, size 20.
    return new DynamicQueryCriteria(dsl);
  }

  public String getDsl() {
    return dsl;
  }

  /**
   * Returns the live map, so changes by the caller alter this criteria.
   */
  public Map<String, Object> getParams() {
    return params;
  }

  public Map<String, Object> getAdvanceParams() {
    return advanceParams;
  }
}
