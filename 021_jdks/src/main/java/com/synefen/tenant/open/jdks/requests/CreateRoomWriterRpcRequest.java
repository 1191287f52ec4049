/*
 * Carries the request for opening a dispatch room: the users who join, the communication mode, a
 * numeric dispatch kind, the reason type with its reference number, and the desk type. Each user
 * is a nested RoomUserRequest holding ids for the employee, organization, audio-video account,
 * station and supervising department, plus a sponsor flag. Both classes are plain mutable holders
 * with no constructor logic, so every field is null, 0 or false until a setter runs. In each
 * class, equality and hashing check the primitive field first and then every reference field in a
 * null-safe way.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

/**
 * The OpenAPI schema metadata only documents the type; nothing in this class enforces it.
 */
@Schema(name = "CreateRoomWriterRpcRequest", title = "CreateRoomWriterRpcRequest 调度前的联动值验证及开放房间")
public class CreateRoomWriterRpcRequest extends RequestAbstract {

    /**
     * Compared with the collection's own equals; for standard List and Set implementations that
     * calls RoomUserRequest.equals on each element.
     */
    @Schema(name = "roomUsers", title = "加入房间的人员")
    private Collection<RoomUserRequest> roomUsers;
    @Schema(name = "communicatedType", title = "communicatedType 沟通方式: Audio 音频;Video 视频")
    private CommunicatedType communicatedType;

    /**
     * Plain int that stays 0 when never set; the documented values 1 and 2 are not checked
     * anywhere in this class.
     */
    @Schema(name = "yardmanType", title = "1; 音视频调度, 2 视频上拉")
    private int yardmanType;

    /**
     * Enum-typed, so equals compares constants by identity. Its hashCode is the object identity
     * hash, which can differ between JVM runs. The same holds for communicatedType and deskType.
     */
    @Schema(name = "referenceType", title = "Normal; 常规调度, Sos 一键报警调度； RollCall： 督导点名")
    private DispatchReasonType referenceType;

    /**
     * Free-form string paired with referenceType; nothing here ties the two together.
     */
    @Schema(name = "referenceNumber", title = "引用的数据")
    private String referenceNumber;

    /**
     * Compared and hashed the same way as referenceType.
     */
    @Schema(name = "deskType", title = "调度台类型;Proprietor=内保调度台; Normal=正常的指挥调度台;TemporarySecurity=临保业务")
    private DeskType deskType;

    public Collection<RoomUserRequest> getRoomUsers() {
        return this.roomUsers;
    }

    public CommunicatedType getCommunicatedType() {
        return this.communicatedType;
    }

    public int getYardmanType() {
        return this.yardmanType;
    }

