/*
 * Summary of a department import built from per-item results. create counts the successes and
 * treats all remaining items as failures.
 */
package com.synefen.tenant.domain.snapshots;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 部门导入结果: 每项的处理结果及成功/失败数
 */
public class DepartmentImportedResultSnapshot implements Serializable {

    private Collection<DepartmentImportedItemResultSnapshot> items;

    private int totalSuccess;

    private int totalFailed;

    /**
     * A null list becomes an empty one, giving 0 and 0. Example: five items, three reporting
     * success, give totalSuccess 3 and totalFailed 5 - 3 = 2.
     */
    public static DepartmentImportedResultSnapshot create(final Collection<DepartmentImportedItemResultSnapshot> items) {
        DepartmentImportedResultSnapshot result = new DepartmentImportedResultSnapshot();
        result.setItems(items == null ? new ArrayList<>() : items);
        result.setTotalSuccess((int) result.getItems().stream().filter(DepartmentImportedItemResultSnapshot::getIsSuccess).count());
        result.setTotalFailed(result.getItems().size() - result.getTotalSuccess());
        return result;
    }

    public Collection<DepartmentImportedItemResultSnapshot> getItems() {
        return items;
    }

    public int getTotalSuccess() {
        return totalSuccess;
    }

    public int getTotalFailed() {
        return totalFailed;
    }

    /**
     * The setters do not recompute the totals, so the counts match the items only when the object
     * comes from create.
     */
    public void setItems(final Collection<DepartmentImportedItemResultSnapshot> items) {
        this.items = items;
    }

    public void setTotalSuccess(final int totalSuccess) {
        this.totalSuccess = totalSuccess;
    }

    public void setTotalFailed(final int totalFailed) {
        this.totalFailed = totalFailed;
    }
}
