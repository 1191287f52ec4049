/*
 * Writes projects from the relational repository into the project document repository and serves
 * project lookups over RPC. flush2Redis reads the named projects, converts each one to a document
 * and saves them all together. search and get read project entities and map them to responses
 * whose status is derived from the current time. getTeams turns the project's team groups into a
 * tree.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.document.domains.documents.RdProjectDocument;
import com.synefen.tenant.open.document.domains.repositories.RdProjectDocumentRepository;
import com.synefen.tenant.open.domains.criterias.ProjectAdvanceSearchCriteria;
import com.synefen.tenant.open.domains.entities.RdProjectEntity;
import com.synefen.tenant.open.domains.repositories.RdProjectRepository;
import com.synefen.tenant.open.domains.repositories.RdProjectTeamGroupRepository;
import com.synefen.tenant.open.jdks.ProjectWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.ProjectAdvanceSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectResponse;
import com.synefen.tenant.open.jdks.responses.ProjectTeamResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class ProjectWriterRpcProviderImpl implements ProjectWriterRpcProvider {
    private final RdProjectRepository projectRepository;
    private final RdProjectTeamGroupRepository projectTeamGroupRepository;
    private final RdProjectDocumentRepository projectDocumentRepository;

    public ProjectWriterRpcProviderImpl(RdProjectRepository projectRepository, RdProjectTeamGroupRepository projectTeamGroupRepository,
                                        RdProjectDocumentRepository projectDocumentRepository) {
        this.projectRepository = projectRepository;
        this.projectTeamGroupRepository = projectTeamGroupRepository;
        this.projectDocumentRepository = projectDocumentRepository;
    }

    @Override
    public int flush2Redis(Collection<String> project) {
        Collection<String> projectIds = MasterDataMappings.requireIds(project);
        // Reads page 1 with a page size equal to the number of ids, so every requested project
        // fits in one page. For example, 5 ids ask for page 1 of size 5.
        List<RdProjectDocument> documents = projectRepository.getByPage(projectIds, 1, projectIds.size()).stream()
                .map(MasterDataMappings::toDocument).collect(Collectors.toList());
        projectDocumentRepository.saveAll(documents);
        // Returns the number of documents built and saved from the entities read, not the number
        // of ids passed in.
        return documents.size();
    }

    @Override
    public EntityCollection<ProjectResponse> search(ProjectAdvanceSearchRequest request) {
        EntityCollection<RdProjectEntity> projects = projectRepository.search(ProjectAdvanceSearchCriteria.create(request.getPageIndex(), request.getPageSize(),
                request.getName(), request.getType(), request.getStatus(), request.getBeginDate(), request.getEndDate()));
        // The time is taken once, so all projects on the page are compared with the same moment
        // when their status is derived.
        Date now = new Date();
        return CollectionMappings.map(projects, project -> MasterDataMappings.toResponse(project, now));
    }

    @Override
    public ProjectResponse get(String projectId) {
        // The project is looked up by the V5 id, not by primary key. A missing project raises a
        // not-found error that carries the requested id.
        RdProjectEntity project = projectRepository.getByV5Id(projectId);
        if (project == null) {
            throw new NoFoundTenantException(String.format("找不到项目(%s)", projectId));
        }
        return MasterDataMappings.toResponse(project, new Date());
    }

    /**
     * 项目的团队(树)
     */
    @Override
    public Collection<ProjectTeamResponse> getTeams(String projectId) {
        // The tree is copied into a new ArrayList, so the caller gets a plain list whatever
        // collection type the tree builder returns.
        return new ArrayList<>(MasterDataMappings.toTeamTree(projectTeamGroupRepository.getTeams(projectId)));
    }
}
