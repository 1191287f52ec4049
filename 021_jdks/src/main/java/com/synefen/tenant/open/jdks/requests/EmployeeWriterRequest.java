/*
 * Carries the data for writing one employee record: identity and contact details, employment,
 * real-name, certification and duty statuses, a location, hire and leave dates, an insurance flag,
 * and the tenant, organisation, supervision, device, messaging and station identifiers that tie
 * the employee to other records. Lombok generates the accessors, equality and string form, so the
 * class only holds state and has no logic of its own.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.EmploymentStatus;
import com.synefen.tenant.open.infrastructures.enums.OccupationType;
import com.synefen.tenant.open.infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.tenant.open.infrastructures.enums.UserCheckedStatus;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * Because callSuper is false, equality and hash code compare only the fields declared here, so two
 * requests that differ only in fields inherited from RequestAbstract count as equal. The
 * coordinates and the insure flag are primitives, so a request that never set them carries 0.0 and
 * false rather than null.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class EmployeeWriterRequest extends RequestAbstract {

    /**
     * 用户编号
     */
    private String id;

    /**
     * 真实姓名
     */
    private String name;

    /**
     * 证件号码
     */
    private String idCardNo;

    /**
     * 头像地址
     */
    private String headPhoto;

    /**
     * 联系方式
     */
    private String contact;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 在职状态
     */
    private EmploymentStatus status;

    /**
     * 实名状态
     */
    private UserCheckedStatus checkedStatus;

    /**
     * 实名认证状态
     */
    private RealNameAuthenticatedStatus authenticatedStatus;

    /**
     * 上班签到状态
     */
    private DutySignInType dutyStatus;

    /**
     * 军事情况
     */
    private String militaryStatus;

    /**
     * 安保证号码
     */
    private String securityCertificateNo;

    /**
     * 经度
     */
    private double log;

    /**
     * 纬度
     */
    public double lat;

    /**
     * 职业类型
     */
    private OccupationType occupationType;

    /**
     * 入职时间
     */
    private Date hiredDate;

    /**
     * 离职时间
     */
    private Date leaveTime;

    /**
     * 是否投保
     */
    private boolean insure;

    /**
     * 机构编号
     */
    private String organizationId;

    /**
     * 租户的用户编号
     */
    private String tenantUserId;

    /**
     * 租户的员工编号
     */
    private String tenantEmployeeId;

    /**
     * 监管区域ID
     */
    private String superviseDomainId;

    /**
     * 监管部门/总队/支队
     */
    private String superviseDepartId;

    /**
     * 设备 device token ID
     */
    private String deviceNumber;

    /**
     * 租户对应 im 的 user id
     */
    private String tenantImUserId;

    /**
     * 保安公司网点编号
     */
    private String securityStationId;

    /**
     * 保安公司网点名称
     */
    private String securityStationName;

}
