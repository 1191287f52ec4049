/*
 * Carries a collection of ids together with one untyped extra value in final fields, so a single
 * parameter object can hand both to a statement through its getters.
 */
package com.synefen.tenant.bcx.domains.mappers.dtos;

import java.util.Collection;

public class SyncDataRequestWrapperDTO {

    private final Collection<String> ids;
    private final Object additionalParameter;

    public SyncDataRequestWrapperDTO(Collection<String> ids, Object additionalParameter) {
        this.ids = ids;
        this.additionalParameter = additionalParameter;
    }

    /**
     * Shortcut for the constructor; the collection is stored as given, so later changes to it show
     * through getIds.
     */
    public static SyncDataRequestWrapperDTO create(Collection<String> ids, Object additionalParameter) {
        return new SyncDataRequestWrapperDTO(ids, additionalParameter);
    }

    public Collection<String> getIds() {
        return ids;
    }

    public Object getAdditionalParameter() {
        return additionalParameter;
    }
}
