/*
 * Maps t_operate_log, one user operation per row. Each row records who acted (tenant user id, user
 * name, real name), an integer operation type, the operation time, content, result text and the
 * client IP address. Every column except the generated id is nullable, and Lombok supplies public
 * getters and protected setters.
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
 * 用户操作日志
 */
@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "t_operate_log")
@Entity
public class OperateLogEntity extends EntityAbstract implements IAggregate {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "tenant_user_id", length = 100)
    private String tenantUserId;

    @Column(name = "user_name", length = 100)
    private String userName;

    @Column(name = "real_name", length = 50)
    private String realName;

    /**
     * Kept as a raw Integer rather than an enum, so this mapping places no limit on the values
     * stored.
     */
    @Column(name = "operate_type")
    private Integer operateType;

    @Column(name = "operate_time")
    private Date operateTime;

    /**
     * The column lengths cap the content at 2000 characters and the result at 500.
     */
    @Column(name = "operate_content", length = 2000)
    private String operateContent;

    @Column(name = "operate_result", length = 500)
    private String operateResult;

    @Column(name = "ip_address", length = 50)
    private String ipAddress;

    protected OperateLogEntity() {
    }
}
