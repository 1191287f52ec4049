/*
 * Keeps the current thread's employee as a TenantUserModel in a static ThreadLocal and answers
 * scope questions about that user. The model is built from a UserDetailResponse and a
 * PermissionModel. init fills the slot, get reads it back on the same thread, and reset clears it;
 * because the slot is static, every instance of this class sees the same per-thread value.
 * TenantUserModel fixes its identity and permission fields at creation, while device-desk scopes,
 * security-employee details and organization info are attached later through its assign methods.
 * Scope queries filter the desk scopes by their begin and end timestamps against the current time,
 * and PermissionModel normalises its id collections once in its constructor.
 */
package com.synefen.tenant.bcx.infrastructures;

import com.synefen.tenant.bcx.infrastructures.constants.BusinessConstants;
import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.io.Serializable;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class TenantEmployeeContext implements ContextAware<TenantEmployeeContext.TenantUserModel> {
    public static final String CURRENT_TENANT_USER_INFO = "API.CURRENT_TENANT_USER_INFO";
    /**
     * The value set on a thread stays there until init or reset replaces it, so a pooled thread
     * keeps the previous user unless reset is called.
     */
    private static final ThreadLocal<TenantUserModel> _userContextThread = new ThreadLocal<>();
    private Supplier<Collection<TenantDeviceDeskServiceScopeModel>> deviceDeskServiceScopesSupplier;
    private Supplier<TenantSecurityEmployeeModel> tenantSecurityEmployeeSupplier;

    @Override
    public TenantUserModel get() {
        // Returns null on a thread where nothing was stored, or after reset.
        return _userContextThread.get();
    }

    @Override
    public void init(TenantUserModel data) {
        // Stores the given model without copying it and replaces any model already held for this
        // thread.
        _userContextThread.set(data);
    }

    /**
     * userDetailResponse must be non-null because its getters are called directly. The stored
     * model is the same object that is returned, so anything the caller later attaches with the
     * assign methods is also visible through get on this thread.
     */
    public TenantUserModel init(UserDetailResponse userDetailResponse, PermissionModel permissionModel) {
        TenantUserModel userModel = TenantUserModel.create(userDetailResponse.getId(), userDetailResponse.getEmployeeId(), userDetailResponse.getName(), userDetailResponse.getIdCardNo(), userDetailResponse.getOrganizationId(),
                userDetailResponse.getCLevel(), userDetailResponse.getImNum(), userDetailResponse.getSupervise(), permissionModel);
        // Organization info is attached right away, so getOrgName, getOrgLatitude and the other
        // organization getters return values instead of null.
        userModel.assignOrganizationInfo(OrganizationInfoModel.create(
                userDetailResponse.getOrgName(),
                userDetailResponse.getOrgLatitude(),
                userDetailResponse.getOrgLongitude(),
                userDetailResponse.getIndustry(),
                userDetailResponse.getInstitutional(),
                userDetailResponse.getSuperviseRegionCode()
        ));

        _userContextThread.set(userModel);
        return userModel;

    }

    public void reset() {
        // After this, get returns null on this thread until init runs again.
        _userContextThread.set(null);
    }

    /**
     * The identity and permission fields are final. Scopes, security employee, organization info
     * and the cached traffic tag are filled in after creation and start as null.
     */
    public static class TenantUserModel implements Serializable {
        private static final long serialVersionUID = 8880000001L;
        private final String employeeId;
        private final String name;
        private final String idCardNo;
        private final String organizationId;
        private final int cLevel;
        private final PermissionModel permission;
        private final String imNum;
        private final boolean supervise;
        private String id;
        private Collection<TenantDeviceDeskServiceScopeModel> deviceDeskServiceScopes;
        private TenantSecurityEmployeeModel tenantSecurityEmployee;
        private OrganizationInfoModel organizationInfo;
        /**
         * Cache for getTrafficTag, which fills it on first successful use.
         */
        private String trafficTag;

        private TenantUserModel(String id, String employeeId, String name, String idCardNo, String organizationId, int cLevel, String imNum, Boolean supervise,
                                PermissionModel permission) {
            this.id = id;
            this.employeeId = employeeId;
            this.name = name;
            this.idCardNo = idCardNo;
            this.organizationId = organizationId;
            this.cLevel = cLevel;
            this.permission = permission;
            this.imNum = imNum;
            // A null supervise flag becomes false, so isSupervise can always return a primitive.
            this.supervise = supervise == null ? false : supervise;
        }


        public static TenantUserModel create(String id, String employeeId, String name, String idCardNo, String organizationId, int cLevel, String imNum, Boolean supervise, PermissionModel permission) {
            return new TenantUserModel(id, employeeId, name, idCardNo, organizationId, cLevel, imNum, supervise, permission);
        }

        public String getId() {
            return id;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getName() {
            return name;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public int getCLevel() {
            return cLevel;
        }

        public PermissionModel getPermission() {
            return permission;
        }

        public String getImNum() {
            return imNum;
        }

        public boolean isSupervise() {
            return this.supervise;
        }

        public Collection<TenantDeviceDeskServiceScopeModel> getDeviceDeskServiceScopes() {
            return this.deviceDeskServiceScopes;
        }

        /**
         * Returns Platform for every user, whatever the other fields hold.
         */
        public MetaCreatorReferenceType getUserType() {
            return MetaCreatorReferenceType.Platform;
        }

        public TenantSecurityEmployeeModel getTenantSecurityEmployee() {
            return this.tenantSecurityEmployee;
        }

        /**
         * Writes a five-entry string map under the key "current", replacing any earlier "current"
         * entry, and returns the same map. The map must be non-null and mutable. Both
         * "organizationId" and "domainId" carry the organization id.
         */
        public Map<String, Object> fillAndReturnMap(Map<String, Object> map) {
            TenantUserModel userModel = this;
            Map<String, String> userInfo = new HashMap<>();
            userInfo.put("id", userModel.getId());
            userInfo.put("name", userModel.getName());
            userInfo.put("organizationId", userModel.getOrganizationId());
            userInfo.put("domainId", userModel.getOrganizationId());
            userInfo.put("idCardNo", userModel.getIdCardNo());
            map.put("current", userInfo);

            return map;
        }

        /***
         * 获取纬度
         *
         * @return
         */
        public Double getOrgLatitude() {
            // Like the other organization getters, this returns null until assignOrganizationInfo
            // has been given a non-null model.
            if (organizationInfo == null) return null;
            return organizationInfo.getLatitude();
        }

        /***
         * 获取经度
         *
         * @return
         */
        public Double getOrgLongitude() {
            if (organizationInfo == null) return null;
            return organizationInfo.getLongitude();
        }

        public String getOrgIndustry() {
            if (organizationInfo == null) return null;
            return organizationInfo.getIndustry();
        }

        public String getOrgInstitutional() {
            if (organizationInfo == null) return null;
            return organizationInfo.getInstitutional();
        }

        public String getSuperviseRegionCode() {
            if (organizationInfo == null) return null;
            return organizationInfo.getSuperviseRegionCode();
        }

        /**
         * Takes the first three characters of the supervise region code, so a code of "330102"
         * gives "330". A null code or one shorter than three characters throws inside the try, and
         * the exception is swallowed. The cache then stays null, so the derivation is tried again
         * on the next call. Once a tag is cached, later organization info no longer changes it.
         */
        public String getTrafficTag() {
            if (this.trafficTag == null) {
                try {
                    this.trafficTag = getSuperviseRegionCode().substring(0, 3);
                } catch (Exception e) {

                }
            }
            return this.trafficTag;
        }

        public String getOrgName() {
            if (organizationInfo == null) return null;
            return organizationInfo.getName();
        }

        public boolean isDomainAdmin() {
            var permissionModel = this.getPermission();
            // With no permission model the user is never a domain admin.
            if (permissionModel == null) return false;
            return this.getPermission().isDomainAdmin();
        }

        /**
         * Returns the union of the permission's sub-scope company ids and the user's own
         * organization id. Duplicates collapse in the HashSet and the array order is not defined.
         * For example, sub-scopes {A, B} with organization B give two entries, and no permission
         * model gives just the organization id.
         */
        public String[] getNoSuperviseScopePermissions() {
            Collection<String> allScopes = new HashSet<>();
            if (this.permission != null && this.permission.getSubScopeCompanyIds() != null) {
                allScopes.addAll(this.permission.getSubScopeCompanyIds());
            }
            allScopes.add(this.getOrganizationId());

            return allScopes.toArray(String[]::new);
        }

        public void assignDeviceDeskServiceScopes(Collection<TenantDeviceDeskServiceScopeModel> deviceDeskServiceScopes) {
            this.deviceDeskServiceScopes = deviceDeskServiceScopes;
        }

        public void assignTenantSecurityEmployee(TenantSecurityEmployeeModel tenantSecurityEmployee) {
            this.tenantSecurityEmployee = tenantSecurityEmployee;
        }

        public void assignOrganizationInfo(OrganizationInfoModel organizationInfo) {
            this.organizationInfo = organizationInfo;
        }

        /**
         * Returns an empty array when no scopes were assigned. Otherwise it keeps only currently
         * valid scopes, drops blank ids and "#1" (compared case-insensitively), and keeps
         * duplicates in the order of the scope collection.
         */
        public String[] getAssignedSuperviseDepartIds() {
            if (this.getDeviceDeskServiceScopes() == null) return new String[0];

            // 排除未授权的数据
            var superviseDepartIds = this.getValidDeskServiceScopes()
                    .stream().map(um -> um.getAssignedSuperviseDepartId())
                    .filter(departId -> !StringUtil.isEmpty(departId) && !departId.equalsIgnoreCase("#1"))
                    .collect(Collectors.toList());


            return superviseDepartIds.toArray(new String[superviseDepartIds.size()]);
        }


        // 筛选出当前有效的用户授权
        private Collection<TenantDeviceDeskServiceScopeModel> getValidDeskServiceScopes() {
            // Returns the shared immutable empty list when there is nothing to filter, so callers
            // must not add to the result.
            if (this.getDeviceDeskServiceScopes() == null || this.getDeviceDeskServiceScopes().isEmpty()) {
                return Collections.EMPTY_LIST;
            }

            // 授权范围: 1:没有过期日期,2:只要当前在有效期内
            var now = Timestamp.from(Instant.now());
            // A scope with no end date is kept whatever its begin date. Otherwise both comparisons
            // are strict: begin must be before now and end after now. A missing begin counts as
            // the earliest possible time. For example, begin null with end tomorrow is kept, begin
            // tomorrow with end null is kept, and end yesterday is dropped.
            var validUserMaps = this.getDeviceDeskServiceScopes().stream().filter(o -> {
                var beginDate = o.getBeginDate();
                if (beginDate == null) {
                    beginDate = new Timestamp(Long.MIN_VALUE);
                }

                // && binds tighter than ||, so the begin check applies only when an end date is
                // present.
                var flag = o.getEndDate() == null || beginDate.before(now) && o.getEndDate().after(now);
                return flag;
            }).collect(Collectors.toList());
            return validUserMaps;
        }

        /**
         * Adds to the given ids the assigned supervise depart id of each valid scope whose own id
         * appears in the input. Example: input {s1, d9} with valid scope s1 assigned to d2 gives
         * {s1, d9, d2}. A null or empty input, or no valid scopes, returns the very same input
         * reference. Otherwise a new HashSet is returned and the input order is lost.
         */
        public Collection<String> getRelativeSameSelectedDepartIds(Collection<String> departIds) {
            if (departIds == null || departIds.isEmpty()) return departIds;

            var scopeModels = getValidDeskServiceScopes();
            if (scopeModels == null || scopeModels.isEmpty()) return departIds;

            var unionMatchedDepartIds = scopeModels.stream().filter(o -> departIds.contains(o.getId()))
                    .map(o -> o.getAssignedSuperviseDepartId())
                    .collect(Collectors.toSet());

            var mergedDepartIds = new HashSet<String>();
            mergedDepartIds.addAll(departIds);
            mergedDepartIds.addAll(unionMatchedDepartIds);

            return mergedDepartIds;
        }

        /**
         * Returns exactly the supervise flag from creation, with null already turned into false.
         */
        public boolean isSuperviseDepartRole() {
            return this.isSupervise();
        }

        /***
         * 获取当前员工的安保单位ID
         * @return
         */
        public String getSecurityStationId() {
            // This and the other security getters below return null until
            // assignTenantSecurityEmployee has been called with a non-null model.
            var securityEmployee = this.getTenantSecurityEmployee();
            if (securityEmployee == null) return null;
            return securityEmployee.getSecurityStationId();
        }

        /***
         * 获取安保单位关联的监管单位ID
         * @return
         */
        public String getSuperviseDepartId() {
            var securityEmployee = this.getTenantSecurityEmployee();
            if (securityEmployee == null) return null;
            return securityEmployee.getSuperviseDepartId();
        }

        /***
         * 获取安保单位关联的监管单位名称
         * @return
         */
        public String getSuperviseDepartName() {
            var securityEmployee = this.getTenantSecurityEmployee();
            if (securityEmployee == null) return null;
            return securityEmployee.getSuperviseDepartName();
        }

        /***
         * 获取当前员工的身份证
         * @return
         */
        public String getTenantUserIdCard() {
            var securityEmployee = this.getTenantSecurityEmployee();
            if (securityEmployee == null) return null;
            return securityEmployee.getTenantUserIdCard();
        }

        /***
         * 获取当前员工的音视频(腾讯)用户ID
         * @return
         */
        public String getTencentUserId() {
            var securityEmployee = this.getTenantSecurityEmployee();
            if (securityEmployee == null) return null;
            return securityEmployee.getTencentUserId();
        }

        /***
         * 所选的监管部门中属于当前用户授权范围的部分; 未选择(或所选的均未授权)时返回全部授权的监管部门
         * @param selectedDepartIds 所选的监管部门
         * @return
         */
        public Collection<String> getMatchedSuperviseDepartIds(Collection<String> selectedDepartIds) {
            // Example: assigned [d1, d2] with selected [d2, d3, d2] gives [d2]; selected [d3],
            // empty or null gives [d1, d2]. The fallback list comes from Arrays.asList, so it is
            // fixed-size.
            var assignedDepartIds = Arrays.asList(this.getAssignedSuperviseDepartIds());
            var matchedDepartIds = selectedDepartIds == null ? List.<String>of() : selectedDepartIds.stream()
                    .filter(assignedDepartIds::contains)
                    .distinct()
                    .collect(Collectors.toList());
            return matchedDepartIds.isEmpty() ? assignedDepartIds : matchedDepartIds;
        }

        private OrganizationInfoModel getOrganizationInfo() {
            return this.organizationInfo;
        }
    }

    /**
     * Immutable record of one desk service scope, whose begin and end timestamps set the window in
     * which TenantUserModel treats it as valid.
     */
    public static class TenantDeviceDeskServiceScopeModel implements Serializable {
        private static final long serialVersionUID = 8880000002L;
        private final String id;
        private final String name;
        private final String number;
        private final Timestamp beginDate;
        private final Timestamp endDate;
        private final String boundEmployeeId;
        private final String assignedSuperviseDepartId;
        private final String ipAddress;
        private final String organizationId;
        private final byte ir;

        public TenantDeviceDeskServiceScopeModel(String id,
                                                 String name,
                                                 String number,
                                                 Timestamp beginDate,
                                                 Timestamp endDate,
                                                 String boundEmployeeId,
                                                 String assignedSuperviseDepartId,
                                                 String ipAddress,
                                                 String organizationId,
                                                 byte ir) {
            this.id = id;
            this.name = name;
            this.number = number;
            this.beginDate = beginDate;
            this.endDate = endDate;
            this.boundEmployeeId = boundEmployeeId;
            this.assignedSuperviseDepartId = assignedSuperviseDepartId;
            this.ipAddress = ipAddress;
            this.organizationId = organizationId;
            this.ir = ir;
        }

        public static TenantDeviceDeskServiceScopeModel create(String id,
                                                               String name,
                                                               String number,
                                                               Timestamp beginDate,
                                                               Timestamp endDate,
                                                               String boundEmployeeId,
                                                               String assignedSuperviseDepartId,
                                                               String ipAddress,
                                                               String organizationId,
                                                               byte ir) {
            return new TenantDeviceDeskServiceScopeModel(
                    id, name, number, beginDate, endDate, boundEmployeeId, assignedSuperviseDepartId, ipAddress, organizationId, ir
            );
        }

        @Override
        public String toString() {
            // A missing date prints as "null" in the formatted text.
            return String.format("调度台:%s;有效期:%s~%s", this.getNumber(), this.getBeginDate(), this.getEndDate());
        }


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public Timestamp getBeginDate() {
            return beginDate;
        }

        public Timestamp getEndDate() {
            return endDate;
        }

        public String getBoundEmployeeId() {
            return boundEmployeeId;
        }

        public String getAssignedSuperviseDepartId() {
            return assignedSuperviseDepartId;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public byte getIr() {
            return ir;
        }

        /**
         * Stricter than the validity filter in TenantUserModel. Both dates are required, so a
         * missing one gives false, and an instant equal to either bound is not active.
         */
        public boolean isActive() {
            if (this.getBeginDate() == null || this.getEndDate() == null) {
                return false;
            }

            var currentDate = Calendar.getInstance().getTime();
            return currentDate.after(this.getBeginDate()) && currentDate.before(this.getEndDate());
        }
    }

    /**
     * Holds the security-station and supervise-department details attached to a user through
     * assignTenantSecurityEmployee.
     */
    public static class TenantSecurityEmployeeModel implements Serializable {
        private static final long serialVersionUID = 8880000003L;
        private final String securityStationId;
        private final String securityStationName;
        private final String superviseDepartId;
        private final String superviseDepartName;
        private final String tencentUserId;
        private final String tenantUserName;
        private final String tenantUserIdCard;
        private final Set<String> resourceTypes;
        private final Timestamp dataCreatedTime;

        /**
         * The parameter order differs from the field order: superviseDepartName comes after
         * tenantUserIdCard, so callers must pass arguments in this order.
         */
        public TenantSecurityEmployeeModel(String securityStationId, String securityStationName, String superviseDepartId,
                                           String tencentUserId, String tenantUserName, String tenantUserIdCard, String superviseDepartName, Set<String> resourceTypes, Timestamp dataCreatedTime) {
            this.securityStationId = securityStationId;
            this.securityStationName = securityStationName;
            this.superviseDepartId = superviseDepartId;
            this.tencentUserId = tencentUserId;
            this.tenantUserName = tenantUserName;
            this.tenantUserIdCard = tenantUserIdCard;
            this.superviseDepartName = superviseDepartName;
            this.resourceTypes = resourceTypes;
            this.dataCreatedTime = dataCreatedTime;
        }

        public static TenantSecurityEmployeeModel create(String securityStationId, String securityStationName, String superviseDepartId, String tencentUserId, String tenantUserName, String tenantUserIdCard, String superviseDepartName, Set<String> resourceTypes, Timestamp dataCreatedTime) {
            return new TenantSecurityEmployeeModel(securityStationId, securityStationName, superviseDepartId, tencentUserId, tenantUserName, tenantUserIdCard, superviseDepartName, resourceTypes, dataCreatedTime);
        }

        public String getSecurityStationId() {
            return securityStationId;
        }

        public String getSecurityStationName() {
            return securityStationName;
        }

        public String getSuperviseDepartId() {
            return superviseDepartId;
        }

        public String getSuperviseDepartName() {
            return superviseDepartName;
        }

        public String getTencentUserId() {
            return tencentUserId;
        }

        public String getTenantUserName() {
            return tenantUserName;
        }

        public String getTenantUserIdCard() {
            return tenantUserIdCard;
        }

        public Set<String> getResourceTypes() {
            return resourceTypes;
        }

        public Timestamp getDataCreatedTime() {
            return dataCreatedTime;
        }
    }

    /**
     * Fields are set only by create. An instance made with the implicit constructor has every
     * field null.
     */
    public static class OrganizationInfoModel implements Serializable {
        private static final long serialVersionUID = 8880000004L;
        private Double latitude;
        private Double longitude;
        private String industry;
        private String institutional;
        private String superviseRegionCode;
        private String name;

        /**
         * Takes name first, unlike the field order, and stores every argument as given.
         */
        public static OrganizationInfoModel create(String name, Double latitude, Double longitude, String industry, String institutional, String superviseRegionCode) {

            OrganizationInfoModel organization = new OrganizationInfoModel();
            organization.industry = industry;
            organization.institutional = institutional;
            organization.latitude = latitude;
            organization.longitude = longitude;
            organization.name = name;
            organization.superviseRegionCode = superviseRegionCode;
            return organization;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getIndustry() {
            return industry;
        }

        public String getInstitutional() {
            return institutional;
        }

        public String getSuperviseRegionCode() {
            return superviseRegionCode;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Normalises its id collections once at construction, and the resulting fields are never
     * reassigned.
     */
    public static class PermissionModel implements Serializable {
        private static final long serialVersionUID = 8880000005L;
        private final boolean domainAdmin;
        private final Set<String> responsibleOfStationIds;
        private final List<String> selectedStationIds;
        private final Set<String> subScopeCompanyIds;
        private final Timestamp createdTime;
        // 权限分配的追踪信息
        private final String trace;

        public PermissionModel(boolean domainAdmin, Set<String> responsibleOfStationIds, List<String> selectedStationIds, Collection<String> subScopeCompanyIds, String trace) {
            this.domainAdmin = domainAdmin;
            // Drops "#1" entries (case-insensitive) into a new set, leaving the caller's set
            // untouched. A null set stays null, unlike the other two collections.
            if (responsibleOfStationIds != null) {
                responsibleOfStationIds = responsibleOfStationIds.stream().filter(o -> !"#1".equalsIgnoreCase(o)).collect(Collectors.toSet());
            }
            this.responsibleOfStationIds = responsibleOfStationIds;

            // After this, getSubScopeCompanyIds is never null, and duplicates in the input
            // collapse into the set.
            if (subScopeCompanyIds == null) {
                this.subScopeCompanyIds = new HashSet<>();
            } else {
                this.subScopeCompanyIds = subScopeCompanyIds.stream().collect(Collectors.toSet());
            }

            // A null list becomes an empty list. Otherwise the ids for which
            // BusinessConstants.isRelativeProjectIdStuffId returns true are removed, then "#1"
            // ids, keeping order. Elements must be non-null to reach equalsIgnoreCase.
            if (selectedStationIds == null) {
                this.selectedStationIds = new ArrayList<>();
            } else {
                this.selectedStationIds = selectedStationIds.stream().
                        filter(o -> !BusinessConstants.isRelativeProjectIdStuffId(o)).
                        filter(o -> !o.equalsIgnoreCase("#1")).collect(Collectors.toList());
            }

            this.trace = trace;
            // Records when this model was constructed, not a time taken from the inputs.
            this.createdTime = Timestamp.from(Instant.now());
        }

        public static PermissionModel create(boolean domainAdmin, Set<String> responsibleOfStationIds, List<String> selectedStationIds, Collection<String> subScopeCompanyIds, String trace) {
            return new PermissionModel(domainAdmin, responsibleOfStationIds, selectedStationIds, subScopeCompanyIds, trace);
        }

        public boolean isDomainAdmin() {
            return domainAdmin;
        }

        public Set<String> getResponsibleOfStationIds() {
            return responsibleOfStationIds;
        }

        public List<String> getSelectedStationIds() {
            return selectedStationIds;
        }

        public Set<String> getSubScopeCompanyIds() {
            return subScopeCompanyIds;
        }


        public Timestamp getCreatedTime() {
            return createdTime;
        }

        public String getTrace() {
            return trace;
        }
    }

}
