/*
 * Holds the filter for searching exam enrollment conditions: a name, a collection of subject
 * numbers, a begin and end time, and a BPM-flow flag, plus paging handed to the base criteria.
 * Every filter value is final and read through a getter. The flag is a Boolean wrapper, so it can
 * be null as well as true or false.
 */
package com.synefen.tenant.bcx.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

import java.util.Collection;
import java.util.Date;

/**
 * 报考条件筛选条件
 */
public class ExamEnrollmentCriteria extends CriteriaAbstract {

    /**
     * 名称
     */
    private final String name;

    /**
     * 所属科目
     */
    private final Collection<String> subjectNumbers;

    /**
     * 开始时间
     */
    private final Date beginTime;

    /**
     * 结束时间
     */
    private final Date endTime;

    /**
     * 是否启用BPM流程
     */
    private final Boolean enableBPMFlow;

    /**
     * The collection and both Date objects are stored by reference, not copied, so later changes
     * made by the caller show through the getters.
     */
    public ExamEnrollmentCriteria(final String name, final Collection<String> subjectNumbers,
                                  final Date beginTime, final Date endTime, final Boolean enableBPMFlow,
                                  final int pageIndex, final int pageSize) {
        super(pageIndex, pageSize);
        this.name = name;
        this.subjectNumbers = subjectNumbers;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.enableBPMFlow = enableBPMFlow;
    }

    public static ExamEnrollmentCriteria create(final String name, final Collection<String> subjectNumbers,
                                                final Date beginTime, final Date endTime, final Boolean enableBPMFlow,
                                                final int pageIndex, final int pageSize) {
        return new ExamEnrollmentCriteria(name, subjectNumbers, beginTime, endTime, enableBPMFlow, pageIndex, pageSize);
    }

    public String getName() {
        return name;
    }

    public Collection<String> getSubjectNumbers() {
        return subjectNumbers;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Returns null when no flag was given, which is distinct from false.
     */
    public Boolean getEnableBPMFlow() {
        return enableBPMFlow;
    }
}
