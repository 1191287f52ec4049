/*
 * Message content for inviting an employee into a room. Because it extends the shared content
 * base, it can be passed to NotifyMessageDocument.create to be serialized there. It is a plain
 * Lombok data object: every field has a getter and setter, and the static factory fills all of
 * them at once.
 */
package com.synefen.tenant.open.document.domains.documents.messages;

import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import lombok.Data;

/**
 * 调度/督导: 邀请职员进入房间的消息内容
 */
@Data
public class RoomUserActiveMessageContentDocument extends MessageContentDocumentAbstract {
    private String id;
    /**
     * 发起人的腾讯用户Id
     */
    private String sponsorTencentUserId;
    /**
     * 被邀请的职员Id
     */
    private String employeeId;
    /**
     * 被邀请的腾讯用户Id
     */
    private String tencentUserId;
    private String employeeName;
    private String organizationId;
    /**
     * 房间号
     */
    private String roomNo;
    private CommunicatedType communicatedType;
    private int yardmanType;

    public static RoomUserActiveMessageContentDocument create(Long id, String sponsorTencentUserId, String employeeId,
                                                              String tencentUserId, String employeeName,
                                                              String organizationId, String roomNo,
                                                              CommunicatedType communicatedType, int yardmanType) {
        RoomUserActiveMessageContentDocument document = new RoomUserActiveMessageContentDocument();
        // String.valueOf turns the Long into its decimal text, so a null id becomes the string
        // null rather than a null field.
        document.setId(String.valueOf(id));
        document.setSponsorTencentUserId(sponsorTencentUserId);
        document.setEmployeeId(employeeId);
        document.setTencentUserId(tencentUserId);
        document.setEmployeeName(employeeName);
        document.setOrganizationId(organizationId);
        document.setRoomNo(roomNo);
        document.setCommunicatedType(communicatedType);
        document.setYardmanType(yardmanType);
        return document;
    }
}
