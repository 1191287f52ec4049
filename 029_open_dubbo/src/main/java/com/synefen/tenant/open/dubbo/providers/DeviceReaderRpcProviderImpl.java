/*
 * Read side for devices, served from Redis documents through redis-om. search builds one
 * SearchStream that starts from a scope filter derived from the current user, narrows it according
 * to the search model, and then either pages or collects it. get loads a single document by id.
 * Both paths map documents through toResponse, so they return the same shape.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdDeviceDocument;
import com.synefen.tenant.open.document.domains.documents.RdDeviceDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdDeviceDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.DocumentScopeFilterUtils;
import com.synefen.tenant.open.jdks.DeviceReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.DeviceSearchRequest;
import com.synefen.tenant.open.jdks.responses.DeviceResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.geo.Distance;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class DeviceReaderRpcProviderImpl implements DeviceReaderRpcProvider {
    private final RdDeviceDocumentRepository deviceDocumentRepository;
    private final EntityStream entityStream;

    public DeviceReaderRpcProviderImpl(RdDeviceDocumentRepository deviceDocumentRepository, EntityStream entityStream) {
        this.deviceDocumentRepository = deviceDocumentRepository;
        this.entityStream = entityStream;
    }

    /**
     * 当前用户范围内(单位或所选的监管部门)的设备: Keyword=关键字的全文搜索; Geo=周边; Selected=选中的设备; skipPageLimit 时不分页
     */
    @Override
    public Collection<DeviceResponse> search(DeviceSearchRequest request) {
        var user = SearchSupport.currentUser();
        // The scope filter is always applied first, so every mode only sees documents whose scope
        // permissions match the user's organization or the supervise departments that
        // SearchSupport resolves from the request.
        SearchStream<RdDeviceDocument> stream = entityStream.of(RdDeviceDocument.class)
                .filter(RdDeviceDocument$.SCOPE_PERMISSIONS.in(DocumentScopeFilterUtils.getScopes(user.getOrganizationId(),
                        SearchSupport.superviseDepartIds(user, request.getSuperviseDepartIds()))));
        // Keyword mode with a blank keyword adds no filter and so returns everything in scope; a
        // non-blank keyword is trimmed before matching.
        if (request.getSearchModel() == DeviceSearchRequest.SearchModel.Keyword && StringUtils.hasText(request.getKeyword())) {
            stream = stream.filter(RdDeviceDocument$.KEYWORD.eq(request.getKeyword().trim()));
        }
        if (request.getSearchModel() == DeviceSearchRequest.SearchModel.Geo) {
            // Geo mode needs both coordinates and a positive radius, so a distance of 0 is
            // rejected just like a missing one.
            if (request.getLatitude() == null || request.getLongitude() == null || request.getDistance() == null || request.getDistance() <= 0) {
                throw new ArgumentTenantException("周边搜索需要坐标及大于0的半径");
            }
            // Point takes longitude first, then latitude. Distance built from a bare number uses
            // Spring Data's neutral metric.
            stream = stream.filter(RdDeviceDocument$.LON_LAT.near(new Point(request.getLongitude(), request.getLatitude()), new Distance(request.getDistance())));
        }
        if (request.getSearchModel() == DeviceSearchRequest.SearchModel.Selected) {
            if (CollectionUtils.isEmpty(request.getIds())) {
                throw new ArgumentTenantException("请选择设备");
            }
            // Selected mode matches only the given ids while the scope filter still applies, so
            // ids outside the user's scope are dropped without error.
            stream = stream.filter(RdDeviceDocument$.ID.in(request.getIds().toArray(String[]::new)));
        }
        // When skipPageLimit is set, the whole filtered stream is collected; otherwise
        // SearchSupport.page applies the request's paging.
        Collection<RdDeviceDocument> documents = request.isSkipPageLimit() ? stream.collect(Collectors.toList()) : SearchSupport.page(stream, request);
        return documents.stream().map(DeviceReaderRpcProviderImpl::toResponse).collect(Collectors.toList());
    }

    @Override
    public DeviceResponse get(String id) {
        // A missing id raises a not-found exception naming the id, so a null response is never
        // returned.
        return toResponse(deviceDocumentRepository.findById(id)
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到设备(%s)", id))));
    }

    private static DeviceResponse toResponse(RdDeviceDocument document) {
        var response = new DeviceResponse();
        response.setId(document.getId());
        response.setDispatchNo(document.getDispatchNo());
        response.setDeviceUid(document.getDeviceUid());
        response.setDeviceNo(document.getDeviceNo());
        response.setDeviceModel(document.getDeviceModel());
        response.setOrganizationId(document.getOrganizationId());
        response.setOrganizationName(document.getOrganizationName());
        response.setSecurityStationId(document.getSecurityStationId());
        response.setSecurityStationName(document.getSecurityStationName());
        response.setDeviceType(document.getDeviceType());
        response.setDeviceStatus(document.getDeviceStatus());
        response.setDispatchable(document.getDispatchable());
        // Latitude and longitude are both derived from the single lonLat point through
        // SearchSupport helpers.
        response.setLatitude(SearchSupport.latitude(document.getLonLat()));
        response.setLongitude(SearchSupport.longitude(document.getLonLat()));
        return response;
    }
}
