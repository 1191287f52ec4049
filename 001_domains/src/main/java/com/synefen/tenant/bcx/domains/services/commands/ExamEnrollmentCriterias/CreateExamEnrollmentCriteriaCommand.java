/*
 * Carries the input for creating an exam enrollment condition: subject number, a default form JSON
 * for the fields the page must keep, name, note, a BPM switch and a begin and end time. These are
 * final and set through the constructor or the create factory. referenceType, referenceNumber,
 * creatorId and lastUpdaterId are neither constructor arguments nor settable here, so this class's
 * own code leaves them null.
 */
package com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;

import java.sql.Timestamp;

/**
 * 创建报考条件(同时创建同Id的报考页面)
 */
public class CreateExamEnrollmentCriteriaCommand extends CommandAbstract {
    /** 所属科目编号 */
    private final String subjectNumber;
    /** 默认的系统配置; 页面不可移除的字段内容 */
    private final String defaultFormJson;
    /** 名称 */
    private final String name;
    /** 备注 */
    private final String note;
    /** 是否启用BPM流程 */
    private final boolean enableBPMFlow;
    /** 开始时间 */
    private final Timestamp beginTime;
    /** 结束时间 */
    private final Timestamp endTime;

    /** 以下由上下文填充 */
    private MetaCreatorReferenceType referenceType;
    private String referenceNumber;
    private String creatorId;
    private String lastUpdaterId;

    /**
     * There are seven arguments. subjectNumber, defaultFormJson, name and note are consecutive
     * Strings, so swapping two of them compiles but stores the wrong values.
     */
    public CreateExamEnrollmentCriteriaCommand(final String subjectNumber, final String defaultFormJson,
                                               final String name, final String note, final boolean enableBPMFlow,
                                               final Timestamp beginTime, final Timestamp endTime) {
        this.subjectNumber = subjectNumber;
        this.defaultFormJson = defaultFormJson;
        this.name = name;
        this.note = note;
        // Stored as a primitive boolean, so the flag is always true or false. The search criteria,
        // by contrast, use a nullable Boolean.
        this.enableBPMFlow = enableBPMFlow;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public static CreateExamEnrollmentCriteriaCommand create(final String subjectNumber, final String defaultFormJson,
                                                             final String name, final String note, final boolean enableBPMFlow,
                                                             final Timestamp beginTime, final Timestamp endTime) {
        return new CreateExamEnrollmentCriteriaCommand(subjectNumber, defaultFormJson, name, note, enableBPMFlow, beginTime, endTime);
    }

    public String getSubjectNumber() {
        return subjectNumber;
    }

    public String getDefaultFormJson() {
        return defaultFormJson;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    /**
     * Uses the is- prefix, the usual getter form for a primitive boolean.
     */
    public boolean isEnableBPMFlow() {
        return enableBPMFlow;
    }

    public Timestamp getBeginTime() {
        return beginTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    /**
     * Null unless assigned outside the constructor.
     */
    public MetaCreatorReferenceType getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getLastUpdaterId() {
        return lastUpdaterId;
    }
}
