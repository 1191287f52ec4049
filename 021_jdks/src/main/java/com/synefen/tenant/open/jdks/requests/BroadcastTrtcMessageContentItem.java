/*
 * A single item for TRTC broadcasts, pairing a room id and an action with a Tencent user id, and
 * used as the element type of BroadcastTrtcMessageContent. It is filled through setters, either
 * directly after the no-argument constructor or by the create factory, and compares by value over
 * all three fields.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.TRTCActionType;

public class BroadcastTrtcMessageContentItem extends MessageContentItem {
    private long roomId;
    private TRTCActionType action;
    private String tencentUserId;

    /**
     * An empty instance has roomId 0 and a null action and tencentUserId until the setters run.
     */
    public BroadcastTrtcMessageContentItem() {

    }

    /**
     * Same effect as the no-argument constructor followed by the three setters; a null action or
     * tencentUserId is stored as is.
     */
    public static BroadcastTrtcMessageContentItem create(final long roomId, final TRTCActionType action, final String tencentUserId) {
        BroadcastTrtcMessageContentItem content = new BroadcastTrtcMessageContentItem();
        content.setRoomId(roomId);
        content.setAction(action);
        content.setTencentUserId(tencentUserId);
        return content;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public TRTCActionType getAction() {
        return this.action;
    }

    public String getTencentUserId() {
        return this.tencentUserId;
    }

    public void setRoomId(final long roomId) {
        this.roomId = roomId;
    }

    public void setAction(final TRTCActionType action) {
        this.action = action;
    }

    public void setTencentUserId(final String tencentUserId) {
        this.tencentUserId = tencentUserId;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BroadcastTrtcMessageContentItem)) return false;
        final BroadcastTrtcMessageContentItem other = (BroadcastTrtcMessageContentItem) o;
        if (!other.canEqual((Object) this)) return false;
        // The primitive roomId is compared first; the two reference fields then use null-aware
        // equals, so two items in the same room with both fields null compare equal.
        if (this.getRoomId() != other.getRoomId()) return false;
        final Object this$action = this.getAction();
        final Object other$action = other.getAction();
        if (this$action == null ? other$action != null : !this$action.equals(other$action)) return false;
        final Object this$tencentUserId = this.getTencentUserId();
        final Object other$tencentUserId = other.getTencentUserId();
        if (this$tencentUserId == null ? other$tencentUserId != null : !this$tencentUserId.equals(other$tencentUserId))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BroadcastTrtcMessageContentItem;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $roomId = this.getRoomId();
        result = result * PRIME + (int) ($roomId >>> 32 ^ $roomId);
        final Object $action = this.getAction();
        result = result * PRIME + ($action == null ? 43 : $action.hashCode());
        final Object $tencentUserId = this.getTencentUserId();
        // With roomId 0 and both references null, the hash is ((1 * 59 + 0) * 59 + 43) * 59 + 43,
        // which works out as 59, then 3524, then 207959.
        result = result * PRIME + ($tencentUserId == null ? 43 : $tencentUserId.hashCode());
        return result;
    }

    public String toString() {
        return "BroadcastTrtcMessageContentItem(roomId=" + this.getRoomId() + ", action=" + this.getAction() + ", tencentUserId=" + this.getTencentUserId() + ")";
    }
}
