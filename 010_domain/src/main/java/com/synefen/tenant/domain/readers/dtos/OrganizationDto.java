/*
 * Immutable organization list row filled in one constructor call. It covers identity, approval
 * status, classification codes, registered and business locations, creation and approval times,
 * coordinates, and supervision names. Lombok @Getter exposes every field, and nothing is computed
 * or converted here.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import lombok.Getter;

import java.util.Date;

/**
 * 组织列表项
 */
@Getter
public class OrganizationDto {
    private final String id;
    private final String code;
    private final String name;
    private final ApprovedStatus status;
    private final String industryCode;
    private final String institutionalCode;
    /**
     * placeOfRegister and placeOfBusiness share the LocationValueType type, so swapping the two
     * constructor arguments compiles unnoticed.
     */
    private final LocationValueType placeOfRegister;
    private final LocationValueType placeOfBusiness;
    private final Date createdTime;
    private final Date approvedTime;
    /**
     * Stored as the JSON string it arrives as. This class neither parses nor validates it.
     */
    private final String lonLatJson;
    /**
     * 监管地区全称
     */
    private final String superviseRegionName;
    private final String superviseDepartName;

    /**
     * Thirteen arguments bind by position, and several are Strings or Dates; createdTime must
     * precede approvedTime, and superviseRegionName must precede superviseDepartName.
     */
    public OrganizationDto(String id, String code, String name, ApprovedStatus status, String industryCode,
                           String institutionalCode, LocationValueType placeOfRegister, LocationValueType placeOfBusiness,
                           Date createdTime, Date approvedTime, String lonLatJson, String superviseRegionName,
                           String superviseDepartName) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.status = status;
        this.industryCode = industryCode;
        this.institutionalCode = institutionalCode;
        this.placeOfRegister = placeOfRegister;
        this.placeOfBusiness = placeOfBusiness;
        this.createdTime = createdTime;
        this.approvedTime = approvedTime;
        this.lonLatJson = lonLatJson;
        this.superviseRegionName = superviseRegionName;
        this.superviseDepartName = superviseDepartName;
    }
}
