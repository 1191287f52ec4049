/*
 * Serves project overviews and project ids from the search index over RPC. search resolves the
 * current user and the supervise departments they picked. It filters project documents by those
 * departments or, when none resolve, by the user's organization, and can narrow them further by
 * name. It then pages the result and maps each document to its id, name and a date-based status.
 * getIdsByOrganIds reads every project document of the given organizations and returns only their
 * ids.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.open.document.domains.documents.RdProjectDocument;
import com.synefen.tenant.open.document.domains.documents.RdProjectDocument$;
import com.synefen.tenant.open.jdks.ProjectReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.ProjectSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectOverviewResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class ProjectReaderRpcProviderImpl implements ProjectReaderRpcProvider {
    private final EntityStream entityStream;

    public ProjectReaderRpcProviderImpl(EntityStream entityStream) {
        this.entityStream = entityStream;
    }

    /**
     * 项目: 监管部门的用户取所选(且授权)的监管部门的项目, 其他用户取其单位的项目; 按名称的全文搜索过滤; 分页.
     * 状态按当前日期: 未开始, 进行中, 已结束
     */
    @Override
    public Collection<ProjectOverviewResponse> search(ProjectSearchRequest request) {
        var user = SearchSupport.currentUser();
        var departIds = SearchSupport.superviseDepartIds(user, request.getSuperviseDepartIds());
        // When no department ids come back, the filter uses the user's organization instead.
        // Otherwise it matches projects whose supervise department is any of the returned ids,
        // whatever their organization.
        SearchStream<RdProjectDocument> stream = entityStream.of(RdProjectDocument.class).filter(departIds.isEmpty()
                ? RdProjectDocument$.ORGANIZATION_ID.eq(user.getOrganizationId())
                : RdProjectDocument$.SUPERVISE_DEPART_ID.in(departIds.toArray(String[]::new)));
        if (StringUtils.hasText(request.getKeyword())) {
            // The keyword is trimmed before it is matched against the name. A null, empty or blank
            // keyword adds no name filter at all.
            stream = stream.filter(RdProjectDocument$.NAME.eq(request.getKeyword().trim()));
        }
        // The time is read once per call, so every project on the page gets its status from the
        // same moment.
        var now = new Date();
        return SearchSupport.page(stream, request).stream().map(project -> {
            var response = new ProjectOverviewResponse();
            response.setId(project.getId());
            response.setName(project.getName());
            response.setStatus(MasterDataMappings.status(project.getBeginDate(), project.getEndDate(), now));
            return response;
        }).collect(Collectors.toList());
    }

    @Override
    public Collection<String> getIdsByOrganIds(Collection<String> organIds) {
        // Null or empty input returns an empty list without querying, so no empty IN filter is
        // ever built.
        if (CollectionUtils.isEmpty(organIds)) {
            return Collections.emptyList();
        }
        return entityStream.of(RdProjectDocument.class).filter(RdProjectDocument$.ORGANIZATION_ID.in(organIds.toArray(String[]::new)))
                .collect(Collectors.toList()).stream().map(RdProjectDocument::getId).collect(Collectors.toList());
    }
}
