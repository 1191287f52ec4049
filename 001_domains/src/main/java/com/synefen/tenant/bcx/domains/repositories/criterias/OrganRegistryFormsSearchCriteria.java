/*
 * Holds the filter for searching organ registry forms and mirrors the columns of
 * BusOrganRegistryFormsEntity: id or ids, the three type and region codes, page id, reference type
 * and number, and creator id. Paging goes to the base criteria. The entity holds the reference
 * type as an enum, but this class takes it as an Integer ordinal, so callers convert it with
 * ordinal() before building the criteria.
 */
package com.synefen.tenant.bcx.domains.repositories.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

import java.util.List;

public class OrganRegistryFormsSearchCriteria extends CriteriaAbstract {

    private final String id;
    private final List<String> ids;
    private final String institutionalTypeCode;
    private final String industryTypeCode;
    private final String regionCode;
    private final String pageId;
    /**
     * 创造者类型(MetaCreatorReferenceType 序号)
     */
    private final Integer referenceType;
    private final String referenceNumber;
    private final String creatorId;

    /**
     * There are nine filter arguments, mostly consecutive Strings. institutionalTypeCode,
     * industryTypeCode, regionCode and pageId can be swapped without any compile error.
     */
    public OrganRegistryFormsSearchCriteria(String id, List<String> ids, String institutionalTypeCode, String industryTypeCode,
                                            String regionCode, String pageId, Integer referenceType, String referenceNumber,
                                            String creatorId, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.id = id;
        this.ids = ids;
        this.institutionalTypeCode = institutionalTypeCode;
        this.industryTypeCode = industryTypeCode;
        this.regionCode = regionCode;
        this.pageId = pageId;
        this.referenceType = referenceType;
        this.referenceNumber = referenceNumber;
        this.creatorId = creatorId;
    }

    public static OrganRegistryFormsSearchCriteria create(String id, List<String> ids, String institutionalTypeCode, String industryTypeCode,
                                                          String regionCode, String pageId, Integer referenceType, String referenceNumber,
                                                          String creatorId, int pageIndex, int pageSize) {
        return new OrganRegistryFormsSearchCriteria(id, ids, institutionalTypeCode, industryTypeCode, regionCode, pageId,
                referenceType, referenceNumber, creatorId, pageIndex, pageSize);
    }

    public String getId() {
        return id;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getInstitutionalTypeCode() {
        return institutionalTypeCode;
    }

    public String getIndustryTypeCode() {
        return industryTypeCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Null means no reference type was given. Otherwise the value is a MetaCreatorReferenceType
     * ordinal, for example 0 for the enum's first constant.
     */
    public Integer getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getCreatorId() {
        return creatorId;
    }
}
