/*
 * Wraps a collection of department id strings, built either empty or from a given collection
 * through the constructor or create.
 */
package com.synefen.tenant.domain.snapshots;

import lombok.Data;

import java.util.Collection;

@Data
public class DepartImAllowedDepartSnapshot {

    /**
     * Leaves departIds null until setDepartIds is called.
     */
    public DepartImAllowedDepartSnapshot() {
    }

    public DepartImAllowedDepartSnapshot(final Collection<String> departIds) {
        setDepartIds(departIds);
    }

    public static DepartImAllowedDepartSnapshot create(final Collection<String> departIds) {
        return new DepartImAllowedDepartSnapshot(departIds);
    }

    public Collection<String> getDepartIds() {
        return departIds;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that collection show
     * through here.
     */
    public void setDepartIds(final Collection<String> departIds) {
        this.departIds = departIds;
    }

    private Collection<String> departIds;
}
