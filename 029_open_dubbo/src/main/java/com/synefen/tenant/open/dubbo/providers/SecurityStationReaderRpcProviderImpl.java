/*
 * Reads security stations from a Redis OM search index for RPC callers. The three search overloads
 * each start from scoped, which narrows station documents to the current user's organization or
 * supervise departments. They then add optional filters and either page the result, count per
 * station type, or page with a total count. get and the station-to-organization lookup read
 * through the document repository by id, while the organization-to-station lookup queries the
 * entity stream directly. The two id lookups apply no user scope. No state is kept between calls
 * beyond the two injected collaborators.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.DocumentScopeFilterUtils;
import com.synefen.tenant.open.jdks.SecurityStationReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.SecurityStationReaderRequest;
import com.synefen.tenant.open.jdks.requests.SecurityStationShortSearchRequest;
import com.synefen.tenant.open.jdks.requests.StationStatisticsSearchRequest;
import com.synefen.tenant.open.jdks.responses.SecurityStationDetailResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationOverviewReaderResponse;
import com.synefen.tenant.open.jdks.responses.SecurityStationShortResponse;
import com.synefen.tenant.open.jdks.responses.StationStatisticsResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.geo.Distance;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class SecurityStationReaderRpcProviderImpl implements SecurityStationReaderRpcProvider {
    /**
     * Used for lookups by id, in get and getOrganizationIdsByStationIds.
     */
    private final RdSecurityStationDocumentRepository stationDocumentRepository;
    /**
     * Source of query streams; each call to of starts a new stream over all station documents.
     */
    private final EntityStream entityStream;

    public SecurityStationReaderRpcProviderImpl(RdSecurityStationDocumentRepository stationDocumentRepository, EntityStream entityStream) {
        this.stationDocumentRepository = stationDocumentRepository;
        this.entityStream = entityStream;
    }

    /**
     * 当前用户范围内(单位或所选的监管部门)的驻勤点; 给出的条件都参与过滤: 关键字(名称/单位/地址的全文搜索), 周边(searchModel=Location),
     * 驻勤类型, 单位, 资源类型; 分页
     */
    @Override
    public Collection<SecurityStationOverviewReaderResponse> search(SecurityStationReaderRequest request) {
        var user = SearchSupport.currentUser();
        // Scope filtering comes first, so every later filter only narrows the user's own stations.
        SearchStream<RdSecurityStationDocument> stream = scoped(user, request.getSuperviseDepartIds());
        if (StringUtils.hasText(request.getKeyword())) {
            // The keyword is trimmed, so surrounding spaces do not change the match; a blank or
            // null keyword adds no filter.
            stream = stream.filter(RdSecurityStationDocument$.KEYWORD.eq(request.getKeyword().trim()));
        }
        if (request.getSearchModel() == SecurityStationReaderRequest.SearchModel.Location) {
            // A non-positive radius is rejected before the near filter is built; for example,
            // distance 0 throws, while 1.5 is accepted. Longitude and latitude are not checked
            // here.
            if (request.getDistance() <= 0) {
                throw new ArgumentTenantException("周边搜索的半径必须大于0");
            }
            // Point takes x then y, so longitude comes first; the Distance is built without a
            // metric, so it carries Spring's neutral metric.
            stream = stream.filter(RdSecurityStationDocument$.LON_LAT.near(new Point(request.getLongitude(), request.getLatitude()),
                    new Distance(request.getDistance())));
        }
        if (!CollectionUtils.isEmpty(request.getStationTypes())) {
            // Keeps stations that carry any of the requested type codes; an empty or null list
            // adds no filter.
            stream = stream.filter(RdSecurityStationDocument$.STATION_TYPES.in(request.getStationTypes().toArray(String[]::new)));
        }
        if (StringUtils.hasText(request.getOrganizationId())) {
            stream = stream.filter(RdSecurityStationDocument$.ORGANIZATION_ID.eq(request.getOrganizationId()));
        }
        if (request.getResourceType() != null) {
            // Only one resource type can be requested; its enum name is the value matched against
            // the station's resource types.
            stream = stream.filter(RdSecurityStationDocument$.RESOURCE_TYPES.in(request.getResourceType().name()));
        }
        // SearchSupport.page applies the request's paging to the filtered stream; unlike the short
        // search, the result carries no total count.
        return SearchSupport.page(stream, request).stream().map(document -> {
            var response = new SecurityStationOverviewReaderResponse();
            response.setId(document.getId());
            response.setName(document.getName());
            response.setStationTypes(document.getStationTypes());
            response.setCompanyName(document.getCompanyName());
            response.setAddress(document.getAddress());
            response.setCountOfSecurityMan(document.getCountOfSecurityMan());
            response.setSuperviseDepartName(document.getSuperviseDepartName());
            // Both latitude and longitude are taken from the document's single lonLat value.
            response.setLatitude(SearchSupport.latitude(document.getLonLat()));
            response.setLongitude(SearchSupport.longitude(document.getLonLat()));
            return response;
        }).collect(Collectors.toList());
    }

    @Override
    public SecurityStationDetailResponse get(String id) {
        // An unknown id raises a not-found exception quoting the id, rather than returning null.
        var document = stationDocumentRepository.findById(id)
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到该驻勤点(%s)信息", id)));
        var response = new SecurityStationDetailResponse();
        response.setId(document.getId());
        response.setName(document.getName());
        response.setStationTypes(document.getStationTypes());
        response.setOrganizationId(document.getOrganizationId());
        response.setCompanyName(document.getCompanyName());
        response.setPrincipalId(document.getPrincipalId());
        response.setPrincipalName(document.getPrincipalName());
        response.setPrincipalContact(document.getPrincipalContact());
        response.setServiceScope(document.getServiceScope());
        response.setAddress(document.getAddress());
        response.setCountOfSecurityMan(document.getCountOfSecurityMan());
        response.setCountOfCommunityUser(document.getCountOfCommunityUser());
        response.setSuperviseDepartId(document.getSuperviseDepartId());
        response.setSuperviseDepartName(document.getSuperviseDepartName());
        response.setProjectId(document.getProjectId());
        response.setProjectName(document.getProjectName());
        response.setPerformRange(document.getPerformRange());
        response.setBeginDate(document.getBeginDate());
        response.setEndDate(document.getEndDate());
        response.setLatitude(SearchSupport.latitude(document.getLonLat()));
        response.setLongitude(SearchSupport.longitude(document.getLonLat()));
        response.setHasVideo(document.getHasVideo());
        return response;
    }

    @Override
    public Collection<String> getSecurityStationIdsByOrganizationIds(Collection<String> organizationIds) {
        // Null or empty input returns an empty list without querying.
        if (CollectionUtils.isEmpty(organizationIds)) {
            return Collections.emptyList();
        }
        // Not limited to the current user's scope; all matching documents are collected, and only
        // their ids are kept.
        return entityStream.of(RdSecurityStationDocument.class)
                .filter(RdSecurityStationDocument$.ORGANIZATION_ID.in(organizationIds.toArray(String[]::new)))
                .collect(Collectors.toList()).stream().map(RdSecurityStationDocument::getId).collect(Collectors.toList());
    }

    @Override
    public Collection<String> getOrganizationIdsByStationIds(Collection<String> stationIds) {
        // Null or empty input returns an empty list without a repository call.
        if (CollectionUtils.isEmpty(stationIds)) {
            return Collections.emptyList();
        }
        // Ids with no stored document add nothing; null organization ids are dropped and
        // duplicates removed, so two stations of one organization yield a single id.
        return stationDocumentRepository.findAllById(stationIds).stream().map(RdSecurityStationDocument::getOrganizationId)
                .filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }

    /**
     * 当前用户范围内(可限定驻勤点)按驻勤类型统计驻勤点数与驻勤人数; 给出驻勤类型时只统计这些类型
     */
    @Override
    public Collection<StationStatisticsResponse> search(StationStatisticsSearchRequest request) {
        var user = SearchSupport.currentUser();
        // Passing null means no department selection; the departments come only from what
        // SearchSupport.superviseDepartIds derives for the user.
        SearchStream<RdSecurityStationDocument> stream = scoped(user, null);
        if (!CollectionUtils.isEmpty(request.getStationIds())) {
            // Restricts the count to the given stations; an empty or null list counts every
            // station in scope.
            stream = stream.filter(RdSecurityStationDocument$.ID.in(request.getStationIds().toArray(String[]::new)));
        }
        Collection<String> typeCodes = request.getStationTypeCode();
        if (!CollectionUtils.isEmpty(typeCodes)) {
            // The query keeps stations that have any requested type, but such a station may carry
            // other types too, so counting below filters each type again.
            stream = stream.filter(RdSecurityStationDocument$.STATION_TYPES.in(typeCodes.toArray(String[]::new)));
        }
        // The TreeMap keys counts by type code, so the output is sorted by type; each int[2] holds
        // the station count at index 0 and the security man sum at index 1.
        var statistics = new TreeMap<String, int[]>();
        // All matching stations are loaded at once; this statistic is not paged.
        stream.collect(Collectors.toList()).forEach(station -> {
            // A station without a type list adds to no bucket.
            if (station.getStationTypes() == null) {
                return;
            }
            // A station is counted once under each of its types that passes the filter. For
            // example, with no type filter, a station with types A and B and 5 guards adds 1
            // station and 5 men to both A and B.
            station.getStationTypes().stream()
                    .filter(type -> CollectionUtils.isEmpty(typeCodes) || typeCodes.contains(type))
                    .forEach(type -> {
                        int[] counts = statistics.computeIfAbsent(type, key -> new int[2]);
                        counts[0]++;
                        // A null guard count adds 0 rather than failing on unboxing.
                        counts[1] += station.getCountOfSecurityMan() == null ? 0 : station.getCountOfSecurityMan();
                    });
        });
        // Each entry becomes one response carrying the type, the station count and the men count.
        return statistics.entrySet().stream()
                .map(entry -> StationStatisticsResponse.create(entry.getKey(), entry.getValue()[0], entry.getValue()[1]))
                .collect(Collectors.toList());
    }

    /**
     * 当前用户范围内的驻勤点: 按名称, 单位名称的开头及驻勤类型过滤; 分页并给出总数
     */
    @Override
    public EntityCollection<SecurityStationShortResponse> search(SecurityStationShortSearchRequest request) {
        var user = SearchSupport.currentUser();
        // The filters are built inside a supplier, so a new stream with identical filters serves
        // each of the two queries below.
        Supplier<SearchStream<RdSecurityStationDocument>> query = () -> {
            SearchStream<RdSecurityStationDocument> stream = scoped(user, request.getSuperviseDepartIds());
            if (StringUtils.hasText(request.getName())) {
                // Name and company name are prefix matches on the trimmed input.
                stream = stream.filter(RdSecurityStationDocument$.NAME.startsWith(request.getName().trim()));
            }
            if (StringUtils.hasText(request.getCompanyName())) {
                stream = stream.filter(RdSecurityStationDocument$.COMPANY_NAME.startsWith(request.getCompanyName().trim()));
            }
            if (!CollectionUtils.isEmpty(request.getStationTypes())) {
                stream = stream.filter(RdSecurityStationDocument$.STATION_TYPES.in(request.getStationTypes().toArray(String[]::new)));
            }
            return stream;
        };
        // The first run is paged and mapped into short responses, including each station's scope
        // permissions.
        var data = SearchSupport.page(query.get(), request).stream()
                .map(document -> SecurityStationShortResponse.create(document.getId(), document.getName(), document.getCompanyName(),
                        document.getScopePermissions(), document.getStationTypes()))
                .collect(Collectors.toList());
        // The total comes from a second, unpaged run of the same filters, so it counts all matches
        // and not just this page.
        return EntityCollection.create(data, request.getPageSize(), query.get().count());
    }

    /**
     * Shared scoping step: it starts a new station stream and applies the basic station filter
     * with the user's org-institutional value, organization id, and the supervise departments
     * resolved from the optional selection.
     */
    private SearchStream<RdSecurityStationDocument> scoped(TenantEmployeeContext.TenantUserModel user, Collection<String> selectedDepartIds) {
        return DocumentScopeFilterUtils.basicFilterStation(entityStream.of(RdSecurityStationDocument.class), user.getOrgInstitutional(),
                user.getOrganizationId(), SearchSupport.superviseDepartIds(user, selectedDepartIds));
    }
}