    public DispatchReasonType getReferenceType() {
        return this.referenceType;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public DeskType getDeskType() {
        return this.deskType;
    }

    /**
     * Stores the caller's collection reference, so later additions to that collection change this
     * request's equality and hash.
     */
    public void setRoomUsers(final Collection<RoomUserRequest> roomUsers) {
        this.roomUsers = roomUsers;
    }

    public void setCommunicatedType(final CommunicatedType communicatedType) {
        this.communicatedType = communicatedType;
    }

    public void setYardmanType(final int yardmanType) {
        this.yardmanType = yardmanType;
    }

    public void setReferenceType(final DispatchReasonType referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setDeskType(final DeskType deskType) {
        this.deskType = deskType;
    }

    /**
     * For standard collections, printing roomUsers calls each RoomUserRequest's own toString.
     */
    public String toString() {
        return "CreateRoomWriterRpcRequest(roomUsers=" + this.getRoomUsers() + ", communicatedType=" + this.getCommunicatedType() + ", yardmanType=" + this.getYardmanType() + ", referenceType=" + this.getReferenceType() + ", referenceNumber=" + this.getReferenceNumber() + ", deskType=" + this.getDeskType() + ")";
    }

    /**
     * Checks yardmanType first as a cheap primitive comparison, then each reference field, where
     * null matches only null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateRoomWriterRpcRequest)) return false;
        final CreateRoomWriterRpcRequest other = (CreateRoomWriterRpcRequest) o;
        // Asking the other object's canEqual keeps the relation symmetric if a subclass restricts
        // equality.
        if (!other.canEqual((Object) this)) return false;
        if (this.getYardmanType() != other.getYardmanType()) return false;
        final Object this$roomUsers = this.getRoomUsers();
        final Object other$roomUsers = other.getRoomUsers();
        if (this$roomUsers == null ? other$roomUsers != null : !this$roomUsers.equals(other$roomUsers)) return false;
        final Object this$communicatedType = this.getCommunicatedType();
        final Object other$communicatedType = other.getCommunicatedType();
        if (this$communicatedType == null ? other$communicatedType != null : !this$communicatedType.equals(other$communicatedType))
            return false;
        final Object this$referenceType = this.getReferenceType();
        final Object other$referenceType = other.getReferenceType();
        if (this$referenceType == null ? other$referenceType != null : !this$referenceType.equals(other$referenceType))
            return false;
        final Object this$referenceNumber = this.getReferenceNumber();
        final Object other$referenceNumber = other.getReferenceNumber();
        if (this$referenceNumber == null ? other$referenceNumber != null : !this$referenceNumber.equals(other$referenceNumber))
            return false;
        final Object this$deskType = this.getDeskType();
        final Object other$deskType = other.getDeskType();
        if (this$deskType == null ? other$deskType != null : !this$deskType.equals(other$deskType)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CreateRoomWriterRpcRequest;
    }

    /**
     * Adds yardmanType as its raw int value rather than a hash. For a freshly built request the
     * running value is 1*59+0=59, then 59*59+43=3524 once the null roomUsers is folded in, and it
     * continues with 43 for each remaining null field.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getYardmanType();
        final Object $roomUsers = this.getRoomUsers();
        result = result * PRIME + ($roomUsers == null ? 43 : $roomUsers.hashCode());
        final Object $communicatedType = this.getCommunicatedType();
        result = result * PRIME + ($communicatedType == null ? 43 : $communicatedType.hashCode());
        final Object $referenceType = this.getReferenceType();
        result = result * PRIME + ($referenceType == null ? 43 : $referenceType.hashCode());
        final Object $referenceNumber = this.getReferenceNumber();
        result = result * PRIME + ($referenceNumber == null ? 43 : $referenceNumber.hashCode());
        final Object $deskType = this.getDeskType();
        result = result * PRIME + ($deskType == null ? 43 : $deskType.hashCode());
        return result;
    }

    /**
     * One participant of the room; its six fields default to null or false and change only through
     * setters.
     */
    public static class RoomUserRequest extends RequestAbstract {

        @Schema(name = "employeeId", title = "保安员的Id")
        private String employeeId;

        @Schema(name = "organizationId", title = "企业Id")
        private String organizationId;

        /**
         * Account id for the audio-video service, kept separate from employeeId; nothing here
         * links the two.
         */
        @Schema(name = "tencentUserId", title = "音视频Id")
        private String tencentUserId;

        @Schema(name = "securityStationId", title = "驻勤点Id")
        private String securityStationId;

        @Schema(name = "superviseDepartId", title = "监管归属Id")
        private String superviseDepartId;

        /**
         * The schema name is sponsor while the field is isSponsor; the accessors isSponsor() and
         * setSponsor() follow bean naming for a boolean property called sponsor.
         */
        @Schema(name = "sponsor", title = "是否为调度发起人")
        private boolean isSponsor;

        public String getEmployeeId() {
            return this.employeeId;
        }

        public String getOrganizationId() {
            return this.organizationId;
        }

        public String getTencentUserId() {
            return this.tencentUserId;
        }

        public String getSecurityStationId() {
            return this.securityStationId;
        }

        public String getSuperviseDepartId() {
            return this.superviseDepartId;
        }


        public boolean isSponsor() {
            return this.isSponsor;
        }


        public void setEmployeeId(final String employeeId) {
            this.employeeId = employeeId;
        }

        public void setOrganizationId(final String organizationId) {
            this.organizationId = organizationId;
        }

        public void setTencentUserId(final String tencentUserId) {
            this.tencentUserId = tencentUserId;
        }

        public void setSecurityStationId(final String securityStationId) {
            this.securityStationId = securityStationId;
        }

        public void setSuperviseDepartId(final String superviseDepartId) {
            this.superviseDepartId = superviseDepartId;
        }

        public void setSponsor(final boolean isSponsor) {
            this.isSponsor = isSponsor;
        }

        /**
         * Prints the flag under the label isSponsor, not under the schema name sponsor.
         */
        public String toString() {
            return "CreateRoomWriterRpcRequest.RoomUserRequest(employeeId=" + this.getEmployeeId() + ", organizationId=" + this.getOrganizationId() + ", tencentUserId=" + this.getTencentUserId() + ", securityStationId=" + this.getSecurityStationId() + ", superviseDepartId=" + this.getSuperviseDepartId() + ", isSponsor=" + this.isSponsor() + ")";
        }

        /**
         * Compares the sponsor flag first, then the five string ids in declaration order, each in
         * a null-safe way.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof RoomUserRequest)) return false;
            final RoomUserRequest other = (RoomUserRequest) o;
            // The reverse canEqual call keeps equality symmetric for subclasses.
            if (!other.canEqual((Object) this)) return false;
            if (this.isSponsor() != other.isSponsor()) return false;
            final Object this$employeeId = this.getEmployeeId();
            final Object other$employeeId = other.getEmployeeId();
            if (this$employeeId == null ? other$employeeId != null : !this$employeeId.equals(other$employeeId))
                return false;
            final Object this$organizationId = this.getOrganizationId();
            final Object other$organizationId = other.getOrganizationId();
            if (this$organizationId == null ? other$organizationId != null : !this$organizationId.equals(other$organizationId))
                return false;
            final Object this$tencentUserId = this.getTencentUserId();
            final Object other$tencentUserId = other.getTencentUserId();
            if (this$tencentUserId == null ? other$tencentUserId != null : !this$tencentUserId.equals(other$tencentUserId))
                return false;
            final Object this$securityStationId = this.getSecurityStationId();
            final Object other$securityStationId = other.getSecurityStationId();
            if (this$securityStationId == null ? other$securityStationId != null : !this$securityStationId.equals(other$securityStationId))
                return false;
            final Object this$superviseDepartId = this.getSuperviseDepartId();
            final Object other$superviseDepartId = other.getSuperviseDepartId();
            if (this$superviseDepartId == null ? other$superviseDepartId != null : !this$superviseDepartId.equals(other$superviseDepartId))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof RoomUserRequest;
        }

        /**
         * Folds in the sponsor flag as 79 for true and 97 for false before the string fields. A
         * default instance goes 1*59+97=156, then 156*59+43=9247 for the null employeeId, and so
         * on with 43 for each null field.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + (this.isSponsor() ? 79 : 97);
            final Object $employeeId = this.getEmployeeId();
            result = result * PRIME + ($employeeId == null ? 43 : $employeeId.hashCode());
            final Object $organizationId = this.getOrganizationId();
            result = result * PRIME + ($organizationId == null ? 43 : $organizationId.hashCode());
            final Object $tencentUserId = this.getTencentUserId();
            result = result * PRIME + ($tencentUserId == null ? 43 : $tencentUserId.hashCode());
            final Object $securityStationId = this.getSecurityStationId();
            result = result * PRIME + ($securityStationId == null ? 43 : $securityStationId.hashCode());
            final Object $superviseDepartId = this.getSuperviseDepartId();
            result = result * PRIME + ($superviseDepartId == null ? 43 : $superviseDepartId.hashCode());
            return result;
        }
    }
}
