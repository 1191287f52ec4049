/*
 * Maps t_platform_operate_log, an audit entry. It records who performed a platform operation and
 * on which user, what was changed and why, from which IP address and when. The setters and
 * constructor are protected, and the fields are exposed only through Lombok getters.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 平台操作日志
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "t_platform_operate_log")
@Entity
public class PlatformOperateLogEntity extends EntityAbstract implements IAggregate {
    /**
     * IDENTITY: the database assigns the id on insert, so it is null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * 操作人(租户用户)
     */
    @Column(name = "tenant_user_id", length = 100)
    private String tenantUserId;

    @Column(name = "employee_id", length = 100)
    private String employeeId;

    @Column(name = "real_name", length = 50)
    private String realName;

    /**
     * 操作类型(1修改基本信息, 2重新认证, 3审批通过, 4审批不通过, 5重置密码)
     */
    @Column(name = "operate_type")
    private Integer operateType;

    /**
     * 被操作的用户
     */
    @Column(name = "operated_user_id", length = 100)
    private String operatedUserId;

    @Column(name = "operate_content", length = 2000)
    private String operateContent;

    @Column(name = "operate_reason", length = 500)
    private String operateReason;

    @Column(name = "ip_address", length = 50)
    private String ipAddress;

    @Column(name = "operate_time")
    private Date operateTime;

    protected PlatformOperateLogEntity() {
    }
}
