package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;

/**
* 社区服务中心用户全量数据维表
*/
@Data
@TableName(value = "rd_community_user_summary", autoResultMap = true)
public class RdCommunityUserEntity extends EntityAbstract implements Aggregate {
    /**
     * pk_id
     */
    @TableId(value = "pk_id")
    private Long pkId;

    /**
     * userId
     */
    @TableField(value = "id")
    private String id;

    /**
     * userName
     */
    @TableField(value = "name")
    private String name;

    /**
     * employeeId
     */
    @TableField(value = "employee_id")
    private String employeeId;

    /**
     * idCardNo
     */
    @TableField(value = "idCard_no")
    private String idCardNo;

    /**
     * 唯一用户 ID
     */
    @TableField(value = "tenant_user_id")
    private String tenantUserId;

    /**
     * departmentId
     */
    @TableField(value = "organization_id")
    private String organizationId;

    /**
     * departmentName
     */
    @TableField(value = "organization_name")
    private String organizationName;

    /**
     * 二级部门id
     */
    @TableField(value = "supervise_depart_id")
    private String superviseDepartId;

    /**
     * superviseDepartName
     */
    @TableField(value = "supervise_depart_name")
    private String superviseDepartName;

    /**
     * 数据同步时间
     */
    @TableField(value = "last_sync_time")
    private Timestamp lastSyncTime;

    /**
     * 数据最后更新时间
     */
    @TableField(value = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * 是否软删除(true:是,false:否)
     */
    @TableField(value = "is_deleted")
    private boolean deleted;
}
