/*
 * Read side for companies over Dubbo. Detail, scoped list and nearby searches query Redis
 * documents, either through RdCompanyDocumentRepository or through redis-om EntityStream filters.
 * The overview search instead pages the relational repository and reuses
 * CompanyWriterRpcProviderImpl.toResponse. Scope for the user-bound searches comes from
 * SearchSupport.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument$;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.DocumentScopeFilterUtils;
import com.synefen.tenant.open.domains.criterias.CompanyAdvanceCriteria;
import com.synefen.tenant.open.domains.repositories.RdCompanyRepository;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.utils.GisPointUtil;
import com.synefen.tenant.open.jdks.CompanyReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.CompanyOverviewRequest;
import com.synefen.tenant.open.jdks.requests.CompanySearchRequest;
import com.synefen.tenant.open.jdks.requests.SearchNearByCompanyRequest;
import com.synefen.tenant.open.jdks.responses.CompanyAdvanceResponse;
import com.synefen.tenant.open.jdks.responses.CompanyDetailResponse;
import com.synefen.tenant.open.jdks.responses.CompanySearchResponse;
import com.synefen.tenant.open.jdks.responses.SearchNearByCompanyResponse;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.geo.Distance;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class CompanyReaderRpcProviderImpl implements CompanyReaderRpcProvider {
    private final RdCompanyDocumentRepository companyDocumentRepository;
    private final RdCompanyRepository companyRepository;
    private final EntityStream entityStream;

    public CompanyReaderRpcProviderImpl(RdCompanyDocumentRepository companyDocumentRepository, RdCompanyRepository companyRepository,
                                        EntityStream entityStream) {
        this.companyDocumentRepository = companyDocumentRepository;
        this.companyRepository = companyRepository;
        this.entityStream = entityStream;
    }

    /**
     * 单位详情; 包含在线员工时, 统计该单位在岗的员工数
     */
    @Override
    public CompanyDetailResponse get(String id, boolean withOnlineEmp) {
        // A missing id throws NoFoundTenantException naming that id.
        var document = companyDocumentRepository.findById(id)
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到单位(%s)", id)));
        var response = new CompanyDetailResponse();
        // The response id is taken from the document's organization id, not from the lookup id.
        response.setId(document.getOrganizationId());
        response.setName(document.getName());
        response.setLegal(document.getLegal());
        response.setLegalTelephone(document.getLegalTelephone());
        response.setServiceScope(document.getServiceScope());
        response.setIndustry(document.getIndustry());
        response.setInstitutional(document.getInstitutional());
        response.setSuperviseDepartName(document.getSuperviseDepartName());
        response.setSuperviseRegionCode(document.getSuperviseRegionCode());
        response.setStatus(document.getStatus());
        response.setCountOfActivityStation(document.getCountOfActivityStation());
        response.setCountOfSecurityMan(document.getCountOfSecurityMan());
        response.setCountOfMan(document.getCountOfMan());
        response.setLatitude(SearchSupport.latitude(document.getLonLat()));
        response.setLongitude(SearchSupport.longitude(document.getLonLat()));
        if (withOnlineEmp) {
            // Runs only when requested. It counts employee documents whose organization id equals
            // the lookup id and whose duty status is the name of DutySignInType.SignIn.
            response.setCountOfOnlineEmployee(entityStream.of(RdEmployeeDocument.class)
                    .filter(RdEmployeeDocument$.ORGANIZATION_ID.eq(id))
                    .filter(RdEmployeeDocument$.DUTY_STATUS.eq(DutySignInType.SignIn.name()))
                    .count());
        }
        return response;
    }

    /**
     * 当前用户范围内(单位或所选的监管部门)的单位: 按机构类型, 关键字(名称/地址的全文搜索)过滤, 分页
     */
    @Override
    public Collection<CompanySearchResponse> search(CompanySearchRequest request) {
        var user = SearchSupport.currentUser();
        // Keeps only documents whose scope permissions match a scope built from the user's
        // organization and the supervise departments, as chosen in the request or resolved by
        // SearchSupport.
        SearchStream<RdCompanyDocument> stream = entityStream.of(RdCompanyDocument.class)
                .filter(RdCompanyDocument$.SCOPE_PERMISSIONS.in(DocumentScopeFilterUtils.getScopes(user.getOrganizationId(),
                        SearchSupport.superviseDepartIds(user, request.getSuperviseDepartIds()))));
        if (!CollectionUtils.isEmpty(request.getInstitutionals())) {
            // The filter is added only for a non-empty list; a company matching any one of the
            // values passes.
            stream = stream.filter(RdCompanyDocument$.INSTITUTIONAL.in(request.getInstitutionals().toArray(String[]::new)));
        }
        if (StringUtils.hasText(request.getKeyword())) {
            // The keyword is trimmed. A blank or whitespace-only keyword adds no filter, because
            // hasText rejects it.
            stream = stream.filter(RdCompanyDocument$.KEYWORD.eq(request.getKeyword().trim()));
        }
        // SearchSupport.page applies the request's paging; only id and name go into each response.
        return SearchSupport.page(stream, request).stream().map(document -> {
            var response = new CompanySearchResponse();
            response.setId(document.getOrganizationId());
            response.setName(document.getName());
            return response;
        }).collect(Collectors.toList());
    }

    /**
     * 业务管理中的单位(数据库分页), 附带有效驻勤点数与保安人数
     */
    @Override
    public EntityCollection<CompanyAdvanceResponse> search(CompanyOverviewRequest request) {
        var user = SearchSupport.currentUser();
        Collection<String> departIds = SearchSupport.superviseDepartIds(user, request.getSuperviseDepartIds());
        // When no supervise departments apply, the user's no-supervise-scope permissions become
        // the organization filter. Otherwise it is null, and only the departments restrict the
        // result. Desk types are passed as an empty list.
        Collection<String> organizationIds = departIds.isEmpty() ? Arrays.asList(user.getNoSuperviseScopePermissions()) : null;
        var criteria = CompanyAdvanceCriteria.create(request.getPageIndex(), request.getPageSize(), request.getName(), request.getHasPoints(),
                request.getHasDesk(), request.getHasLocation(), organizationIds, departIds, Collections.emptyList());
        return CollectionMappings.map(companyRepository.findByStations(criteria), CompanyWriterRpcProviderImpl::toResponse);
    }

    /**
     * 各坐标周边(半径, 米)指定机构类型的单位, 按距离由近到远; 同一单位取最近的距离
     */
    @Override
    public Collection<SearchNearByCompanyResponse> search(SearchNearByCompanyRequest request) {
        // Rejects a null or empty location list, and a radius of zero or below.
        if (CollectionUtils.isEmpty(request.getLocations()) || request.getDistance() <= 0) {
            throw new ArgumentTenantException("周边搜索需要坐标及大于0的半径");
        }
        // Keyed by organization id, so a company found near several locations appears once.
        // Insertion order keeps the first-seen order before sorting.
        Map<String, SearchNearByCompanyResponse> nearest = new LinkedHashMap<>();
        request.getLocations().forEach(location -> {
            SearchStream<RdCompanyDocument> stream = entityStream.of(RdCompanyDocument.class)
                    .filter(RdCompanyDocument$.LON_LAT.near(new Point(location.getLon(), location.getLat()), new Distance(request.getDistance())));
            if (!CollectionUtils.isEmpty(request.getInstitutional())) {
                stream = stream.filter(RdCompanyDocument$.INSTITUTIONAL.in(request.getInstitutional().toArray(String[]::new)));
            }
            stream.collect(Collectors.toList()).forEach(company -> {
                // Each location runs its own query. The distance is recomputed from that location
                // to the company, reading lonLat Y as latitude and X as longitude.
                double distance = GisPointUtil.getDistance(location.getLat(), location.getLon(), company.getLonLat().getY(), company.getLonLat().getX());
                // merge keeps the smaller distance and, on a tie, the entry already present. A
                // company found at 300 from the first location and 120 from the second ends with
                // 120.
                nearest.merge(company.getOrganizationId(), SearchNearByCompanyResponse.create(company.getOrganizationId(), company.getName(),
                                company.getLonLat().getY(), company.getLonLat().getX(), distance),
                        (found, other) -> found.getDistance() <= other.getDistance() ? found : other);
            });
        });
        // Sorted by ascending distance; the sort is stable, so equal distances keep the first-seen
        // order.
        return nearest.values().stream().sorted(Comparator.comparingDouble(SearchNearByCompanyResponse::getDistance))
                .collect(Collectors.toList());
    }
}
