package com.synefen.tenant.bcx.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

/// <summary>
/// 主题定义表筛选条件
/// </summary>
public class ExamSubjectCriteria extends CriteriaAbstract {

  /**
   * 名称
   */
  private final String name;

  /**
   * Page index and size go to the base class unchanged; no checks are made here.
   */
  public ExamSubjectCriteria(final String name, final int pageIndex, final int pageSize) {
    super(pageIndex, pageSize);
    this.name = name;
  }

  /**
   * create criteria
   *
   * @param name      名称
   * @param pageIndex 当前页
   * @param pageSize  每页大小
   * @return criteria 查询条件
   */
  public static ExamSubjectCriteria create(final String name, final int pageIndex, final int pageSize) {
    // Same as calling the constructor.
    return new ExamSubjectCriteria(name, pageIndex, pageSize);
  }

  public String getName() {
    return name;
  }
}
