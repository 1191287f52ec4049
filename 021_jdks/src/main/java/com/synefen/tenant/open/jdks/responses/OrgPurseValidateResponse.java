/*
 * Holds the result of checking organizations' points before a dispatch, with one item per
 * organization saying whether its staff may be dispatched. IsDispatchable answers for a single
 * organization by scanning those items.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

@Schema(name = "OrgPurseValidateResponse", title = "OrgPurseValidateResponse 调度前的联动值核对结果")
public class OrgPurseValidateResponse extends ResponseAbstract {

    @Schema(name = "orgPurseItems", title = "各企业的调度前的联动值核对结果")
    private final Collection<OrgPurseItemResponse> orgPurseItems;

    /**
     * Returns false for a null id and for a null or empty item list. Otherwise it returns true
     * unless some item with the same id, compared ignoring case, has dispatchable false. So an
     * organization absent from a non-empty list counts as dispatchable: with items [A:true,
     * B:false], "a" and "C" give true and "b" gives false.
     */
    public boolean IsDispatchable(String organizationId) {
        if (organizationId == null) {
            return false;
        }

        if (this.getOrgPurseItems() != null && !this.getOrgPurseItems().isEmpty() && !this.getOrgPurseItems().stream().anyMatch(ii -> ii.getOrganizationId().equalsIgnoreCase(organizationId) && ii.isDispatchable() == false)) {
            return true;
        }

        return false;
    }

    /**
     * Stores the collection reference as passed, so IsDispatchable sees any later changes to it.
     */
    public OrgPurseValidateResponse(Collection<OrgPurseItemResponse> orgPurseItems) {
        this.orgPurseItems = orgPurseItems;
    }

    public static OrgPurseValidateResponse create(Collection<OrgPurseItemResponse> orgPurseItems) {
        return new OrgPurseValidateResponse(orgPurseItems);
    }


    public Collection<OrgPurseItemResponse> getOrgPurseItems() {
        return orgPurseItems;
    }

    @Schema(name = "OrgPurseItemResponse", title = "企业的调度情况及联动值情况")
    public static class OrgPurseItemResponse extends ResponseAbstract {
        @Schema(name = "organizationId", title = "组织id")
        private final String organizationId;

        @Schema(name = "dispatchable", title = "该值为true的时候, 该企业的保安人员才可以被调度; 为false的时候, 该企业的保安人员不可被调度")
        private final boolean dispatchable;

        public OrgPurseItemResponse(String organizationId, boolean dispatchable) {
            this.organizationId = organizationId;
            this.dispatchable = dispatchable;
        }

        public static OrgPurseItemResponse create(String organizationId, boolean dispatchable) {
            return new OrgPurseItemResponse(organizationId, dispatchable);
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public boolean isDispatchable() {
            return dispatchable;
        }
    }
}
