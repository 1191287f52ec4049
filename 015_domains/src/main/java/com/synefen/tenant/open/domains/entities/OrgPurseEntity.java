/*
 * Holds an organization's points balance as a row of tlk_org_purse. The constructor fills the
 * bookkeeping columns: one shared timestamp for three time fields, a fixed form id, and an id
 * built from that form id. create then adds the organization and its starting points. addPoints
 * changes the balance, and IsDispatchable reports whether any balance remains.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.sql.Timestamp;
import java.time.Instant;

/**
 * 组织钱包
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@TableName(value = "tlk_org_purse",autoResultMap = true)
public class OrgPurseEntity extends EntityAbstract implements Aggregate {


    /**
     * A null balance counts as not dispatchable. For example, points 0 gives false and points 5
     * gives true.
     */
    public boolean IsDispatchable() {
        if (this.getPoints() == null) return false;
        return this.getPoints()>0;
    }

    public OrgPurseEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setCreated(this.getCreatedTime());
        this.setLastmodified(this.getCreatedTime());
        // formId must be set before the id on the next line, because the id is built from
        // getFormId().
        this.setFormId("__2j5BUeDTuCNmAILwwyt");
        // The id has the form "<value from generateShortUuid>--<formId>".
        this.setId(String.format("%s--%s",StringUtil.generateShortUuid(),this.getFormId()));
    }

    /**
     * The caller must ensure points is non-null, because unboxing a null points value here throws
     * NullPointerException. A negative sum lowers the balance. stateLabelInfo is overwritten
     * rather than appended, so tranIds "a,b" leaves "TranIds=a,b".
     */
    public void addPoints(long sum,String tranIds) {
        this.setPoints(this.getPoints()+sum);
        this.setLastmodified(Timestamp.from(Instant.now()));
        this.setStateLabelInfo(String.format("TranIds=%s",tranIds));
    }

    /**
     * The int points value is widened to the Long column type, so the starting balance of a new
     * purse is never null.
     */
    public static OrgPurseEntity create(String organizationId, String organizationName, int points) {
        OrgPurseEntity orgPurse = new OrgPurseEntity();
        orgPurse.setPoints((long)points);
        orgPurse.setOrganizationId(organizationId);
        orgPurse.setOrganizationName(organizationName);
        return orgPurse;
    }

    @TableField(value = "id")
    private String id;
    /**
     * 组织Id
     */
    @TableField(value = "ITEM_ORGANIZATION_ID")
    private String organizationId;
    /**
     * 组织名称
     */
    @TableField(value = "ITEM_ORGANIZATION_NAME")
    private String organizationName;
    /**
     * 积分
     */
    @TableField(value = "ITEM_POINTS")
    private Long points;
    /**
     * 创建时间
     */
    @TableField(value = "ITEM_CREATED_TIME")
    private Timestamp createdTime;

    /***
     * 最后操作时间
     */
    @TableField(value = "LASTMODIFIED")
    private Timestamp lastmodified;

    /***
     * 原创建时间
     */
    @TableField(value = "CREATED")
    private Timestamp created;

    /**
     * 表单
     */
    @TableField(value = "FORMID")
    private String formId;

    /**
     * 备注
     */
    @TableField(value = "STATELABELINFO")
    private String stateLabelInfo;

}
