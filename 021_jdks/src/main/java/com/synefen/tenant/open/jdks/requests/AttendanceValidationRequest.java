/*
 * Bundles the data checked before an employee signs in or out: the employee, the status, the
 * reference, a free-text note and address, the position, and header options. All fields are final
 * and set once through the constructor or the create factory, which only forwards its arguments.
 * The class exposes getters but no setters, so an instance does not change after construction.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.bcx.infrastructures.models.AgentHeaderOptionValue;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "AttendanceValidationRequest", title = "签到前的验证信息")
public class AttendanceValidationRequest extends RequestAbstract {
    @Schema(name = "employeeId", title = "当前的职员信息")
    private final String employeeId;
    @Schema(name = "recordStatus", title = "状态：SignIn 签到，SignOut 签退")
    private final RecordStatus recordStatus;
    @Schema(name = "referenceType", title = "类型：Comon 普通，Station 驻勤点")
    private final ReferenceType referenceType;
    @Schema(name = "referenceNumber", title = "类型：Comon #1，Station 驻勤点Id")
    private final String referenceNumber;
    @Schema(name = "note", title = "备注")
    private final String note;
    @Schema(name = "address", title = "地址")
    private final String address;
    /**
     * Latitude comes before longitude in both the constructor and create. Because both are double,
     * swapping them still compiles and silently exchanges the coordinates.
     */
    @Schema(name = "latitude", title = "维度 y")
    private final double latitude;
    @Schema(name = "longitude", title = "经度 x")
    private final double longitude;
    /**
     * hidden = true leaves this field out of the generated API schema while it still travels with
     * the instance.
     */
    @Schema(name = "headerOption", title = "请求头信息", hidden = true)
    private final AgentHeaderOptionValue headerOption;

    /**
     * Stores every argument as given with no null or range check, so a null employeeId or
     * coordinates outside ±90/±180 pass through unchanged.
     */
    public AttendanceValidationRequest(
            String employeeId,
            RecordStatus recordStatus,
            ReferenceType referenceType,
            String referenceNumber,
            String note,
            String address,
            double latitude,
            double longitude,
            AgentHeaderOptionValue headerOption) {
        this.employeeId = employeeId;
        this.recordStatus = recordStatus;
        this.referenceType = referenceType;
        this.referenceNumber = referenceNumber;
        this.note = note;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.headerOption = headerOption;
    }

    /**
     * A static alternative to the constructor with the identical parameter order. It adds no
     * logic, so either one can be used.
     */
    public static AttendanceValidationRequest create(
            String employeeId,
            RecordStatus recordStatus,
            ReferenceType referenceType,
            String referenceNumber,
            String note,
            String address,
            double latitude,
            double longitude,
            AgentHeaderOptionValue headerOption) {
        return new AttendanceValidationRequest(employeeId, recordStatus, referenceType, referenceNumber, note, address,
                latitude, longitude, headerOption);
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public RecordStatus getRecordStatus() {
        return recordStatus;
    }

    public ReferenceType getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getNote() {
        return note;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Primitive coordinates can never be null, so 0.0 cannot be told apart from a real position on
     * the equator or prime meridian.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public AgentHeaderOptionValue getHeaderOption() {
        return headerOption;
    }
}
