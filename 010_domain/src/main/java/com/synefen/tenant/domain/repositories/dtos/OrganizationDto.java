/*
 * Organization profile read model with two construction paths. The three-argument constructor sets
 * only the final identity fields: id, name and unified social credit code. The full constructor
 * delegates to it first and then fills the profile, location, coordinate and timestamp fields.
 * Only getters are generated, so the non-final fields are also fixed once construction ends.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import lombok.Getter;

import java.util.Date;

/**
 * 组织基本信息
 */
@Getter
public class OrganizationDto {
    private final String id;
    private String code;
    private final String name;
    private LocationValueType placeOfRegister;
    private LocationValueType placeOfBusiness;
    private String industryCode;
    private String institutionalCode;
    private String logoPath;
    private String sysName;
    private String description;
    private Double longitude;
    private Double latitude;
    private Date createdTime;
    private Date lastUpdatedTime;
    /**
     * 统一社会信用代码及其附件
     */
    private final String unifySocialCreditCode;
    private String unifySocialCreditCodeFile;
    private String lonLatJson;

    /**
     * Identity-only form: code, locations, coordinates, timestamps and the credit-code file stay
     * null, so readers of such an instance must not assume they are filled.
     */
    public OrganizationDto(String id, String name, String unifySocialCreditCode) {
        this.id = id;
        this.name = name;
        this.unifySocialCreditCode = unifySocialCreditCode;
    }

    public OrganizationDto(String id, String code, String name, LocationValueType placeOfRegister,
                           LocationValueType placeOfBusiness, String industryCode, String institutionalCode,
                           String logoPath, String sysName, String description, Double longitude, Double latitude,
                           Date createdTime, Date lastUpdatedTime, String unifySocialCreditCode,
                           String unifySocialCreditCodeFile, String lonLatJson) {
        // The delegation has to come first and is the only place the three final fields are
        // assigned. longitude, latitude and lonLatJson are stored side by side with no check that
        // they agree.
        this(id, name, unifySocialCreditCode);
        this.code = code;
        this.placeOfRegister = placeOfRegister;
        this.placeOfBusiness = placeOfBusiness;
        this.industryCode = industryCode;
        this.institutionalCode = institutionalCode;
        this.logoPath = logoPath;
        this.sysName = sysName;
        this.description = description;
        this.longitude = longitude;
        this.latitude = latitude;
        this.createdTime = createdTime;
        this.lastUpdatedTime = lastUpdatedTime;
        this.unifySocialCreditCodeFile = unifySocialCreditCodeFile;
        this.lonLatJson = lonLatJson;
    }
}
