/*
 * Serves read-only employee queries over Dubbo from the employee documents kept in Redis. Single
 * lookups go through the document repository, and searches build filtered streams through the
 * entity stream. Each user-facing search starts from a scope stream built from the current user
 * and the supervise departments they selected. It then adds one filter for each criterion the
 * request supplies, pages or collects the matches, and maps each document to a response. The
 * duty-status filter, the desk-to-resource-type mapping and the overview mapping are shared by
 * several queries. No state is kept between calls beyond the two injected collaborators.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.DocumentScopeFilterUtils;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.open.jdks.EmployeeReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.EmployeeAdvanceRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeDutyStatusRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeSearchRequest;
import com.synefen.tenant.open.jdks.responses.EmployeeAdvanceResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeCountResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeDetailResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeDutyStatusResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeOverviewResponse;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.geo.Distance;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class EmployeeReaderRpcProviderImpl implements EmployeeReaderRpcProvider {
    /**
     * Repository for lookups by id, while the entity stream below builds the filtered queries.
     */
    private final RdEmployeeDocumentRepository employeeDocumentRepository;
    private final EntityStream entityStream;

    public EmployeeReaderRpcProviderImpl(RdEmployeeDocumentRepository employeeDocumentRepository, EntityStream entityStream) {
        this.employeeDocumentRepository = employeeDocumentRepository;
        this.entityStream = entityStream;
    }

    @Override
    public EmployeeDetailResponse get(String employeeId, DeskType deskType) {
        // A missing id raises NoFoundTenantException with the id in its message, so callers never
        // receive a null or half-filled response.
        var document = employeeDocumentRepository.findById(employeeId)
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到职员(%s)", employeeId)));
        var response = new EmployeeDetailResponse();
        response.setId(document.getId());
        response.setTenantUserId(document.getTenantUserId());
        response.setName(document.getName());
        response.setSex(document.getSex());
        response.setIdCardNo(document.getIdCardNo());
        response.setHeadPhoto(document.getHeadPhoto());
        response.setContact(document.getContact());
        response.setSecurityCertificateNo(document.getSecurityCertificateNo());
        response.setHiredDate(document.getHiredDate());
        response.setOrganizationId(document.getOrganizationId());
        response.setCompanyName(document.getCompanyName());
        response.setSecurityStationId(document.getSecurityStationId());
        response.setSecurityStationName(document.getSecurityStationName());
        response.setSuperviseDepartId(document.getSuperviseDepartId());
        response.setSuperviseDepartName(document.getSuperviseDepartName());
        response.setOccupationType(document.getOccupationType());
        response.setStatus(document.getStatus());
        // The duty status is copied from the document's sign-in enum type, the same value that the
        // onDuty helper filters on by name.
        response.setDutyStatus(document.getDutySignInEnumType());
        // Latitude and longitude are both derived from the document's single lonLat value through
        // SearchSupport.
        response.setLatitude(SearchSupport.latitude(document.getLonLat()));
        response.setLongitude(SearchSupport.longitude(document.getLonLat()));
        return response;
    }

    /**
     * 当前用户范围内(单位或所选的监管部门)的人员; 给出的条件都参与过滤: 关键字(只有数字时为身份证号的开头, 否则为姓名的开头),
     * 周边(searchModel=Geo), 驻勤类型, 可调度, 驻勤点, 选中的人员, 在岗/离岗, 资源类型; skipPageLimit 时不分页
     */
    @Override
    public Collection<EmployeeOverviewResponse> search(EmployeeSearchRequest request) {
        // The user is read once and used only to build the scope stream.
        var user = SearchSupport.currentUser();
        // Scoping comes first, so every later filter only narrows the set this user is allowed to
        // see.
        SearchStream<RdEmployeeDocument> stream = scoped(user, request.getSuperviseDepartIds());
        // A null keyword is treated as empty, and surrounding spaces are trimmed before the digit
        // test.
        String keyword = request.getKeyword() == null ? "" : request.getKeyword().trim();
        if (!keyword.isEmpty()) {
            // An all-digit keyword such as "3301" becomes an ID-card-number prefix. Any other
            // keyword, including "33010X" because of its letter, becomes a name prefix.
            stream = stream.filter(keyword.chars().allMatch(Character::isDigit)
                    ? RdEmployeeDocument$.ID_CARD_NO.startsWith(keyword) : RdEmployeeDocument$.NAME.startsWith(keyword));
        }
        if (request.getSearchModel() == EmployeeSearchRequest.SearchModel.Geo) {
            // A zero or negative radius is rejected before any query runs.
            if (request.getDistance() <= 0) {
                throw new ArgumentTenantException("周边搜索的半径必须大于0");
            }
            // Spring's Point takes x then y, so longitude goes first and latitude second. The
            // Distance is built from the number alone, with no explicit metric.
            stream = stream.filter(RdEmployeeDocument$.LON_LAT.near(new Point(request.getLongitude(), request.getLatitude()), new Distance(request.getDistance())));
        }
        if (!CollectionUtils.isEmpty(request.getStationTypes())) {
            // This matches employees having any one of the requested station types.
            stream = stream.filter(RdEmployeeDocument$.STATION_TYPES.in(request.getStationTypes().toArray(String[]::new)));
        }
        // A null or empty dispatchable value skips this filter, while a present true or false
        // keeps only employees with that value.
        if (request.getDispatchable() != null && request.getDispatchable().isPresent()) {
            stream = stream.filter(RdEmployeeDocument$.DISPATCHABLE.eq(request.getDispatchable().get()));
        }
        if (!CollectionUtils.isEmpty(request.getSecurityStationIds())) {
            stream = stream.filter(RdEmployeeDocument$.SECURITY_STATION_ID.in(request.getSecurityStationIds().toArray(String[]::new)));
        }
        if (!CollectionUtils.isEmpty(request.getIds())) {
            // This limits results to the explicitly selected employee ids, on top of all the other
            // filters.
            stream = stream.filter(RdEmployeeDocument$.ID.in(request.getIds().toArray(String[]::new)));
        }
        // A null onDuty means both duty states are returned.
        if (request.getOnDuty() != null) {
            stream = onDuty(stream, request.getOnDuty());
        }
        if (!CollectionUtils.isEmpty(request.getResourceTypes())) {
            // Resource types are stored as enum names, so the requested enums are converted with
            // name() before matching.
            stream = stream.filter(RdEmployeeDocument$.RESOURCE_TYPES.in(request.getResourceTypes().stream().map(Enum::name).toArray(String[]::new)));
        }
        // With skipPageLimit every match is collected. Otherwise SearchSupport.page applies the
        // request's paging.
        Collection<RdEmployeeDocument> documents = request.isSkipPageLimit() ? stream.collect(Collectors.toList()) : SearchSupport.page(stream, request);
        // The request's search model is passed into each overview, unlike
        // getEmployeeOverviewByIds, which passes null.
        return documents.stream().map(document -> toOverview(request.getSearchModel(), document)).collect(Collectors.toList());
    }

    @Override
    public Collection<String> getEmployeeIdsByOrganizationIds(Collection<String> organizationIds) {
        // A null or empty input returns an empty list without querying Redis.
        if (CollectionUtils.isEmpty(organizationIds)) {
            return Collections.emptyList();
        }
        // No user scope is applied here. Full documents are collected first, and only their ids
        // are returned.
        return entityStream.of(RdEmployeeDocument.class).filter(RdEmployeeDocument$.ORGANIZATION_ID.in(organizationIds.toArray(String[]::new)))
                .collect(Collectors.toList()).stream().map(RdEmployeeDocument::getId).collect(Collectors.toList());
    }

    @Override
    public Collection<String> getEmployeeIdsByStationIds(Collection<String> stationIds) {
        if (CollectionUtils.isEmpty(stationIds)) {
            return Collections.emptyList();
        }
        // This works like the organization lookup, but it matches the security station id instead.
        return entityStream.of(RdEmployeeDocument.class).filter(RdEmployeeDocument$.SECURITY_STATION_ID.in(stationIds.toArray(String[]::new)))
                .collect(Collectors.toList()).stream().map(RdEmployeeDocument::getId).collect(Collectors.toList());
    }

    @Override
    public Collection<EmployeeOverviewResponse> getEmployeeOverviewByIds(Collection<String> employeeIds) {
        // A null or empty input returns an empty list without touching the repository.
        if (CollectionUtils.isEmpty(employeeIds)) {
            return Collections.emptyList();
        }
        return employeeDocumentRepository.findAllById(employeeIds).stream().map(document -> toOverview(null, document)).collect(Collectors.toList());
    }

    /**
     * 当前用户范围内的人员: 按公司名称, 姓名, 身份证号, 驻勤点名称的开头过滤, 按调度台类型的资源类型过滤; 分页并给出总数
     */
    @Override
    public EntityCollection<EmployeeAdvanceResponse> search(EmployeeAdvanceRequest request) {
        // The user is captured outside the supplier, so both the page query and the count query
        // use the same scope.
        var user = SearchSupport.currentUser();
        // The supplier rebuilds an identically filtered stream on each call, so the page and the
        // total count each run against a fresh stream.
        Supplier<SearchStream<RdEmployeeDocument>> query = () -> {
            SearchStream<RdEmployeeDocument> stream = scoped(user, request.getSuperviseDepartIds());
            if (StringUtils.hasText(request.getCompanyName())) {
                stream = stream.filter(RdEmployeeDocument$.COMPANY_NAME.startsWith(request.getCompanyName().trim()));
            }
            if (StringUtils.hasText(request.getName())) {
                stream = stream.filter(RdEmployeeDocument$.NAME.startsWith(request.getName().trim()));
            }
            if (StringUtils.hasText(request.getIdCardNo())) {
                stream = stream.filter(RdEmployeeDocument$.ID_CARD_NO.startsWith(request.getIdCardNo().trim()));
            }
            if (StringUtils.hasText(request.getSecurityStationName())) {
                stream = stream.filter(RdEmployeeDocument$.SECURITY_STATION_NAME.startsWith(request.getSecurityStationName().trim()));
            }
            // Desk types are first widened into resource types by resourceTypesOf, then matched by
            // enum name.
            if (!CollectionUtils.isEmpty(request.getDeskTypes())) {
                stream = stream.filter(RdEmployeeDocument$.RESOURCE_TYPES.in(resourceTypesOf(request.getDeskTypes()).stream().map(Enum::name).toArray(String[]::new)));
            }
            return stream;
        };
        var data = SearchSupport.page(query.get(), request).stream().map(document -> {
            var response = new EmployeeAdvanceResponse();
            response.setId(document.getId());
            response.setName(document.getName());
            response.setIdCardNo(document.getIdCardNo());
            response.setContact(document.getContact());
            response.setOrganizationId(document.getOrganizationId());
            response.setCompanyName(document.getCompanyName());
            response.setSecurityStationId(document.getSecurityStationId());
            response.setSecurityStationName(document.getSecurityStationName());
            response.setSuperviseDepartName(document.getSuperviseDepartName());
            response.setOccupationType(document.getOccupationType());
            response.setStatus(document.getStatus());
            response.setDutyStatus(document.getDutySignInEnumType());
            return response;
        }).collect(Collectors.toList());
        // The total comes from a second run of the same query, so it counts every match and not
        // just the current page.
        return EntityCollection.create(data, request.getPageSize(), query.get().count());
    }

    /**
     * 驻勤点的人数: 全部, 在岗, 离岗
     */
    @Override
    public EmployeeCountResponse getEmployeeNumberByStationId(String stationId) {
        // A null, empty or whitespace-only station id is rejected.
        if (!StringUtils.hasText(stationId)) {
            throw new ArgumentTenantException("驻勤点Id不能为空");
        }
        // The first count covers every employee at the station, and the second covers only those
        // signed in.
        long total = entityStream.of(RdEmployeeDocument.class).filter(RdEmployeeDocument$.SECURITY_STATION_ID.eq(stationId)).count();
        long onDuty = onDuty(entityStream.of(RdEmployeeDocument.class).filter(RdEmployeeDocument$.SECURITY_STATION_ID.eq(stationId)), true).count();
        // The off-duty figure is total minus signed-in, so it includes every employee not in
        // SignIn. For example, 10 at the station with 7 signed in gives 3.
        return EmployeeCountResponse.create((int) total, (int) onDuty, (int) (total - onDuty));
    }

    @Override
    public Collection<EmployeeDutyStatusResponse> getEmployeesByStationIdAndDutyStatus(EmployeeDutyStatusRequest request) {
        if (!StringUtils.hasText(request.getStationId())) {
            throw new ArgumentTenantException("驻勤点Id不能为空");
        }
        // request.isOnDuty() picks between the signed-in filter and the signed-out-or-none filter.
        var stream = onDuty(entityStream.of(RdEmployeeDocument.class).filter(RdEmployeeDocument$.SECURITY_STATION_ID.eq(request.getStationId())),
                request.isOnDuty());
        return SearchSupport.page(stream, request).stream()
                .map(document -> EmployeeDutyStatusResponse.create(document.getTenantEmployeeId(), document.getTenantUserId(), document.getIdCardNo(),
                        document.getOrganizationId(), document.getName(), document.getContact()))
                .collect(Collectors.toList());
    }

    /**
     * This applies the user's organization fields and the resolved supervise-department ids
     * through DocumentScopeFilterUtils. Both search methods start from this stream.
     */
    private SearchStream<RdEmployeeDocument> scoped(TenantEmployeeContext.TenantUserModel user, Collection<String> selectedDepartIds) {
        return DocumentScopeFilterUtils.basicFilterEmployee(entityStream.of(RdEmployeeDocument.class), user.getOrgInstitutional(),
                user.getOrganizationId(), user.getOrgName(), SearchSupport.superviseDepartIds(user, selectedDepartIds));
    }

    /**
     * 在岗: 签到; 离岗: 签退或未签到
     */
    private static SearchStream<RdEmployeeDocument> onDuty(SearchStream<RdEmployeeDocument> stream, boolean onDuty) {
        // Statuses are compared by enum name. An employee whose status is none of SignIn, SignOut
        // or None matches neither branch.
        return stream.filter(onDuty ? RdEmployeeDocument$.DUTY_STATUS.eq(DutySignInType.SignIn.name())
                : RdEmployeeDocument$.DUTY_STATUS.in(DutySignInType.SignOut.name(), DutySignInType.None.name()));
    }

    /**
     * 调度台可见的资源类型(名称)
     */
    static List<ResourceType> resourceTypesOf(Collection<DeskType> deskTypes) {
        // The desk types are folded into one combined value, and each resource type's value is
        // tested against it bit by bit.
        int value = ResourceType.getCalculatedResourceValueByDeskTypes(deskTypes);
        // A type is kept when its value shares a bit with the combined value. For example, a
        // combined value of 5 keeps types valued 1 or 4 and drops one valued 2.
        return Arrays.stream(ResourceType.values()).filter(type -> (value & type.getValue()) > 0).collect(Collectors.toList());
    }

    /**
     * The factory is positional, so argument order matters. Several slots receive fixed false or
     * null, and the responsible station and station type come from first().
     */
    private static EmployeeOverviewResponse toOverview(EmployeeSearchRequest.SearchModel searchModel, RdEmployeeDocument document) {
        return EmployeeOverviewResponse.create(searchModel, document.getId(), document.getOrganizationId(), document.getName(), document.getIdCardNo(),
                document.getContact(), document.getSecurityStationName(), document.getCompanyName(), SearchSupport.latitude(document.getLonLat()),
                SearchSupport.longitude(document.getLonLat()), document.getDutySignInEnumType(), document.getDispatchable(), document.getTenantUserId(),
                document.getTenantImUserId(), document.getSuperviseDepartId(), document.getSecurityStationId(), false, document.getCId(),
                document.getFollowedDeviceNos(), false, first(document.getResponsibleOfStationIds()), document.getResourceTypes(),
                document.getProprietorCompanyId(), document.getProprietorCompanyName(), null, null, first(document.getStationTypes()));
    }

    private static String first(Collection<String> values) {
        // Null or empty gives null. Otherwise the first element the collection's iterator yields
        // is returned.
        return CollectionUtils.isEmpty(values) ? null : values.iterator().next();
    }
}
