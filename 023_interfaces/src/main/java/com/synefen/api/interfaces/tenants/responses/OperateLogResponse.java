/*
 * Response view of one operation log entry, copied from the log entity by field name. It holds the
 * raw operateTime and also a string form of it, which callers must fill in themselves. Equality
 * ignores ResponseAbstract fields.
 */
package com.synefen.api.interfaces.tenants.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 操作日志(属性与日志实体同名, 按名复制)
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class OperateLogResponse extends ResponseAbstract {
    private Long id;
    private String tenantUserId;
    private String userName;
    private String realName;
    private Integer operateType;
    private Date operateTime;
    private String operateTimeStr;
    private String operateContent;
    private String operateResult;
    private String ipAddress;
}
