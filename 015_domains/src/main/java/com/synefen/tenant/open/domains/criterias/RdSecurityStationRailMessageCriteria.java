/*
 * Holds a paged query for electronic-fence alarm messages. Its filters cover the employee's name
 * and identity card number, company, fence name, desk types, supervising departments and an event
 * date range. Two further collections record the current user's data scope: one for a
 * supervising-department user and one for a unit user. All values are fixed by the constructor
 * after paging goes to CriteriaAbstract, and create forwards to it in the same order.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * 电子围栏告警消息查询
 */
@Getter
public class RdSecurityStationRailMessageCriteria extends CriteriaAbstract {
    private final String employeeName;
    private final String companyName;
    private final String railReferenceName;
    /**
     * This is a search filter chosen by the user. It is kept apart from currentSuperviseDepartIds
     * below, which holds the departments the user may see; the two lists are separate, and nothing
     * here intersects them.
     */
    private final Collection<String> superviseDepartIds;
    /**
     * Pairs with eventEndDate, which is documented as including its whole day. The start carries
     * no such note, and both are stored exactly as passed.
     */
    private final Date eventStartDate;
    /**
     * 包含当天
     */
    private final Date eventEndDate;
    private final String employeeIdCardNo;
    private final Collection<DeskType> deskTypes;
    /**
     * 数据范围: 当前用户为监管部门时的监管部门
     */
    private final Collection<String> currentSuperviseDepartIds;
    /**
     * 数据范围: 当前用户为单位时的单位
     */
    private final Collection<String> organizationIds;

    public RdSecurityStationRailMessageCriteria(int pageIndex, int pageSize, String employeeName, String companyName,
                                                String railReferenceName, Collection<String> superviseDepartIds,
                                                Date eventStartDate, Date eventEndDate, String employeeIdCardNo,
                                                Collection<DeskType> deskTypes,
                                                Collection<String> currentSuperviseDepartIds,
                                                Collection<String> organizationIds) {
        super(pageIndex, pageSize);
        this.employeeName = employeeName;
        this.companyName = companyName;
        this.railReferenceName = railReferenceName;
        this.superviseDepartIds = superviseDepartIds;
        this.eventStartDate = eventStartDate;
        this.eventEndDate = eventEndDate;
        this.employeeIdCardNo = employeeIdCardNo;
        this.deskTypes = deskTypes;
        this.currentSuperviseDepartIds = currentSuperviseDepartIds;
        this.organizationIds = organizationIds;
    }

    /**
     * currentSuperviseDepartIds and organizationIds are adjacent Collection<String> parameters.
     * Swapping them compiles but exchanges the two data scopes.
     */
    public static RdSecurityStationRailMessageCriteria create(int pageIndex, int pageSize, String employeeName,
                                                              String companyName, String railReferenceName,
                                                              Collection<String> superviseDepartIds,
                                                              Date eventStartDate, Date eventEndDate,
                                                              String employeeIdCardNo, Collection<DeskType> deskTypes,
                                                              Collection<String> currentSuperviseDepartIds,
                                                              Collection<String> organizationIds) {
        return new RdSecurityStationRailMessageCriteria(pageIndex, pageSize, employeeName, companyName,
                railReferenceName, superviseDepartIds, eventStartDate, eventEndDate, employeeIdCardNo, deskTypes,
                currentSuperviseDepartIds, organizationIds);
    }
}
