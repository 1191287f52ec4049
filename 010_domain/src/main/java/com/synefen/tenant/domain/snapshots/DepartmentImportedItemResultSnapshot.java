/*
 * Pairs one department import item with the validation messages it produced. Success is derived
 * from the messages rather than stored: an item with no messages counts as successful.
 */
package com.synefen.tenant.domain.snapshots;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

import org.springframework.util.CollectionUtils;

@Data
public class DepartmentImportedItemResultSnapshot implements Serializable {

    private DepartmentImportedItemSnapshot item;


    /**
     * JsonIgnore keeps this derived flag out of JSON. CollectionUtils.isEmpty returns true for
     * both null and an empty collection, so null logs mean success; logs holding one message give
     * false.
     */
    @JsonIgnore
    public boolean getIsSuccess() {
        return CollectionUtils.isEmpty(invalidLogs);
    }

    /**
     * Validation messages for the item; null or empty means the item passed.
     */
    private Collection<String> invalidLogs;

    /**
     * Stores both references unchanged; pass null or an empty collection for a successful item.
     */
    public static DepartmentImportedItemResultSnapshot create(final DepartmentImportedItemSnapshot item,
                                                              final Collection<String> invalidLogs) {
        DepartmentImportedItemResultSnapshot result = new DepartmentImportedItemResultSnapshot();
        result.setItem(item);
        result.setInvalidLogs(invalidLogs);
        return result;
    }

    public DepartmentImportedItemSnapshot getItem() {
        return item;
    }

    public Collection<String> getInvalidLogs() {
        return invalidLogs;
    }

    public void setItem(final DepartmentImportedItemSnapshot item) {
        this.item = item;
    }

    public void setInvalidLogs(final Collection<String> invalidLogs) {
        this.invalidLogs = invalidLogs;
    }

}
