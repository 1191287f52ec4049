/*
 * Maps one exam enrollment criterion row in bus_exam_enrollment_criteria as an aggregate. The
 * no-arg constructor gives every instance a creation timestamp and a deleted flag of false. create
 * then binds the record to a subject and takes the owning reference and creator fields from the
 * given user. change later sets the name and note and stamps who updated the record and when, so
 * these fields stay null until change is called.
 */
package com.synefen.tenant.bcx.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.ExamReferenceType;
import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 考试报考条件
 */
@Data
@EqualsAndHashCode
@ToString
@TableName(value = "bus_exam_enrollment_criteria", autoResultMap = true)
public class ExamEnrollmentCriteriaEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    /**
     * Stored as a TINYINT holding the enum's ordinal, so reordering or inserting ExamReferenceType
     * constants would change how existing rows are read.
     */
    @TableField(value = "subject_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private ExamReferenceType subjectType;

    @TableField("subject_number")
    private String subjectNumber;

    /**
     * Also stored by ordinal, so the declaration order of MetaCreatorReferenceType must stay
     * stable for persisted rows.
     */
    @TableField(value = "reference_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private MetaCreatorReferenceType referenceType;

    @TableField("reference_number")
    private String referenceNumber;

    @TableField("name")
    private String name;

    @TableField("note")
    private String note;

    @TableField("created_time")
    private Timestamp createdTime;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;

    @TableField("creator_id")
    private String creatorId;

    @TableField("creator_name")
    private String creatorName;

    @TableField("last_updater_id")
    private String lastUpdaterId;

    @TableField("last_updater_name")
    private String lastUpdaterName;

    @TableField("deleted")
    private boolean deleted;


    /**
     * Instances built through create also get these defaults, since create calls this constructor;
     * lastUpdatedTime stays null until change runs.
     */
    public ExamEnrollmentCriteriaEntity() {
        this.setDeleted(false);
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 创建报考条件
     */
    public static ExamEnrollmentCriteriaEntity create(
            final String id, final ExamReferenceType subjectType, final String subjectNumber,
            final TenantEmployeeContext.TenantUserModel creator ) {
        // creator must be non-null because each of its getters is called below.
        final ExamEnrollmentCriteriaEntity entity = new ExamEnrollmentCriteriaEntity();
        entity.setId(id);
        entity.setSubjectType(subjectType);
        entity.setSubjectNumber(subjectNumber);
        // The reference pair records the creator's user type and organization, not the creator
        // personally, whose id and name go into the creator fields.
        entity.setReferenceType(creator.getUserType());
        entity.setReferenceNumber(creator.getOrganizationId());
        entity.setCreatorId(creator.getId());
        entity.setCreatorName(creator.getName());
        return entity;
    }

    /**
     * Overwrites name and note with whatever is passed, including null, and leaves the creation
     * and creator fields unchanged; lastUpdater must be non-null.
     */
    public void change(final String name,
                       final String note,
                       final TenantEmployeeContext.TenantUserModel lastUpdater) {
        this.setName(name);
        this.setNote(note);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
        this.setLastUpdaterId(lastUpdater.getId());
        this.setLastUpdaterName(lastUpdater.getName());
    }
}
