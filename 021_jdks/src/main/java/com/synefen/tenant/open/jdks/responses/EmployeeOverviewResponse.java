/*
 * Builds one row of a guard listing for JSON output and shapes its content by the search mode
 * passed in. The constructor, reached directly or through the static create factory, derives an
 * effective duty status from the raw status and a dispatchable flag, drops coordinates that fail
 * the location check, and then either fills the descriptive fields or nulls them when the mode is
 * SecurityResource. Because the class skips null properties when serialized, nulled fields vanish
 * from the row, so SecurityResource mode yields a slim record such as id, status, coordinates,
 * resource types and station type. No setters exist, so an instance does not change after
 * construction.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.infrastructures.valueTypes.GeoLocationValueType;
import com.synefen.tenant.open.jdks.requests.EmployeeSearchRequest;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Set;

/**
 * EmployeeOverviewResponse 保安员列表的基本信息
 */
@Schema(name = "EmployeeOverviewResponse", title = "EmployeeOverviewResponse 保安员列表的基本信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EmployeeOverviewResponse extends ResponseAbstract {

    /**
     * Set the same way in every search mode, so it is present in each serialized row.
     */
    @Schema(name = "id", title = "2.保安员id")
    private final String id;

    /**
     * 保安员姓名
     */
    @Schema(name = "name;", title = "保安员姓名")
    private final String name;

    @Schema(name = "idCardNo", title = "保安员身份证")
    private final String idCardNo;

    @Schema(name = "contact", title = "保安员联系方式")
    private final String contact;

    /**
     * Holds the effective status computed in the constructor, not necessarily the one passed in:
     * SignIn becomes SignOut when the guard is marked not dispatchable.
     */
    @Schema(name = "dutyStatus", title = "保安员签到状态; None: 离岗(未签到/离开驻勤点); SignIn: 在岗; SignOut: 离岗(签退/离开驻勤点)")
    private final DutySignInType dutyStatus;


    /**
     * Derived from dutyStatus rather than passed in, and null, and so omitted from JSON, in
     * SecurityResource mode.
     */
    @Schema(name = "dutyStatusText", title = "签到的文本描述; 保安员签到状态; None: 离岗(未签到/离开驻勤点); SignIn: 在岗; SignOut: 离岗(签退/离开驻勤点)")
    private String dutyStatusText;

    @Schema(name = "securityStationId", title = "驻勤点Id")
    private final String securityStationId;

    @Schema(name = "securityStationName", title = "驻勤点名称")
    private final String securityStationName;
    @Schema(name = "organizationId", title = "企业organizationId")
    private final String organizationId;
    @Schema(name = "companyName", title = "所在公司")
    private final String companyName;
    /**
     * Latitude and longitude are kept or nulled together, so a row never carries only one of them.
     */
    @Schema(name = "latitude", title = "保安员所在y轴坐标")
    private final Double latitude;
    @Schema(name = "longitude", title = "保安员所在x轴坐标")
    private final Double longitude;
    @Schema(name = "tencentUserId", title = "音视频的腾讯UserId")
    private final String tencentUserId;
    @Schema(name = "tenantImUserId", title = "用户本身的腾讯UserId")
    private final String tenantImUserId;
    @Schema(name = "cid", title = "APP设备Cid的值")
    private final String cid;

    /**
     * Boxed so it can be null in SecurityResource mode and drop out of the JSON, although the
     * constructor takes a primitive.
     */
    @Schema(name = "isDevice", title = "是否为硬件设备")
    private final Boolean isDevice;

    /**
     * Stores the caller's set reference without copying, so later changes to that set show through
     * the getter.
     */
    private final Set<String> followedDeviceNos;

    /**
     * Returns null whenever the row was built in SecurityResource mode, which leaves the flag out
     * of serialized output under the non-null rule; otherwise it returns the stored value.
     */
    public Boolean getIsDevice() {

        if (getSearchModel() == EmployeeSearchRequest.SearchModel.SecurityResource) {
            return null;
        } else {
            return this.isDevice;
        }
    }


    @Schema(name = "isFollowed", title = "是否关注")
    private final Boolean followed;

    /**
     * True only when the Tencent user id is non-null and non-empty, and null in SecurityResource
     * mode.
     */
    @Schema(name = "hasResource", title = "是否具有调度资源")
    private Boolean hasResource;

    @Schema(name = "superviseDepartId", title = "所属监管归属Id")
    private final String superviseDepartId;

    /**
     * Primitive, so it is always serialized, even in SecurityResource mode where
     * responsibleOfStationId itself is nulled.
     */
    @Schema(name = "stationResponsible", title = "是否为驻勤点负责人")
    private final boolean stationResponsible;

    @Schema(name = "responsibleOfStationId", title = "所负责的驻勤点Id")
    private final String responsibleOfStationId;


    /**
     * Assigned from resourceTypes in every mode and stored by reference.
     */
    @Schema(name = "rts", title = "资源类型: Security=保安;Population=社会力量;Proprietor=内保单位的甲方管理员;ProprietorManaged=内保单位管理的保安人员")
    private final Set<String> rts;

    @Schema(name = "proprietorCompanyId", title = "所服务的内保单位Id")
    private final String proprietorCompanyId;

    @Schema(name = "proprietorCompanyName", title = "所服务的内保单位信息")
    private final String proprietorCompanyName;


    /**
     * Excluded from JSON but read by getIsDevice; the constructor assigns it before anything else.
     */
    @JsonIgnore
    private EmployeeSearchRequest.SearchModel searchModel;


    @Schema(name = "projectName", title = "项目名称")
    private final String projectName;

    /**
     * Unlike projectName, this value is kept in both search modes.
     */
    @Schema(name = "stationType", title = "所在岗点的类型: 比如：马拉松中, 此值作为工作人员类型的Id;可以用于获取工作类型的名称")
    private final String stationType;


    /**
     * Order of steps matters here: the effective dutyStatus is fixed before dutyStatusText reads
     * it, and tencentUserId is assigned before hasResource reads it through its getter.
     */
    public EmployeeOverviewResponse(EmployeeSearchRequest.SearchModel searchMode,
                                    String id,
                                    String organizationId,
                                    String name,
                                    String idCardNo,
                                    String contact,
                                    String securityStationName,
                                    String companyName,
                                    Double latitude,
                                    Double longitude,
                                    DutySignInType dutyStatus,
                                    Boolean dispatchable,
                                    String tencentUserId,
                                    String tenantImUserId,
                                    String superviseDepartId,
                                    String securityStationId,
                                    boolean isDevice,
                                    String cid,
                                    Set<String> followedDeviceNos,
                                    boolean followed,
                                    String responsibleOfStationId,
                                    Set<String> resourceTypes,
                                    String proprietorCompanyId,
                                    String proprietorCompanyName,
                                    String projectId,
                                    String projectName,
                                    String stationType) {

        this.searchModel = searchMode;
        this.id = id;

        // Both coordinates go through the shared location check together; if it rejects the pair,
        // both fields become null and are omitted from the JSON.
        if (GeoLocationValueType.isValidLocation(latitude, longitude)) {
            this.latitude = latitude;
            this.longitude = longitude;
        } else {
            this.latitude = null;
            this.longitude = null;
        }

        // Only SignIn can change: with dispatchable false it is reported as SignOut, while a null
        // or true dispatchable leaves SignIn. None, SignOut and a null status pass through as
        // given.
        if (dutyStatus == DutySignInType.SignIn) {
            if (dispatchable != null && !dispatchable) {
                // 在岗但不可调度 则修改为临时离岗状态
                this.dutyStatus = DutySignInType.SignOut;
            } else {
                // 在岗且可调度 则是在岗
                this.dutyStatus = dutyStatus;
            }
        } else {
            // 离岗状态 则存储原来原有的离岗状态;
            this.dutyStatus = dutyStatus;
        }


        this.rts = resourceTypes;

        // Any mode other than SecurityResource, including a null mode, takes this full branch.
        if (searchMode != EmployeeSearchRequest.SearchModel.SecurityResource) {

            // Anything but SignIn, including None, SignOut and a null status, reads as off duty,
            // matching the two-way split in the field's schema text.
            this.dutyStatusText = (this.dutyStatus == DutySignInType.SignIn) ? "在岗" : "离岗";

            // Values that StringUtil reports as empty are replaced with "" so these three fields
            // still appear in the JSON, while the other fields keep nulls and are dropped.
            this.idCardNo = StringUtil.isEmpty(idCardNo) ? "" : idCardNo;
            this.contact = StringUtil.isEmpty(contact) ? "" : contact;
            this.projectName = projectName;
            this.stationType = stationType;
            this.name = name;
            this.organizationId = organizationId;
            this.companyName = companyName;
            this.cid = cid;
            this.tencentUserId = tencentUserId;
            this.tenantImUserId = tenantImUserId;
            this.securityStationId = securityStationId;
            this.securityStationName = StringUtil.isEmpty(securityStationName) ? "" : securityStationName;
            this.superviseDepartId = superviseDepartId;
            this.isDevice = isDevice;
            this.followedDeviceNos = followedDeviceNos;
            this.followed = followed;
            this.responsibleOfStationId = responsibleOfStationId;
            // Reads through getTencentUserId, so this line must stay after tencentUserId is
            // assigned above; for example "u1" gives true, while "" or null gives false.
            this.hasResource = (getTencentUserId() != null && getTencentUserId().length() > 0);
            this.proprietorCompanyId = proprietorCompanyId;
            this.proprietorCompanyName = proprietorCompanyName;

        } else {

            // Every descriptive field is nulled so the non-null rule strips it from the row; in
            // this branch stationType is the only argument kept.
            this.projectName = null;
            this.stationType = stationType;
            this.dutyStatusText = null;
            this.idCardNo = null;
            this.contact = null;
            this.companyName = null;
            this.cid = null;
            this.name = null;
            this.organizationId = null;
            this.tencentUserId = null;
            this.tenantImUserId = null;
            this.securityStationId = null;
            this.securityStationName = null;
            this.superviseDepartId = null;
            this.isDevice = null;
            this.followedDeviceNos = null;
            this.followed = null;
            this.hasResource = null;
            this.responsibleOfStationId = null;
            this.proprietorCompanyId = null;
            this.proprietorCompanyName = null;

        }


        // Computed from the parameter rather than the field, so it can be true even in
        // SecurityResource mode. An empty id or the literal "#1", compared case-insensitively,
        // yields false; any other id, for example "st-9", yields true.
        this.stationResponsible = !StringUtil.isEmpty(responsibleOfStationId) && !"#1".equalsIgnoreCase(responsibleOfStationId);

    }

    /**
     * Passes all 27 arguments straight to the constructor in the same order; since many are
     * Strings, a transposed pair compiles without error.
     */
    public static EmployeeOverviewResponse create(EmployeeSearchRequest.SearchModel searchMode,
                                                  String id,
                                                  String organizationId,
                                                  String name,
                                                  String idCardNo,
                                                  String contact,
                                                  String securityStationName,
                                                  String companyName,
                                                  Double latitude,
                                                  Double longitude,
                                                  DutySignInType dutyStatus,
                                                  Boolean dispatchable,
                                                  String tencentUserId,
                                                  String tenantImUserId,
                                                  String superviseDepartId,
                                                  String securityStationId,
                                                  boolean isDevice,
                                                  String cid,
                                                  Set<String> followedDeviceNos,
                                                  boolean followed,
                                                  String responsibleOfStationId,
                                                  Set<String> resourceTypes,
                                                  String proprietorCompanyId,
                                                  String proprietorCompanyName,
                                                  String projectId,
                                                  String projectName,
                                                  String stationType) {

        return new EmployeeOverviewResponse(
                searchMode,
                id,
                organizationId,
                name,
                idCardNo,
                contact,
                securityStationName,
                companyName,
                latitude,
                longitude,
                dutyStatus,
                dispatchable,
                tencentUserId,
                tenantImUserId,
                superviseDepartId,
                securityStationId,
                isDevice,
                cid,
                followedDeviceNos,
                followed,
                responsibleOfStationId,
                resourceTypes,
                proprietorCompanyId,
                proprietorCompanyName,
                projectId,
                projectName,
                stationType);
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Returns the effective status, which can differ from the status given to the constructor.
     */
    public DutySignInType getDutyStatus() {
        return dutyStatus;
    }

    public String getDutyStatusText() {
        return dutyStatusText;
    }

    public String getSecurityStationId() {
        return securityStationId;
    }

    public String getSecurityStationName() {
        return securityStationName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTencentUserId() {
        return tencentUserId;
    }

    public String getTenantImUserId() {
        return tenantImUserId;
    }

    public String getCid() {
        return cid;
    }

    public Set<String> getFollowedDeviceNos() {
        return followedDeviceNos;
    }

    public Boolean getFollowed() {
        return followed;
    }

    /**
     * Reflects tencentUserId as it stood at construction, and it cannot change afterwards because
     * no setter exists.
     */
    public Boolean getHasResource() {
        return hasResource;
    }

    public String getSuperviseDepartId() {
        return superviseDepartId;
    }

    public boolean isStationResponsible() {
        return stationResponsible;
    }

    public String getResponsibleOfStationId() {
        return responsibleOfStationId;
    }

    public Set<String> getRts() {
        return rts;
    }


    public String getProprietorCompanyId() {
        return proprietorCompanyId;
    }

    public String getProprietorCompanyName() {
        return proprietorCompanyName;
    }

    /**
     * Also decides what getIsDevice returns; the field's annotation keeps it out of JSON.
     */
    public EmployeeSearchRequest.SearchModel getSearchModel() {
        return searchModel;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStationType() {
        return stationType;
    }
}
