/*
 * Maps a row of the tenant_warn_contents table to a MyBatis-Plus entity whose getters, setters,
 * equals and hashCode come from Lombok. The no-argument constructor sets the processing status to
 * Init, the creation time to now and the counter to 1. The create factory then adds the content
 * type, reference number and content on top of those defaults.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.ContentType;
import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;
import java.time.Instant;

@Data
@TableName("tenant_warn_contents")
@EqualsAndHashCode(callSuper = false)
public class TenantWarnContentEntity extends EntityAbstract implements Aggregate {
    @TableField("id")
    private Long id;
    @TableField("content_type")
    private ContentType contentType;
    @TableField("reference_number")
    private String referenceNumber;
    @TableField("content")
    private String content;
    @TableField("created_time")
    private Timestamp createdTime;
    @TableField("processed_status")
    private ProcessedStatus processedStatus;
    @TableField("last_processed_result")
    private String lastProcessedResult;
    @TableField("last_processed_time")
    private Timestamp lastProcessedTime;
    @TableField("counter")
    private Long counter;

    /**
     * The creation time is taken when the object is built, not when it is saved, so an entity held
     * for a while before insert keeps the earlier time.
     */
    public TenantWarnContentEntity() {
        setProcessedStatus(ProcessedStatus.Init);
        setCreatedTime(Timestamp.from(Instant.now()));
        setCounter(1L);
    }


    /**
     * Only the three given fields are set here; id, lastProcessedResult and lastProcessedTime stay
     * null.
     */
    public static TenantWarnContentEntity create(ContentType contentType, String referenceNumber, String content) {
        var contentEntity = new TenantWarnContentEntity();
        contentEntity.setContentType(contentType);
        contentEntity.setContent(content);
        contentEntity.setReferenceNumber(referenceNumber);
        return contentEntity;
    }


}
