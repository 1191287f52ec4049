/*
 * Describes starting a roll call, which may be tied to a roll-call plan and one of its time
 * points. The targets are narrowed by three collections: supervising department ids, station ids
 * and station types. The nested DoActionOperatorInfo records which organization and employee
 * started the roll call. The outer command declares no validate of its own. The nested operator
 * type extends CommandAbstract and overrides validate to require the employee id.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Collection;

import org.springframework.util.StringUtils;

/**
 * 发起点名
 */
public class CreateRollCallCommand extends CommandAbstract {
    /**
     * 点名计划Id; 手动点名时为null
     */
    private final Long rollCallPlanId;
    /**
     * 对应于点名计划的时间点
     */
    private final String timeValue;
    /**
     * The three target collections are stored exactly as passed, with no copy and no null or empty
     * check. How an empty or null collection narrows the roll call is left to whoever reads them.
     */
    private final Collection<String> superviseDepartIds;
    private final Collection<String> securityStationIds;
    private final Collection<String> stationTypes;
    /**
     * The operator details are grouped in one nested object. This file never calls that object's
     * validate, so building the outer command does not by itself check the operator.
     */
    private final DoActionOperatorInfo operator;

    public CreateRollCallCommand(Long rollCallPlanId, String timeValue, Collection<String> superviseDepartIds,
                                 Collection<String> securityStationIds, Collection<String> stationTypes,
                                 DoActionOperatorInfo operator) {
        this.rollCallPlanId = rollCallPlanId;
        this.timeValue = timeValue;
        this.superviseDepartIds = superviseDepartIds;
        this.securityStationIds = securityStationIds;
        this.stationTypes = stationTypes;
        this.operator = operator;
    }

    public static CreateRollCallCommand create(Long rollCallPlanId, String timeValue, Collection<String> superviseDepartIds,
                                               Collection<String> securityStationIds, Collection<String> stationTypes,
                                               DoActionOperatorInfo operator) {
        return new CreateRollCallCommand(rollCallPlanId, timeValue, superviseDepartIds, securityStationIds, stationTypes, operator);
    }

    public Long getRollCallPlanId() {
        return rollCallPlanId;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public Collection<String> getSuperviseDepartIds() {
        return superviseDepartIds;
    }

    public Collection<String> getSecurityStationIds() {
        return securityStationIds;
    }

    public Collection<String> getStationTypes() {
        return stationTypes;
    }

    public DoActionOperatorInfo getOperator() {
        return operator;
    }

    /**
     * 发起点名的操作人员
     */
    public static class DoActionOperatorInfo extends CommandAbstract {
        /**
         * The organization id, the institutional value and name, and the employee id and name are
         * free strings. Only actionEmployeeId is required by validate.
         */
        private final String actionOrganizationId;
        private final String actionOrgInstitutional;
        private final String actionOrganizationName;
        private final String actionEmployeeId;
        private final String actionEmployeeName;

        public DoActionOperatorInfo(String actionOrganizationId, String actionOrgInstitutional, String actionOrganizationName,
                                    String actionEmployeeId, String actionEmployeeName) {
            this.actionOrganizationId = actionOrganizationId;
            this.actionOrgInstitutional = actionOrgInstitutional;
            this.actionOrganizationName = actionOrganizationName;
            this.actionEmployeeId = actionEmployeeId;
            this.actionEmployeeName = actionEmployeeName;
        }

        public static DoActionOperatorInfo create(String actionOrganizationId, String actionOrgInstitutional, String actionOrganizationName,
                                                  String actionEmployeeId, String actionEmployeeName) {
            return new DoActionOperatorInfo(actionOrganizationId, actionOrgInstitutional, actionOrganizationName,
                    actionEmployeeId, actionEmployeeName);
        }

        @Override
        public void validate() {
            // StringUtils.hasLength fails only for null or zero length, so an employee id of a
            // single space is accepted. The other four fields are not checked at all.
            if (!StringUtils.hasLength(this.actionEmployeeId)) {
                throw new ArgumentTenantException("操作点名的人员不能为空");
            }
        }

        public String getActionOrganizationId() {
            return actionOrganizationId;
        }

        public String getActionOrgInstitutional() {
            return actionOrgInstitutional;
        }

        public String getActionOrganizationName() {
            return actionOrganizationName;
        }

        public String getActionEmployeeId() {
            return actionEmployeeId;
        }

        public String getActionEmployeeName() {
            return actionEmployeeName;
        }
    }
}
