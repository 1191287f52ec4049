/*
 * Carries the changes for one exam enrollment condition identified by id: name, note, BPM switch,
 * and begin and end time. Subject number and form JSON are not included, so an update built from
 * this command carries no new values for them. lastUpdaterId has no constructor argument or
 * setter, so this class's own code leaves it null.
 */
package com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.sql.Timestamp;

/**
 * 更新报考条件(及报考页面的流程/时间设置)
 */
public class UpdateExamEnrollmentCriteriaCommand extends CommandAbstract {
    /** 报考条件Id */
    private final String id;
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

    /** 由上下文填充 */
    private String lastUpdaterId;

    /**
     * id, name and note are three Strings in a row, so their order must match the parameter list.
     */
    public UpdateExamEnrollmentCriteriaCommand(final String id, final String name, final String note,
                                               final boolean enableBPMFlow, final Timestamp beginTime, final Timestamp endTime) {
        this.id = id;
        this.name = name;
        this.note = note;
        this.enableBPMFlow = enableBPMFlow;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public static UpdateExamEnrollmentCriteriaCommand create(final String id, final String name, final String note,
                                                             final boolean enableBPMFlow, final Timestamp beginTime, final Timestamp endTime) {
        return new UpdateExamEnrollmentCriteriaCommand(id, name, note, enableBPMFlow, beginTime, endTime);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public boolean isEnableBPMFlow() {
        return enableBPMFlow;
    }

    public Timestamp getBeginTime() {
        return beginTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public String getLastUpdaterId() {
        return lastUpdaterId;
    }
}
