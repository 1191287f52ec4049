/*
 * Represents one points change of an organization as a row of tlk_org_purse_transaction, mapped by
 * MyBatis-Plus. The constructor sets the key, the current time, a fixed form id, the derived id
 * and the last-modified time. The static create factory then fills the business fields and
 * replaces the creation time with the caller's time. The transaction type is stored as the enum
 * ordinal in a TINYINT column.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.PointChangeType;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 组织站内余额或者积分
 */
@Data
@TableName(value = "tlk_org_purse_transaction", autoResultMap = true)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class OrgPurseTransactionEntity extends EntityAbstract implements Aggregate {

    /**
     * PK ID
     */
    @TableField(value = "ITEM_PK_ID")
    private String pkId;

    /**
     * 组织ID
     */
    @TableField(value = "ITEM_ORGANIZATION_ID")
    private String organizationId;

    /**
     * 星点余额
     */
    @TableField(value = "ITEM_POINTS")
    private Long points;

    /**
     * 租户的ID
     */
    @TableField(value = "DOMAINID")
    private String domainId;

    /**
     * 交易类型
     */
    @TableField(value = "ITEM_TYPE", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private PointChangeType type;

    /**
     * 交易单号
     */
    @TableField(value = "ITEM_REFERENCE_NUMBER")
    private String referenceNumber;

    /**
     * 关联单元信息
     */
    @TableField(value = "ITEM_REFERENCE_JSON")
    private String referenceJson;

    /**
     * 余额变动的时间
     */
    @TableField(value = "ITEM_CREATED_TIME")
    private Timestamp createdTime;

    /**
     * 主键
     */
    @TableField(value = "ID")
    private String id;

    /**
     * 操作人
     */
    @TableField(value = "ITEM_OPERATORNAME")
    private String operatorName;
    /**
     * Operator id column, filled by create from its operatorId argument alongside operatorName.
     */
    @TableField(value = "ITEM_OPERATORID")
    private String operatorId;

    /**
     * 组织名称
     */
    @TableField(value = "ITEM_ORGANIZATION_NAME")
    private String organizationName;

    /**
     * FormID
     */
    @TableField(value = "FORMID")
    private String formId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LASTMODIFIED")
    private Timestamp lastModified;

    /**
     * 创建时间
     */
    @TableField(value = "CREATED")
    private Timestamp created;


    /**
     * Sets only the technical fields, so a row built here alone has no organization, type or
     * points until create or setters fill them.
     */
    public OrgPurseTransactionEntity(Long pkId, String idPrefix) {
        // String.valueOf on the Long gives its decimal text, and a null pkId becomes the text
        // "null".
        this.setPkId(String.valueOf(pkId));

        this.createdTime = Timestamp.from(Instant.now());
        this.setFormId("__Mo4BefvUBDNi4DtP4TW");
        // The id joins the prefix and the form id with a double dash, so prefix "org1" yields
        // "org1--" followed by the form id constant.
        this.setId(String.format("%s--%s", idPrefix, this.getFormId()));
        // Copies the construction time, so lastModified stays the moment of construction even
        // after create replaces createdTime.
        this.setLastModified(this.getCreatedTime());
    }

    public static OrgPurseTransactionEntity create(Long pkId, String idPrefix, String organizationId, String organizationName, PointChangeType type, String referenceNumber, String referenceJson, String operatorName, String operatorId, int points, Timestamp businessCreatedTime) {
        var entity = new OrgPurseTransactionEntity(pkId, idPrefix);
        entity.setType(type);
        entity.setOrganizationId(organizationId);
        // The tenant id is set to the same value as the organization id.
        entity.setDomainId(organizationId);
        entity.setOrganizationName(organizationName);
        entity.setReferenceNumber(referenceNumber);
        entity.setReferenceJson(referenceJson);
        entity.setOperatorId(operatorId);
        entity.setOperatorName(operatorName);
        // Widens the int argument to the Long field, so the stored range is that of an int.
        entity.setPoints((long) points);
        entity.setCreatedTime(businessCreatedTime);
        entity.setCreated(entity.getCreatedTime());

        return entity;
    }
}
