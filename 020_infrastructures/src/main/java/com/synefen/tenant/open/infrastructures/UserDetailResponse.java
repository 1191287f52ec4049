/*
 * Holds a user's account, organization and station details as a response object. fastjson maps
 * each annotated field to a short JSON key, and Lombok supplies the accessors, equality and
 * toString. Callers build it with create or a constructor. Organization coordinates and the
 * supervise flag are set afterwards with the assign methods, because the full constructor leaves
 * them unset.
 */
package com.synefen.tenant.open.infrastructures;

import com.alibaba.fastjson.annotation.JSONField;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import com.synefen.tenant.open.infrastructures.enums.OccupationType;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;
import java.util.Set;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class UserDetailResponse extends ResponseAbstract {
    /**
     * Without a JSONField annotation this keeps its own field name as the JSON key.
     */
    private String id;
    @JSONField(name = "eid")
    private String employeeId;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "orId")
    private String organizationId;
    @JSONField(name = "ocType")
    private OccupationType occupationType;
    @JSONField(name = "imIdentity")
    private String imIdentity;

    @JSONField(name = "accountType")
    private DispatchAccountType accountType;

    @JSONField(name = "org_lat")
    private Double orgLatitude;

    @JSONField(name = "org_lon")
    private Double orgLongitude;

    /**
     * Boxed, so it can be null: the no-argument constructor sets it to false, but the full
     * constructor leaves it null until assignIsSupervise runs.
     */
    @JSONField(name = "supervise")
    private Boolean supervise;

    @JSONField(name = "org_ist")
    private String institutional;

    @JSONField(name = "org_name")
    private String orgName;

    /**
     * Primitive, so it defaults to false and can never be null, unlike supervise; cLevel below
     * likewise defaults to 0.
     */
    @JSONField(name = "domain_admin")
    private boolean domainAdmin;

    @JSONField(name = "res_sids")
    private Set<String> responsibleOfStationIds;

    @JSONField(name = "sids")
    private List<String> selectedStationIds;

    @JSONField(name = "sup_region_code")
    private String superviseRegionCode;

    @JSONField(name = "cLevel")
    private int cLevel;

    @JSONField(name = "rts")
    private Set<String> rts;

    @JSONField(name = "pOrgId")
    private String paymentOrgId;

    public UserDetailResponse() {
        supervise = false;
    }

    /**
     * The given sets and list are stored as the same instances, not copies, so later changes by
     * the caller show through here; orgLatitude, orgLongitude and supervise stay null.
     */
    public UserDetailResponse(String id, String employeeId, String name, String organizationId, OccupationType occupationType, String imIdentity, DispatchAccountType accountType, String institutional, String superviseRegionCode, String orgName, boolean domainAdmin, Set<String> responsibleOfStationIds, List<String> selectedStationIds, int cLevel, Set<String> rts, String paymentOrgId) {
        this.id = id;
        this.employeeId = employeeId;
        this.name = name;
        this.organizationId = organizationId;
        this.occupationType = occupationType;
        this.accountType = accountType;
        this.imIdentity = imIdentity;
        this.institutional = institutional;
        this.superviseRegionCode = superviseRegionCode;
        this.orgName = orgName;
        this.domainAdmin = domainAdmin;
        this.responsibleOfStationIds = responsibleOfStationIds;
        this.selectedStationIds = selectedStationIds;
        this.cLevel = cLevel;
        this.rts = rts;
        this.paymentOrgId = paymentOrgId;
    }

    /**
     * Sets both coordinates together through the Lombok setters; either argument may be null.
     */
    public void assignOrgLatLon(Double orgLatitude, Double orgLongitude) {

        setOrgLatitude(orgLatitude);
        setOrgLongitude(orgLongitude);
    }


    /**
     * The primitive argument is boxed, so supervise is non-null after this call.
     */
    public void assignIsSupervise(boolean isSupervise) {

        setSupervise(isSupervise);
    }


    /**
     * Forwards all sixteen arguments in the same order to the full constructor, so the result has
     * the same unset coordinates and supervise flag.
     */
    public static UserDetailResponse create(String id, String employeeId, String name, String organizationId, OccupationType occupationType, String imIdentity, DispatchAccountType accountType, String institutional, String superviseRegionCode, String orgName, boolean domainAdmin, Set<String> responsibleOfStationIds, List<String> selectedStationIds, int cLevel, Set<String> rts, String paymentOrgId) {
        return new UserDetailResponse(id, employeeId, name, organizationId, occupationType, imIdentity, accountType, institutional, superviseRegionCode, orgName, domainAdmin, responsibleOfStationIds, selectedStationIds, cLevel, rts, paymentOrgId);
    }

}
