/*
 * Bundles the target organization with the department items of one batch import so both travel as
 * a single value. The create factory only calls the constructor. The items collection is stored by
 * reference, so later changes made through the caller's collection show through getItems.
 */
package com.synefen.tenant.domain.repositories.composites;

import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.snapshots.DepartmentImportedItemSnapshot;

import java.util.Collection;

/**
 * 批量导入部门: 所属组织及导入的部门项
 */
public class BatchImportDepart {
    private final OrganizationEntity organization;
    private final Collection<DepartmentImportedItemSnapshot> items;

    public BatchImportDepart(OrganizationEntity organization, Collection<DepartmentImportedItemSnapshot> items) {
        this.organization = organization;
        this.items = items;
    }

    /**
     * Equivalent to the constructor and adds no checks, so null arguments are stored as given.
     */
    public static BatchImportDepart create(OrganizationEntity organization, Collection<DepartmentImportedItemSnapshot> items) {
        return new BatchImportDepart(organization, items);
    }

    public OrganizationEntity getOrganization() {
        return organization;
    }

    public Collection<DepartmentImportedItemSnapshot> getItems() {
        return items;
    }
}
