/*
 * Search criteria for enrollment settings: a name, subject numbers, a begin/end time window and a
 * BPM-flow flag. The constructor sets them once, and they are read only through Lombok getters.
 */
package com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias;

import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * <p>
 * 报名设置搜索请求
 * </p>
 *
 *
 */
@Getter
public class ExamEnrollmentCriteriaSearchRequest extends SearchRequestAbstract {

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
     * Stores each argument as given, with no check or copy. A null stays null, and subjectNumbers
     * is the caller's own collection, so later changes to it show through the getter.
     */
    public ExamEnrollmentCriteriaSearchRequest(String name,
                                               Collection<String> subjectNumbers,
                                               Date beginTime,
                                               Date endTime,
                                               Boolean enableBPMFlow) {
        this.name = name;
        this.subjectNumbers = subjectNumbers;
        this.beginTime = beginTime;
        this.endTime = endTime;
        // The field is a Boolean rather than a boolean, so null is a third possible value besides
        // true and false.
        this.enableBPMFlow = enableBPMFlow;
    }
}
