/*
 * Broadcast payload for TRTC room events. Besides the inherited item collection, it carries a room
 * id, an action type and the collection of session ids the message is sent to. Instances come from
 * the four-argument constructor or the equivalent create factory, which passes the items to the
 * base class and sets the other three fields directly. Setters allow later changes. Equality and
 * hashing here cover roomId, actionType and sendToSessionSpecialIds.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.TRTCActionType;

import java.util.Collection;

public class BroadcastTrtcMessageContent extends BroadcastMessageContent<BroadcastTrtcMessageContentItem> {

    /**
     * A primitive long, so it defaults to 0 and is never null.
     */
    private long roomId;
    private TRTCActionType actionType;
    /**
     * Stored by reference as passed in; equals compares it through the collection's own equals, so
     * a List and a Set holding the same ids never match.
     */
    private Collection<String> sendToSessionSpecialIds;

    public BroadcastTrtcMessageContent(final long roomId, final TRTCActionType actionType, final Collection<BroadcastTrtcMessageContentItem> contentItems, final Collection<String> sendToSessionSpecialIds) {
        super(contentItems);
        this.roomId = roomId;
        this.actionType = actionType;
        this.sendToSessionSpecialIds = sendToSessionSpecialIds;
    }

    public static BroadcastTrtcMessageContent create(final long roomId, final TRTCActionType actionType, final Collection<BroadcastTrtcMessageContentItem> contentItems, final Collection<String> sendToSessionSpecialIds) {
        return new BroadcastTrtcMessageContent(roomId, actionType, contentItems, sendToSessionSpecialIds);
    }

    public long getRoomId() {
        return this.roomId;
    }

    public TRTCActionType getActionType() {
        return this.actionType;
    }

    public Collection<String> getSendToSessionSpecialIds() {
        return this.sendToSessionSpecialIds;
    }

    public void setRoomId(final long roomId) {
        this.roomId = roomId;
    }

    public void setActionType(final TRTCActionType actionType) {
        this.actionType = actionType;
    }

    public void setSendToSessionSpecialIds(final Collection<String> sendToSessionSpecialIds) {
        this.sendToSessionSpecialIds = sendToSessionSpecialIds;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BroadcastTrtcMessageContent)) return false;
        final BroadcastTrtcMessageContent other = (BroadcastTrtcMessageContent) o;
        if (!other.canEqual((Object) this)) return false;
        // roomId is a primitive and is compared with == first, before the object fields, which may
        // be null.
        if (this.getRoomId() != other.getRoomId()) return false;
        final Object this$actionType = this.getActionType();
        final Object other$actionType = other.getActionType();
        // actionType is compared with equals; two nulls count as equal, while one null against a
        // value counts as unequal.
        if (this$actionType == null ? other$actionType != null : !this$actionType.equals(other$actionType))
            return false;
        final Object this$sendToSessionSpecialIds = this.getSendToSessionSpecialIds();
        final Object other$sendToSessionSpecialIds = other.getSendToSessionSpecialIds();
        if (this$sendToSessionSpecialIds == null ? other$sendToSessionSpecialIds != null : !this$sendToSessionSpecialIds.equals(other$sendToSessionSpecialIds))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BroadcastTrtcMessageContent;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $roomId = this.getRoomId();
        // Folds roomId into 32 bits by XORing its halves, so room 7 contributes 7 and room
        // 4294967297 contributes 0, each added after the running result is multiplied by 59.
        result = result * PRIME + (int) ($roomId >>> 32 ^ $roomId);
        final Object $actionType = this.getActionType();
        result = result * PRIME + ($actionType == null ? 43 : $actionType.hashCode());
        final Object $sendToSessionSpecialIds = this.getSendToSessionSpecialIds();
        result = result * PRIME + ($sendToSessionSpecialIds == null ? 43 : $sendToSessionSpecialIds.hashCode());
        return result;
    }

    public String toString() {
        return "BroadcastTrtcMessageContent(roomId=" + this.getRoomId() + ", actionType=" + this.getActionType() + ", sendToSessionSpecialIds=" + this.getSendToSessionSpecialIds() + ")";
    }
}
