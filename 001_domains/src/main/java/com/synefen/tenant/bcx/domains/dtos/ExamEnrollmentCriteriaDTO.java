/*
 * Lombok @Data turns this into a plain read/write holder for one exam enrollment condition
 * together with its linked page's flow and time settings. It generates getters, setters, equals,
 * hashCode and toString for the fields declared here.
 */
package com.synefen.tenant.bcx.domains.dtos;

import lombok.Data;

import java.sql.Timestamp;

/**
 * 报考条件(含关联页面的流程及时间设置)
 */
@Data
public class ExamEnrollmentCriteriaDTO extends AbstractDTO {

    /**
     * id(与关联页面Id相同)
     */
    private String id;

    /**
     * 所属科目编号
     */
    private String subjectNumber;

    /**
     * 名称
     */
    private String name;

    /**
     * 备注
     */
    private String note;

    /**
     * 是否启用BPM流程
     */
    private boolean enableBPMFlow;

    /**
     * 开始时间
     */
    private Timestamp beginTime;

    /**
     * 结束时间
     */
    private Timestamp endTime;

    /**
     * Audit fields: the ids and names of the creator and the last updater, plus the creation and
     * last-update timestamps.
     */
    private String creatorId;

    private String creatorName;

    private String lastUpdaterId;

    private String lastUpdaterName;

    private Timestamp createdTime;

    private Timestamp lastUpdatedTime;
}
