/*
 * Groups an organization with an import-data entity so they can be handled together. create
 * forwards to the constructor, and the getters return the stored references. Because the class
 * implements Serializable, serializing an instance also serializes both entities, which succeeds
 * only if their classes are serializable too.
 */
package com.synefen.tenant.domain.repositories.composites;

import com.synefen.tenant.domain.entities.ImportDataEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;

import java.io.Serializable;

/**
 * 待处理的员工导入数据及其所属组织
 */
public class EmployeeImportWrapper implements Serializable {
    private final OrganizationEntity organization;
    private final ImportDataEntity importData;

    public EmployeeImportWrapper(OrganizationEntity organization, ImportDataEntity importData) {
        this.organization = organization;
        this.importData = importData;
    }

    public static EmployeeImportWrapper create(OrganizationEntity organization, ImportDataEntity importData) {
        return new EmployeeImportWrapper(organization, importData);
    }

    public OrganizationEntity getOrganization() {
        return organization;
    }

    public ImportDataEntity getImportData() {
        return importData;
    }
}
