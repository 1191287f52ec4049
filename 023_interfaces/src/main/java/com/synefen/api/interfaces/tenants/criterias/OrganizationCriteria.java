/*
 * Organization filter by name, industry code, approval statuses, supervising location and a
 * creation date range held as strings.
 */
package com.synefen.api.interfaces.tenants.criterias;

import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.api.interfaces.tenants.requests.organizations.LocationRequest;

import java.io.Serializable;
import java.util.Collection;

import lombok.Data;

/**
 * 组织查询条件
 */
@Data
public class OrganizationCriteria implements Serializable {
    private String name;
    private String industryCode;
    /**
     * A collection, so one query can match several approval statuses.
     */
    private Collection<ApprovedStatus> statuses;
    /**
     * 监管地区
     */
    private LocationRequest placeOfSupervise;
    /**
     * 创建日期范围(yyyy-MM-dd)
     */
    private String startDate;
    private String endDate;
}
