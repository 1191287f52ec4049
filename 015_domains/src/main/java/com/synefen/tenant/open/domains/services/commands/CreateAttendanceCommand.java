/*
 * Collects everything needed to record an attendance event for one tenant employee in a single
 * command whose fields never change. The record status, reference type and reference number tie
 * the event to another record. Note, address, a GeoPointValueType position, attachments and a
 * free-form item map carry the details, and an AgentHeaderOptionValue travels alongside them.
 * Values are only stored and returned. This class declares no validate override, so nothing here
 * checks them.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.models.AgentHeaderOptionValue;
import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.open.infrastructures.valueTypes.V5AttachmentValueType;

import java.util.Collection;
import java.util.Map;

/**
 * 签到/签退
 */
public class CreateAttendanceCommand extends CommandAbstract {
    private final String tenantEmployeeId;
    private final RecordStatus recordStatus;
    private final ReferenceType referenceType;
    private final String referenceNumber;
    private final String note;
    private final String address;
    /**
     * The position is held as one GeoPointValueType rather than two primitive doubles, so, unlike
     * the coordinates in other commands, it may be null.
     */
    private final GeoPointValueType lonLat;
    /**
     * Attachments and items are the caller's own references, not copies. The items map has string
     * keys and arbitrary object values, so the types of its values are not enforced here.
     */
    private final Collection<V5AttachmentValueType> attachments;
    private final Map<String, Object> items;
    /**
     * Kept as a plain reference next to the business fields. This class never reads or checks it.
     */
    private final AgentHeaderOptionValue headerOptionValue;

    /**
     * Parameters follow the order of the fields. With ten parameters, including runs of Strings
     * such as referenceNumber, note and address, swapping two of them is not caught by the
     * compiler.
     */
    public CreateAttendanceCommand(String tenantEmployeeId, RecordStatus recordStatus, ReferenceType referenceType,
                                   String referenceNumber, String note, String address, GeoPointValueType lonLat,
                                   Collection<V5AttachmentValueType> attachments, Map<String, Object> items,
                                   AgentHeaderOptionValue headerOptionValue) {
        this.tenantEmployeeId = tenantEmployeeId;
        this.recordStatus = recordStatus;
        this.referenceType = referenceType;
        this.referenceNumber = referenceNumber;
        this.note = note;
        this.address = address;
        this.lonLat = lonLat;
        this.attachments = attachments;
        this.items = items;
        this.headerOptionValue = headerOptionValue;
    }

    public static CreateAttendanceCommand create(String tenantEmployeeId, RecordStatus recordStatus, ReferenceType referenceType,
                                                 String referenceNumber, String note, String address, GeoPointValueType lonLat,
                                                 Collection<V5AttachmentValueType> attachments, Map<String, Object> items,
                                                 AgentHeaderOptionValue headerOptionValue) {
        return new CreateAttendanceCommand(tenantEmployeeId, recordStatus, referenceType, referenceNumber, note, address,
                lonLat, attachments, items, headerOptionValue);
    }

    public String getTenantEmployeeId() {
        return tenantEmployeeId;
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

    public GeoPointValueType getLonLat() {
        return lonLat;
    }

    public Collection<V5AttachmentValueType> getAttachments() {
        return attachments;
    }

    public Map<String, Object> getItems() {
        return items;
    }

    public AgentHeaderOptionValue getHeaderOptionValue() {
        return headerOptionValue;
    }
}
