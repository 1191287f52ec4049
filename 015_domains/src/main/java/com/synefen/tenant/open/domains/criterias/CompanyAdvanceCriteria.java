/*
 * Carries paged company search filters, passing page index and size up to CriteriaAbstract and
 * keeping the rest as read-only fields. Callers can build it through create or the constructor,
 * which take the same arguments in the same order. The only conversion happens on resource types,
 * which are turned from enum constants into their ordinal integers, so the getter hands out plain
 * numbers.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;

import java.util.Collection;
import java.util.stream.Collectors;

public class CompanyAdvanceCriteria extends CriteriaAbstract {
    private final String name;
    /**
     * The three flags are boxed Boolean, so each can hold null as well as true or false, and the
     * class passes null through unchanged.
     */
    private final Boolean hasPoints;
    private final Boolean hasDesk;
    private final Boolean hasLocation;
    /**
     * Collections are stored by reference, not copied, so later changes made by the caller show
     * through the getters.
     */
    private final Collection<String> organizationIds;
    private final Collection<String> superviseDepartIds;
    private final Collection<Integer> resourceTypes;

    public CompanyAdvanceCriteria(int pageIndex,
                                  int pageSize,
                                  String name,
                                  Boolean hasPoints,
                                  Boolean hasDesk,
                                  Boolean hasLocation,
                                  Collection<String> organizationIds,
                                  Collection<String> superviseDepartIds,
                                  Collection<ResourceType> resourceTypes) {
        super(pageIndex, pageSize);
        this.name = name;
        this.hasPoints = hasPoints;
        this.hasDesk = hasDesk;
        this.hasLocation = hasLocation;
        this.organizationIds = organizationIds;
        this.superviseDepartIds = superviseDepartIds;
        // Each ResourceType becomes its ordinal; for example, the third declared constant maps to
        // 2, so reordering or inserting constants in the enum changes these numbers. A null
        // resourceTypes argument throws NullPointerException here, while an empty one yields an
        // empty list.
        this.resourceTypes = resourceTypes.stream().map(resourceType -> resourceType.ordinal()).collect(Collectors.toList());
    }

    /**
     * 静态工厂方法
     */
    public static CompanyAdvanceCriteria create(int pageIndex,
                                                int pageSize,
                                                String name,
                                                Boolean hasPoints,
                                                Boolean hasDesk,
                                                Boolean hasLocation,
                                                Collection<String> organizationIds,
                                                Collection<String> superviseDepartIds,
                                                Collection<ResourceType> resourceTypes) {
        return new CompanyAdvanceCriteria(pageIndex, pageSize, name, hasPoints, hasDesk, hasLocation, organizationIds, superviseDepartIds, resourceTypes);
    }

    /**
     * 公司名称
     */
    public String getName() {
        return name;
    }

    /**
     * @return hasPoints
     */
    public Boolean getHasPoints() {
        return hasPoints;
    }

    /**
     * @return hasDesk
     */
    public Boolean getHasDesk() {
        return hasDesk;
    }

    /**
     * @return hasLocation
     */
    public Boolean getHasLocation() {
        return hasLocation;
    }


    /**
     * 组织构架
     * @return
     */
    public Collection<String> getOrganizationIds() {
        return organizationIds;
    }

    /**
     * 分管部门
     * @return
     */
    public Collection<String> getSuperviseDepartIds() {
        return superviseDepartIds;
    }

    /**
     * 资源类型的序号
     */
    public Collection<Integer> getResourceTypes() {
        return resourceTypes;
    }
}
