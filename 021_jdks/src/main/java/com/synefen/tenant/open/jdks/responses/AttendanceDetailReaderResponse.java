/*
 * Holds one check-in record for an API response as five immutable strings: time, status, type,
 * note and address. They are set once through the constructor or create and read back through
 * getters.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * <h1>签到详情信息</h1>
 * <p>
 * <p>
 */
@Schema(name = "AttendanceDetailReaderResponse", title = "AttendanceDetailReaderResponse 签到详情信息")
public class AttendanceDetailReaderResponse extends ResponseAbstract {

    @Schema(name = "createdTime", title = "签到时间")
    private final String createdTime;

    @Schema(name = "recordStatus", title = "签到状态")
    private final String recordStatus;

    @Schema(name = "referenceType", title = "签到类型")
    private final String referenceType;

    @Schema(name = "note", title = "备注")
    private final String note;

    @Schema(name = "address", title = "签到地址")
    private final String address;

    /**
     * Stores each argument as given, without parsing or null checks, so time and status stay in
     * whatever text form the caller built.
     */
    public AttendanceDetailReaderResponse(String createdTime, String recordStatus, String referenceType, String note, String address) {

        this.createdTime = createdTime;
        this.recordStatus = recordStatus;
        this.referenceType = referenceType;
        this.note = note;
        this.address = address;
    }

    /**
     * Argument order matters: all five are Strings, so swapping two still compiles. create passes
     * them to the constructor in the same order.
     */
    public static AttendanceDetailReaderResponse create(String createdTime, String recordStatus, String referenceType, String note, String address) {
        return new AttendanceDetailReaderResponse(createdTime, recordStatus,referenceType,note,address);
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public String getNote() {
        return note;
    }

    public String getAddress() {
        return address;
    }
}
