/*
 * Embeddable approval record holding a status, the moment it was set and an optional note. New
 * values come from create, which stamps the current time, and are read back through plain getters.
 * The no-argument constructor lets JPA build the object before it fills the columns from a row.
 */
package com.synefen.tenant.domain.entities.valueTypes;

import com.synefen.Infrastructures.entities.ValueType;
import com.synefen.Infrastructures.enums.ApprovedStatus;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * 审批信息: 状态、审批时间及意见; 列名由使用它的实体以 @AttributeOverride 指定
 */
@Embeddable
public class ApprovedInformationValueType extends ValueType {

    /**
     * 审批状态
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status")
    private ApprovedStatus status;

    /**
     * 审批时间
     */
    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * 审批意见
     */
    @Column(name = "note", length = 500)
    private String note;

    /**
     * Left empty for JPA, which needs a no-argument constructor; every field stays null until the
     * columns are loaded.
     */
    protected ApprovedInformationValueType() {
    }

    protected ApprovedInformationValueType(final ApprovedStatus status, final String note) {
        this.status = status;
        this.note = note;
        // The time comes from the system clock when the object is built, so it records when this
        // approval was created and is never taken from the caller.
        this.lastUpdatedTime = Timestamp.from(Instant.now());
    }

    public static ApprovedInformationValueType create(final ApprovedStatus status, final String note) {
        return new ApprovedInformationValueType(status, note);
    }

    public ApprovedStatus getStatus() {
        return status;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getNote() {
        return note;
    }
}
