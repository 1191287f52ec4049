/*
 * Carries the inputs for creating a roll call: an optional plan id and time value, three
 * collections of filter strings, and the operator who performs the action. Callers build it
 * through the static create factories, which fill every field through the setters; the
 * four-argument form passes null for the plan id and time value. Equality, hashing and the string
 * form all cover the same six fields. The nested operator type holds five identity strings that
 * are assigned only when it is constructed.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

public class CreateRollCallRequest extends RequestAbstract {

    /**
     * Nullable, and the shorter create overload leaves it null; equals and hashCode treat two
     * nulls as equal.
     */
    @Schema(name = "rollCallPlanId", title = "点名")
    private Long rollCallPlanId;

    /**
     * Free-form string with no format check here.
     */
    @Schema(name = "timeValue", title = "对应于点名轮换的time信息")
    private String timeValue;

    /**
     * The three collections are stored as given, so both null and empty are possible, and equals
     * and hashCode treat them as different values.
     */
    @Schema(name = "superviseDepartIds", title = "辖区列表")
    private Collection<String> superviseDepartIds;

    @Schema(name = "securityStationIds", title = "驻勤点Ids")
    private Collection<String> securityStationIds;

    @Schema(name = "stationTypes", title = "驻勤点类型")
    private Collection<String> stationTypes;

    /**
     * Compared through its own equals and hashed through its own hashCode, so whether two requests
     * are equal depends on how the operator type defines those methods.
     */
    private DoActionOperatorInfo operator;


    /**
     * Sets each field through its setter and keeps the three collections by reference, so later
     * changes the caller makes to them show through this request and change its hashCode.
     */
    public static CreateRollCallRequest create(
            Long rollCallPlanId,
            String timeValue,
            Collection<String> superviseDepartIds,
            Collection<String> securityStationIds,
            Collection<String> stationTypes,
            DoActionOperatorInfo operator) {

        CreateRollCallRequest rcr = new CreateRollCallRequest();

        rcr.setRollCallPlanId(rollCallPlanId);
        rcr.setTimeValue(timeValue);
        rcr.setSecurityStationIds(securityStationIds);
        rcr.setSuperviseDepartIds(superviseDepartIds);
        rcr.setStationTypes(stationTypes);
        rcr.setOperator(operator);

        return rcr;
    }

    /**
     * Used for a roll call with no plan or time slot; it delegates to the six-argument factory
     * with rollCallPlanId and timeValue both null.
     */
    public static CreateRollCallRequest create(
            Collection<String> superviseDepartIds,
            Collection<String> securityStationIds,
            Collection<String> stationTypes,
            DoActionOperatorInfo operator) {

        return create(null, null, superviseDepartIds, securityStationIds, stationTypes, operator);
    }

    public Long getRollCallPlanId() {
        return this.rollCallPlanId;
    }

    public String getTimeValue() {
        return this.timeValue;
    }

    public Collection<String> getSuperviseDepartIds() {
        return this.superviseDepartIds;
    }

    public Collection<String> getSecurityStationIds() {
        return this.securityStationIds;
    }

    public Collection<String> getStationTypes() {
        return this.stationTypes;
    }

    public DoActionOperatorInfo getOperator() {
        return this.operator;
    }

    public void setRollCallPlanId(final Long rollCallPlanId) {
        this.rollCallPlanId = rollCallPlanId;
    }

    public void setTimeValue(final String timeValue) {
        this.timeValue = timeValue;
    }

    public void setSuperviseDepartIds(final Collection<String> superviseDepartIds) {
        this.superviseDepartIds = superviseDepartIds;
    }

    public void setSecurityStationIds(final Collection<String> securityStationIds) {
        this.securityStationIds = securityStationIds;
    }

    public void setStationTypes(final Collection<String> stationTypes) {
        this.stationTypes = stationTypes;
    }

    public void setOperator(final DoActionOperatorInfo operator) {
        this.operator = operator;
    }

    public String toString() {
        return "CreateRollCallRequest(rollCallPlanId=" + this.getRollCallPlanId() + ", timeValue=" + this.getTimeValue() + ", superviseDepartIds=" + this.getSuperviseDepartIds() + ", securityStationIds=" + this.getSecurityStationIds() + ", stationTypes=" + this.getStationTypes() + ", operator=" + this.getOperator() + ")";
    }

    /**
     * Compares field by field, and a null field matches only a null field. The collections use
     * their own equals, so a List and a Set holding the same strings do not match, and two lists
     * match only when their elements are in the same order.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateRollCallRequest)) return false;
        final CreateRollCallRequest other = (CreateRollCallRequest) o;
        // The reverse canEqual check keeps equals symmetric when a subclass narrows what it can
        // equal.
        if (!other.canEqual((Object) this)) return false;
        final Object this$rollCallPlanId = this.getRollCallPlanId();
        final Object other$rollCallPlanId = other.getRollCallPlanId();
        if (this$rollCallPlanId == null ? other$rollCallPlanId != null : !this$rollCallPlanId.equals(other$rollCallPlanId))
            return false;
        final Object this$timeValue = this.getTimeValue();
        final Object other$timeValue = other.getTimeValue();
        if (this$timeValue == null ? other$timeValue != null : !this$timeValue.equals(other$timeValue)) return false;
        final Object this$superviseDepartIds = this.getSuperviseDepartIds();
        final Object other$superviseDepartIds = other.getSuperviseDepartIds();
        if (this$superviseDepartIds == null ? other$superviseDepartIds != null : !this$superviseDepartIds.equals(other$superviseDepartIds))
            return false;
        final Object this$securityStationIds = this.getSecurityStationIds();
        final Object other$securityStationIds = other.getSecurityStationIds();
        if (this$securityStationIds == null ? other$securityStationIds != null : !this$securityStationIds.equals(other$securityStationIds))
            return false;
        final Object this$stationTypes = this.getStationTypes();
        final Object other$stationTypes = other.getStationTypes();
        if (this$stationTypes == null ? other$stationTypes != null : !this$stationTypes.equals(other$stationTypes))
            return false;
        final Object this$operator = this.getOperator();
        final Object other$operator = other.getOperator();
        if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CreateRollCallRequest;
    }

    /**
     * Starts at 1 and folds in each field as result * 59 + fieldHash, using 43 for a null field.
     * With all six fields null the running value goes 102, 6061, 357642, 21100921, 1244954382,
     * then wraps past the int range to 437864549.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $rollCallPlanId = this.getRollCallPlanId();
        result = result * PRIME + ($rollCallPlanId == null ? 43 : $rollCallPlanId.hashCode());
        final Object $timeValue = this.getTimeValue();
        result = result * PRIME + ($timeValue == null ? 43 : $timeValue.hashCode());
        final Object $superviseDepartIds = this.getSuperviseDepartIds();
        result = result * PRIME + ($superviseDepartIds == null ? 43 : $superviseDepartIds.hashCode());
        final Object $securityStationIds = this.getSecurityStationIds();
        result = result * PRIME + ($securityStationIds == null ? 43 : $securityStationIds.hashCode());
        final Object $stationTypes = this.getStationTypes();
        result = result * PRIME + ($stationTypes == null ? 43 : $stationTypes.hashCode());
        final Object $operator = this.getOperator();
        result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
        return result;
    }

    /**
     * Identifies the acting organization and employee; its five fields are private, have no
     * setters and are assigned only in the constructor.
     */
    public static class DoActionOperatorInfo extends RequestAbstract {
        private String actionOrgInstitutional;
        private String actionOrganizationId;
        private String actionOrganizationName;
        private String actionEmployeeId;
        private String actionEmployeeName;

        /**
         * Takes the organization id first and the institutional value second, which differs from
         * the field declaration order, so callers passing arguments by position must follow this
         * parameter list.
         */
        public DoActionOperatorInfo(
                String actionOrganizationId,
                String actionOrgInstitutional,
                String actionOrganizationName,
                String actionEmployeeId,
                String actionEmployeeName) {
            this.actionOrganizationId = actionOrganizationId;
            this.actionOrganizationName = actionOrganizationName;
            this.actionEmployeeId = actionEmployeeId;
            this.actionEmployeeName = actionEmployeeName;
            this.actionOrgInstitutional = actionOrgInstitutional;
        }

        /**
         * Passes its arguments straight through to the constructor in the same order.
         */
        public static DoActionOperatorInfo create(
                String actionOrganizationId, String actionOrgInstitutional, String actionOrganizationName, String actionEmployeeId, String actionEmployeeName) {

            return new DoActionOperatorInfo(
                    actionOrganizationId,
                    actionOrgInstitutional,
                    actionOrganizationName,
                    actionEmployeeId,
                    actionEmployeeName);
        }

        public String getActionOrgInstitutional() {
            return actionOrgInstitutional;
        }

        public String getActionOrganizationId() {
            return this.actionOrganizationId;
        }

        public String getActionOrganizationName() {
            return this.actionOrganizationName;
        }

        public String getActionEmployeeId() {
            return this.actionEmployeeId;
        }

        public String getActionEmployeeName() {
            return this.actionEmployeeName;
        }

    }


}
