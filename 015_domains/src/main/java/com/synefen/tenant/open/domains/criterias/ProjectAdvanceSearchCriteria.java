/*
 * Holds paged project search filters (name, type, status and a begin and end date) fixed at
 * construction and read through getters.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.ProjectStatus;

import java.util.Date;

/**
 * 项目信息检索条件显示类
 */
public class ProjectAdvanceSearchCriteria extends CriteriaAbstract {
    private final String name;
    /**
     * Type is a free String while status is a ProjectStatus enum, so only status is limited to
     * declared constants.
     */
    private final String type;
    private final ProjectStatus status;
    /**
     * java.util.Date is mutable and stored by reference; the getters return the same instances, so
     * a caller who changes one alters this criteria.
     */
    private final Date beginDate;
    private final Date endDate;

    /**
     * name and type are adjacent Strings, and beginDate and endDate are adjacent Dates, so swapped
     * arguments compile unnoticed. Nothing checks that beginDate comes before endDate or that
     * either is set.
     */
    public ProjectAdvanceSearchCriteria(int pageIndex,
                                        int pageSize,
                                        String name,
                                        String type,
                                        ProjectStatus status,
                                        Date beginDate,
                                        Date endDate) {

        super(pageIndex, pageSize);
        this.name = name;
        this.type = type;
        this.status = status;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    /**
     * 静态工厂方法
     */
    public static ProjectAdvanceSearchCriteria create(int pageIndex,
                                                      int pageSize,
                                                      String name,
                                                      String type,
                                                      ProjectStatus status,
                                                      Date beginDate,
                                                      Date endDate) {

        // Forwards by position to the constructor, which takes the same parameter order.
        return new ProjectAdvanceSearchCriteria(pageIndex, pageSize, name, type, status, beginDate, endDate);
    }


    /**
     * 获取项目名称
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 获取项目类型
     *
     * @return
     */
    public String getType() {
        return type;
    }

    /**
     * 获取项目状态
     *
     * @return
     */
    public ProjectStatus getStatus() {
        return status;
    }

    /**
     * 获取项目开始日期
     *
     * @return
     */

    public Date getBeginDate() {
        return beginDate;
    }

    /**
     * 获取项目结束日期
     *
     * @return
     */
    public Date getEndDate() {
        return endDate;
    }
}
