/*
 * Immutable wrapper for a data sync. It bundles the ids to sync, their data type and one extra
 * parameter of any type. All fields are set once in the constructor and are only read after that.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;

import java.util.Collection;

public class SyncDataWrapperDTO {
    private final Collection<String> ids;
    private final DispatchDataType dataType;
    /**
     * The field is typed as Object, so a reader has to cast it before using it as anything
     * specific.
     */
    private final Object additionalParameter;

    public SyncDataWrapperDTO(Collection<String> ids, DispatchDataType dataType, Object additionalParameter) {
        // Only the reference to the caller's collection is stored. Any later change the caller
        // makes to that collection shows through getIds.
        this.ids = ids;
        this.dataType = dataType;
        this.additionalParameter = additionalParameter;
    }

    /**
     * Static factory that only passes its arguments to the public constructor.
     */
    public static SyncDataWrapperDTO create(Collection<String> ids, DispatchDataType dataType, Object additionalParameter) {
        return new SyncDataWrapperDTO(ids, dataType, additionalParameter);
    }

    public Collection<String> getIds() {
        return this.ids;
    }

    public DispatchDataType getDataType() {
        return this.dataType;
    }

    public Object getAdditionalParameter() {
        return this.additionalParameter;
    }
}
