/*
 * Exposes project roadmap search, create, update and delete over RPC. Each write becomes a command
 * for the roadmap service, stamped with the current user's organization and employee id from
 * SearchSupport. Reads go through the composited reader, and each result DTO is mapped to a
 * response. In that response the stored image JSON and roadmap JSON are parsed back into objects,
 * and the last update time is formatted as text.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.domains.criterias.ProjectRoadmapCriteria;
import com.synefen.tenant.open.domains.dtos.ProjectRoadmapDTO;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;
import com.synefen.tenant.open.domains.services.ProjectRoadmapService;
import com.synefen.tenant.open.domains.services.commands.CreateProjectRoadmapCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteProjectRoadmapCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateProjectRoadmapCommand;
import com.synefen.tenant.open.jdks.ProjectRoadmapRpcProvider;
import com.synefen.tenant.open.jdks.requests.ProjectRoadmapRequest;
import com.synefen.tenant.open.jdks.requests.ProjectRoadmapSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectRoadmapResponse;

import java.text.SimpleDateFormat;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class ProjectRoadmapRpcProviderImpl implements ProjectRoadmapRpcProvider {
    private final ProjectRoadmapService projectRoadmapService;
    private final RdCompositedReader compositedReader;
    private final JsonProvider jsonProvider;

    public ProjectRoadmapRpcProviderImpl(ProjectRoadmapService projectRoadmapService, RdCompositedReader compositedReader, JsonProvider jsonProvider) {
        this.projectRoadmapService = projectRoadmapService;
        this.compositedReader = compositedReader;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public EntityCollection<ProjectRoadmapResponse> search(ProjectRoadmapSearchRequest request) {
        // Page index, page size, project id and name are passed unchanged. The export flag is set
        // separately, after the criteria is built.
        var criteria = ProjectRoadmapCriteria.create(request.getPageIndex(), request.getPageSize(), request.getProjectId(), request.getName());
        criteria.setForExport(request.isForExport());
        return CollectionMappings.map(compositedReader.search(criteria), this::toResponse);
    }

    /**
     * 当前用户(所属单位)创建的路线
     */
    @Override
    public void create(ProjectRoadmapRequest request) {
        var userModel = SearchSupport.currentUser();
        // Create also carries the organization name. Update and delete below send only the
        // organization id and the employee id of the caller.
        projectRoadmapService.dispatch(CreateProjectRoadmapCommand.create(request.getName(), request.getProjectId(), request.getRoadmapImage(),
                request.getRoadmap(), userModel.getOrganizationId(), userModel.getOrgName(), userModel.getEmployeeId()));
    }

    @Override
    public void update(Long id, ProjectRoadmapRequest request) {
        var userModel = SearchSupport.currentUser();
        // The id picks the roadmap to change. The request fields and the user's identity follow in
        // the same order as for create, without the organization name.
        projectRoadmapService.dispatch(UpdateProjectRoadmapCommand.create(id, request.getName(), request.getProjectId(), request.getRoadmapImage(),
                request.getRoadmap(), userModel.getOrganizationId(), userModel.getEmployeeId()));
    }

    @Override
    public void delete(Long id) {
        var userModel = SearchSupport.currentUser();
        projectRoadmapService.dispatch(DeleteProjectRoadmapCommand.create(id, userModel.getOrganizationId(), userModel.getEmployeeId()));
    }


    private ProjectRoadmapResponse toResponse(ProjectRoadmapDTO roadmap) {
        // A null last update time stays null. Otherwise it is printed as year-month-day
        // hours:minutes:seconds in 24-hour form, while the created time is passed through
        // unformatted. SimpleDateFormat is not thread-safe, and building a fresh instance per call
        // keeps concurrent requests from sharing one.
        return new ProjectRoadmapResponse(roadmap.getId(), roadmap.getName(), toObject(roadmap.getRoadmapImageJson()), roadmap.getProjectId(),
                roadmap.getProjectName(), toObject(roadmap.getRoadmapJson()), roadmap.getOrganizationId(), roadmap.getOrganizationName(),
                roadmap.getLastUpdatedTime() == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(roadmap.getLastUpdatedTime()),
                roadmap.getCreatedTime());
    }

    private Object toObject(String json) {
        // Null or empty JSON yields null instead of a parse attempt. Any other text is parsed into
        // a generic Object, so the response carries the stored structure without a fixed type.
        return StringUtil.isEmpty(json) ? null : jsonProvider.toObject(Object.class, json);
    }
}
