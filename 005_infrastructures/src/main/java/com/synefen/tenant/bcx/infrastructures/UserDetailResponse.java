/*
 * Holds a user's identity, organization and location details, serialized under the short JSON keys
 * given by each @JSONField. A caller builds it through create from id, name and ID card number,
 * then fills organization fields through change and coordinates through assignOrgLatLon. Lombok
 * supplies the accessors, and equals and hashCode ignore the parent's fields.
 */
package com.synefen.tenant.bcx.infrastructures;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
@EqualsAndHashCode(callSuper = false)
public class UserDetailResponse extends ResponseAbstract {
    /**
     * Only this no-argument constructor sets supervise to false; objects built through create or
     * the three-argument constructor leave it null.
     */
    public UserDetailResponse() {
        this.supervise =false;
    }

    @JSONField(name = "tId")
    private String id;
    @JSONField(name = "eid")
    private String employeeId;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "idCardNo")
    private String idCardNo;
    @JSONField(name = "orId")
    private String organizationId;
    @JSONField(name = "imNum")
    private String imNum;
    @JSONField(name = "org_lat")
    private Double orgLatitude;
    @JSONField(name = "org_lon")
    private Double orgLongitude;
    @JSONField(name = "supervise")
    private Boolean supervise;

    @JSONField(name = "org_ist")
    private String institutional;
    @JSONField(name = "org_industry")
    private String industry;
    @JSONField(name = "org_name")
    private String orgName;
    @JSONField(name = "domain_admin")
    private boolean domainAdmin;
    @JSONField(name = "sup_region_code")
    private String superviseRegionCode;
    @JSONField(name = "cLevel")
    private int cLevel;

    public UserDetailResponse(String id, String name, String idCardNo) {
        this.id = id;
        this.name = name;
        this.idCardNo = idCardNo;
    }

    /**
     * Overwrites all organization fields in one call; supervise, imNum and the coordinates keep
     * their previous values.
     */
    public void change(String employeeId, String organizationId, String industry, String institutional, String superviseRegionCode, String orgName, boolean domainAdmin, int cLevel) {
        this.employeeId = employeeId;
        this.organizationId = organizationId;
        this.industry = industry;
        this.institutional = institutional;
        this.superviseRegionCode = superviseRegionCode;
        this.orgName = orgName;
        this.domainAdmin = domainAdmin;
        this.cLevel = cLevel;
    }

    /**
     * Goes through the Lombok setters; either value may be null, since both fields are boxed
     * Double.
     */
    public void assignOrgLatLon(Double orgLatitude, Double orgLongitude) {
        this.setOrgLatitude(orgLatitude);
        this.setOrgLongitude(orgLongitude);
    }

    public static UserDetailResponse create(String id, String name, String idCardNo) {
        return new UserDetailResponse(id, name, idCardNo);
    }
}
