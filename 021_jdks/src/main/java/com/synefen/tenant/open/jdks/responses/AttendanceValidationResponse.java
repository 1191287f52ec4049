/*
 * Builds the result of checking a check-in against a duty station. The station's location, allowed
 * range and face-check switch are fixed at construction, while an action code and a list of
 * alternative workstations are attached afterwards. Callers create the response, then call
 * generateActionCode and assignWorkstations; until then both fields read as null. Each alternative
 * workstation is a nested WorkstationValidationResponse that copies a WorkstationResponse and
 * carries its own action code, built from the employee id and its own id.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

@Schema(name = "AttendanceValidationResponse", title = "返回验证结果")
public class AttendanceValidationResponse extends ResponseAbstract {

    @Schema(name = "id", title = "驻勤点Id")
    private final String id;

    @Schema(name = "name", title = "驻勤点名称")
    private final String name;

    @Schema(name = "address", title = "驻勤点地址")
    private final String address;

    @Schema(name = "latitude", title = "驻勤点所在y轴坐标")
    private final Double latitude;

    @Schema(name = "longitude", title = "驻勤点所在x轴坐标")
    private final Double longitude;

    @Schema(name = "performRange", title = "驻勤点的执行范围（单位为米）")
    private final Double performRange;

    @Schema(name = "enableFaceValidation", title = "是否启用人脸验证; false为禁用人脸识别,其他则启用")
    private final boolean enableFaceValidation;

    @Schema(name = "ignoredPerformRangeLimited", title = "是否忽略执行范围的签到限制")
    private final boolean ignoredPerformRangeLimited;

    /**
     * Null until generateActionCode runs, which is why this field is not final.
     */
    @Schema(name = "actionCode", title = "用于下一步的提交签到/签退的动作依据")
    private String actionCode; // 用于下一步的提交签到/签退的动作依据

    @Schema(name = "workstations", title = "其他工作点(驻勤点/岗点/点位信息);当此集合为非空的时候, 签到的时候展示该列表，让用户进行弹框选择要签的点位信息")
    private Collection<WorkstationValidationResponse> workstations;

    public AttendanceValidationResponse(String id, String name, String address,
                                        Double latitude, Double longitude, Double performRange,
                                        boolean enableFaceValidation, boolean ignoredPerformRangeLimited) {

        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.performRange = performRange;
        this.enableFaceValidation = enableFaceValidation;
        this.ignoredPerformRangeLimited = ignoredPerformRangeLimited;
    }

    public static AttendanceValidationResponse create(String id, String name, String address,
                                                      Double latitude, Double longitude, Double performRange,
                                                      boolean enableFaceValidation, boolean ignoredPerformRangeLimited) {

        return new AttendanceValidationResponse(id, name, address, latitude, longitude,
                performRange, enableFaceValidation, ignoredPerformRangeLimited);
    }

    /**
     * Joins the two ids with '#'. For employeeId e1 and stationId s9 the code is e1#s9, and a null
     * argument becomes the text null.
     */
    public void generateActionCode(String employeeId, String stationId) {

        this.actionCode = String.format("%s#%s", employeeId, stationId);
    }

    /**
     * Only a one-element input is filtered. If that sole workstation has the same id as this
     * station, ignoring case, the stored list is empty; otherwise it holds that one entry. Null,
     * empty or larger inputs are stored as the very collection passed in.
     */
    public void assignWorkstations(Collection<WorkstationValidationResponse> workstations) {

        /* 当前驻勤点Id */
        String currentStationId = getId();
        // Defaults to the input itself, which covers null, empty and multi-element collections.
        Collection<WorkstationValidationResponse> matchedWorkStations = workstations;

        /* 只有一个点位信息的时候, 排除与当前驻勤点Id相同的点位信息 */
        if (!CollectionUtils.isEmpty(workstations) && workstations.size() == 1) {

            // Builds a new list rather than changing the caller's collection.
            matchedWorkStations = workstations.stream()
                    .filter(workstation -> !workstation.getId().equalsIgnoreCase(currentStationId))
                    .collect(Collectors.toList());
        }

        /* 完成设置 */
        this.workstations = matchedWorkStations;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getPerformRange() {
        return performRange;
    }

    public boolean isEnableFaceValidation() {
        return enableFaceValidation;
    }

    public boolean isIgnoredPerformRangeLimited() {
        return ignoredPerformRangeLimited;
    }

    public String getActionCode() {
        return actionCode;
    }

    public Collection<WorkstationValidationResponse> getWorkstations() {
        return workstations;
    }

    /* 其他工作点的返回结果 */
    public static class WorkstationValidationResponse extends WorkstationResponse {

        /**
         * Set per workstation by the constructor, independent of the enclosing response's own
         * flag.
         */
        @Schema(name = "ignoredPerformRangeLimited", title = "是否忽略执行范围的签到限制")
        private final boolean ignoredPerformRangeLimited;

        @Schema(name = "actionCode", title = "用于下一步的提交签到/签退的动作依据")
        private String actionCode; // 用于下一步的提交签到/签退的动作依据

        /**
         * Copies each field from the given response through its getters into the superclass
         * constructor, in the order that constructor takes. actionCode stays null.
         */
        public WorkstationValidationResponse(WorkstationResponse response, boolean ignoredPerformRangeLimited) {

            super(response.getId(), response.getLatitude(), response.getLongitude(),
                    response.getDisplayOrder(), response.getName(), response.getAddress(),
                    response.getPerformRange(), response.getReferenceType());
            this.ignoredPerformRangeLimited = ignoredPerformRangeLimited;
        }

        /**
         * Uses this workstation's own id, so for employee e1 and workstation w3 the code is e1#w3.
         */
        public void generateActionCode(String employeeId) {

            this.actionCode = String.format("%s#%s", employeeId, this.getId());
        }

        /**
         * Unlike the bare constructor, create also fills in actionCode, so use it when the code
         * must be present.
         */
        public static WorkstationValidationResponse create(String employeeId,
                                                           WorkstationResponse response,
                                                           boolean ignoredPerformRangeLimited) {

            WorkstationValidationResponse wvr = new WorkstationValidationResponse(response, ignoredPerformRangeLimited);
            wvr.generateActionCode(employeeId);

            return wvr;
        }

        public boolean isIgnoredPerformRangeLimited() {
            return ignoredPerformRangeLimited;
        }

        public String getActionCode() {
            return actionCode;
        }
    }
}
