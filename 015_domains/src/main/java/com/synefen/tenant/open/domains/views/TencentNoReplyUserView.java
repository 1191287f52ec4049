/*
 * Carries a serializable row describing a Tencent user who did not reply in a room, with employee
 * and organization details and a creation time. Lombok generates the accessors.
 */
package com.synefen.tenant.open.domains.views;

import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

@Data
public class TencentNoReplyUserView implements Serializable {

    private String tencentUserId;
    private String roomId;
    private String employeeId;
    private String employeeName;
    private String organizationId;
    private String organizationName;
    private Timestamp createdTime;
}
