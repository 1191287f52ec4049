/*
 * Lombok data holder for one dispatch log entry. It holds two separate ids, begin and end times as
 * java.util.Date values, how the call was made, and the caller's company and name.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.util.Date;

@Data
public class SponsorDispatchLogDTO {
    /**
     * 服务Id
     */
    private String pkId;
    /**
     * 记录主体Id
     */
    private String id;
    /**
     * 记录主体开始时间
     */
    private Date beginTime;
    /**
     * 备案结束时间
     */
    private Date endTime;
    /**
     * 打电话方式
     */
    private String communicatedType;
    /**
     * 来电单位
     */
    private String callerCompanyName;
    /**
     * 来电人
     */
    private String callerUserName;
}
