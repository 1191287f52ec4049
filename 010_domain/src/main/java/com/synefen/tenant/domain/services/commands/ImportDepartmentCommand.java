/*
 * Bundles an organization id, the path of an import file and the department rows read from it for
 * a bulk import. It overrides no validation, so only the base-class checks apply, and the items
 * collection is kept by reference as passed in.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.domain.snapshots.DepartmentImportedItemSnapshot;

import java.util.Collection;

/**
 * 从导入文件批量建立部门
 */
public class ImportDepartmentCommand extends CommandAbstract {
    private final String organizationId;
    /**
     * 导入文件路径
     */
    private final String path;
    /**
     * Nothing here checks these rows, so null or empty passes.
     */
    private final Collection<DepartmentImportedItemSnapshot> items;

    public ImportDepartmentCommand(String organizationId, String path, Collection<DepartmentImportedItemSnapshot> items) {
        this.organizationId = organizationId;
        this.path = path;
        this.items = items;
    }

    public static ImportDepartmentCommand create(String organizationId, String path, Collection<DepartmentImportedItemSnapshot> items) {
        return new ImportDepartmentCommand(organizationId, path, items);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPath() {
        return path;
    }

    public Collection<DepartmentImportedItemSnapshot> getItems() {
        return items;
    }
}
