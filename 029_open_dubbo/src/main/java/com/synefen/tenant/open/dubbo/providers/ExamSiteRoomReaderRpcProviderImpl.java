/*
 * Reads exam rooms from their Redis documents. search scopes an entity stream to the current
 * user's supervise departments, or to the user's organization when there are none. It then adds
 * optional name and status filters, pages the stream with the request's paging, and maps each room
 * to an overview. get loads one room by id and copies its fields into a detail response.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdExamSiteRoomDocument;
import com.synefen.tenant.open.document.domains.documents.RdExamSiteRoomDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteRoomDocumentRepository;
import com.synefen.tenant.open.jdks.ExamSiteRoomReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.ExamSiteRoomSearchRequest;
import com.synefen.tenant.open.jdks.responses.ExamSiteRoomDetailResponse;
import com.synefen.tenant.open.jdks.responses.ExamSiteRoomOverviewResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.StringUtils;

@DubboService
public class ExamSiteRoomReaderRpcProviderImpl implements ExamSiteRoomReaderRpcProvider {
    private final RdExamSiteRoomDocumentRepository examSiteRoomDocumentRepository;
    private final EntityStream entityStream;

    public ExamSiteRoomReaderRpcProviderImpl(RdExamSiteRoomDocumentRepository examSiteRoomDocumentRepository, EntityStream entityStream) {
        this.examSiteRoomDocumentRepository = examSiteRoomDocumentRepository;
        this.entityStream = entityStream;
    }

    /**
     * 考场: 监管部门的用户取所选(且授权)的监管部门的考场, 其他用户取其单位的考场; 按名称的全文搜索及是否启用过滤; 分页
     */
    @Override
    public Collection<ExamSiteRoomOverviewResponse> search(ExamSiteRoomSearchRequest request) {
        var user = SearchSupport.currentUser();
        // The supervise-department ids are resolved from the user and the request's selection, and
        // they decide which scope filter is used.
        var departIds = SearchSupport.superviseDepartIds(user, request.getSuperviseDepartIds());
        // An empty department list falls back to the user's own organization. Otherwise a room
        // matches when its supervise department is any of the listed ids.
        SearchStream<RdExamSiteRoomDocument> stream = entityStream.of(RdExamSiteRoomDocument.class).filter(departIds.isEmpty()
                ? RdExamSiteRoomDocument$.ORGANIZATION_ID.eq(user.getOrganizationId())
                : RdExamSiteRoomDocument$.SUPERVISE_DEPART_ID.in(departIds.toArray(String[]::new)));
        if (StringUtils.hasText(request.getKeyword())) {
            // The trimmed keyword is compared with eq on the name field, and a blank keyword skips
            // the filter.
            stream = stream.filter(RdExamSiteRoomDocument$.NAME.eq(request.getKeyword().trim()));
        }
        // A null status returns both enabled and disabled rooms.
        if (request.getStatus() != null) {
            stream = stream.filter(RdExamSiteRoomDocument$.STATUS.eq(request.getStatus()));
        }
        return SearchSupport.page(stream, request).stream()
                .map(room -> ExamSiteRoomOverviewResponse.create(request.getSearchModel(), room.getId(), room.getName(), room.getExamSiteName(),
                        room.getCompanyName(), SearchSupport.latitude(room.getLonLat()), SearchSupport.longitude(room.getLonLat()), room.isStatus()))
                .collect(Collectors.toList());
    }

    @Override
    public ExamSiteRoomDetailResponse get(String examRoomId) {
        // A missing id raises NoFoundTenantException with the id in its message.
        var room = examSiteRoomDocumentRepository.findById(examRoomId)
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到该考场(%s)信息", examRoomId)));
        var response = new ExamSiteRoomDetailResponse();
        response.setId(room.getId());
        response.setName(room.getName());
        response.setExamSiteId(room.getExamSiteId());
        response.setExamSiteName(room.getExamSiteName());
        response.setCapacityOfPerson(room.getCapacityOfPerson());
        response.setScopeRange(room.getScopeRange());
        response.setStatus(room.isStatus());
        response.setOrganizationId(room.getOrganizationId());
        response.setCompanyName(room.getCompanyName());
        response.setSuperviseDepartId(room.getSuperviseDepartId());
        response.setSuperviseDepartName(room.getSuperviseDepartName());
        response.setHasVideo(room.getHasVideo());
        // Latitude and longitude are both derived from the same lonLat through SearchSupport.
        response.setLatitude(SearchSupport.latitude(room.getLonLat()));
        response.setLongitude(SearchSupport.longitude(room.getLonLat()));
        return response;
    }
}
