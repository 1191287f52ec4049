/*
 * Holds the filters for a paged query over attendance clock-in records: a search mode, text
 * filters on person, company and station, a creation date range, an identity card number and
 * project ids. It also holds data-scope fields that limit which records the current user may see.
 * The constructor hands paging to CriteriaAbstract first and then fixes every field. create is a
 * shortcut with identical parameters, and Lombok generates the getters.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.AttendanceSearchModel;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * 考勤打卡记录查询
 */
@Getter
public class AttendanceCriteria extends CriteriaAbstract {
    private final AttendanceSearchModel searchModel;
    private final String name;
    private final String companyName;
    private final String securityStationName;
    private final Collection<String> superviseDepartIds;
    /**
     * The range runs from createdStarDate to createdEndDate. Both are stored exactly as given, so
     * whether either end is inclusive, or what a null end means, is decided by the query that
     * reads them.
     */
    private final Date createdStarDate;
    private final Date createdEndDate;
    private final String idCardNo;
    private final Collection<String> projectIds;
    /**
     * 数据范围: 可查看的单位
     */
    private final Collection<String> organizationIds;
    /**
     * 数据范围: 特殊权限可查看的驻勤点/岗点
     */
    private final Collection<String> otherSpecialPermissionScopeIds;
    /**
     * 数据范围: 是否按管理的项目查看
     */
    private final boolean hasManagedProjectIds;
    /**
     * This works together with the primitive hasManagedProjectIds flag. Because the flag and this
     * list are separate values, a caller can set the flag while passing an empty or null list. How
     * the two combine is left to whatever reads this criteria.
     */
    private final Collection<String> managedProjectIds;

    public AttendanceCriteria(int pageIndex, int pageSize, AttendanceSearchModel searchModel, String name,
                              String companyName, String securityStationName, Collection<String> superviseDepartIds,
                              Date createdStarDate, Date createdEndDate, String idCardNo,
                              Collection<String> projectIds, Collection<String> organizationIds,
                              Collection<String> otherSpecialPermissionScopeIds, boolean hasManagedProjectIds,
                              Collection<String> managedProjectIds) {
        super(pageIndex, pageSize);
        this.searchModel = searchModel;
        this.name = name;
        this.companyName = companyName;
        this.securityStationName = securityStationName;
        this.superviseDepartIds = superviseDepartIds;
        this.createdStarDate = createdStarDate;
        this.createdEndDate = createdEndDate;
        this.idCardNo = idCardNo;
        this.projectIds = projectIds;
        this.organizationIds = organizationIds;
        this.otherSpecialPermissionScopeIds = otherSpecialPermissionScopeIds;
        this.hasManagedProjectIds = hasManagedProjectIds;
        this.managedProjectIds = managedProjectIds;
    }

    /**
     * Takes fifteen arguments. projectIds, organizationIds and otherSpecialPermissionScopeIds are
     * adjacent Collection<String> values, so a swapped pair still compiles and silently changes
     * the data scope.
     */
    public static AttendanceCriteria create(int pageIndex, int pageSize, AttendanceSearchModel searchModel, String name,
                                            String companyName, String securityStationName,
                                            Collection<String> superviseDepartIds, Date createdStarDate,
                                            Date createdEndDate, String idCardNo, Collection<String> projectIds,
                                            Collection<String> organizationIds,
                                            Collection<String> otherSpecialPermissionScopeIds,
                                            boolean hasManagedProjectIds, Collection<String> managedProjectIds) {
        return new AttendanceCriteria(pageIndex, pageSize, searchModel, name, companyName, securityStationName,
                superviseDepartIds, createdStarDate, createdEndDate, idCardNo, projectIds, organizationIds,
                otherSpecialPermissionScopeIds, hasManagedProjectIds, managedProjectIds);
    }
}
