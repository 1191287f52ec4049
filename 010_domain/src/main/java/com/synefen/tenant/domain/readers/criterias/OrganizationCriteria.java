/*
 * Builds the filter for a paged organization search over a supervise region code, a name, a set of
 * approval statuses, industry, and a start and end date held as Strings. Industry can be given
 * either as a single code or as a collection of codes. Each factory fills one of these and passes
 * null for the other, so code reading the criteria has to check both getters.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;
import com.synefen.Infrastructures.enums.ApprovedStatus;

import java.util.Collection;

public class OrganizationCriteria extends CriteriaAbstract {
    private final String superviseRegionCode;
    private final Collection<ApprovedStatus> statuses;
    private final String name;
    private final String industryCode;

    private final Collection<String> industryCodes;
    private final String startDate;
    private final String endDate;

    /**
     * Single-code form: industryCodes is forced to null, so getIndustryCodes returns null for
     * every instance built by this constructor or by create.
     */
    public OrganizationCriteria(String superviseRegionCode, String name, String industryCode, Collection<ApprovedStatus> statuses, String startDate, String endDate, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.superviseRegionCode = superviseRegionCode;
        this.statuses = statuses;
        this.name = name;
        this.industryCode = industryCode;
        this.industryCodes = null;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Full form that stores every value as given, so unlike the factories it lets industryCode and
     * industryCodes both be set. Its parameter order differs from the other constructor:
     * industryCodes sits before statuses.
     */
    public OrganizationCriteria(String superviseRegionCode, String name, String industryCode, Collection<String> industryCodes, Collection<ApprovedStatus> statuses, String startDate, String endDate, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.superviseRegionCode = superviseRegionCode;
        this.statuses = statuses;
        this.name = name;
        this.industryCode = industryCode;
        this.industryCodes = industryCodes;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public static OrganizationCriteria create(String superviseRegionCode, String name, String industryCode, Collection<ApprovedStatus> statuses, String startDate, String endDate, int pageIndex, int pageSize) {
        return new OrganizationCriteria(superviseRegionCode, name, industryCode, statuses, startDate, endDate, pageIndex, pageSize);
    }

    /**
     * Passes null for industryCode, so the instance reports only the collection. For example,
     * createWithIndustryCodes(r, n, codes, s, a, b, 1, 20) yields getIndustryCode() == null and
     * getIndustryCodes() == codes.
     */
    public static OrganizationCriteria createWithIndustryCodes(String superviseRegionCode, String name, Collection<String> industryCodes, Collection<ApprovedStatus> statuses, String startDate, String endDate, int pageIndex, int pageSize) {
        return new OrganizationCriteria(superviseRegionCode, name, null, industryCodes, statuses, startDate, endDate, pageIndex, pageSize);
    }

    public String getSuperviseRegionCode() {
        return superviseRegionCode;
    }

    public Collection<ApprovedStatus> getStatuses() {
        return statuses;
    }

    public String getName() {
        return name;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public Collection<String> getIndustryCodes() {
        return industryCodes;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
