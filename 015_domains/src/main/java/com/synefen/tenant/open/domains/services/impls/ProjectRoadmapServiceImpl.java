/*
 * Creates, edits and deletes project roadmaps, storing the roadmap image and roadmap data as JSON
 * text. Edits and deletes go through getRoadmap, which rejects missing, deleted or
 * other-organization roadmaps before the entity is changed and saved in a transaction.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.domains.entities.RdProjectRoadmapEntity;
import com.synefen.tenant.open.domains.repositories.ProjectRoadmapRepository;
import com.synefen.tenant.open.domains.services.ProjectRoadmapService;
import com.synefen.tenant.open.domains.services.commands.CreateProjectRoadmapCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteProjectRoadmapCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateProjectRoadmapCommand;

import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * 项目路线图(进度): 路线图片及绘制参数以JSON保存; 只能修改/删除本单位创建的路线
 */
@Service
public class ProjectRoadmapServiceImpl implements ProjectRoadmapService {
    private final UnitWork unitWork;
    private final IdWorker idWorker;
    private final JsonProvider jsonProvider;
    private final ProjectRoadmapRepository projectRoadmapRepository;

    public ProjectRoadmapServiceImpl(UnitWork unitWork, IdWorker idWorker, JsonProvider jsonProvider, ProjectRoadmapRepository projectRoadmapRepository) {
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.jsonProvider = jsonProvider;
        this.projectRoadmapRepository = projectRoadmapRepository;
    }

    @Override
    public void dispatch(CreateProjectRoadmapCommand command) {
        command.validate();
        var roadmap = RdProjectRoadmapEntity.create(command.getName(), toJson(command.getRoadmapImage()), toJson(command.getRoadmap()),
                command.getProjectId(), command.getOrganizationId(), command.getOrganizationName(), command.getOperatorId());
        // The id is assigned after create, so the entity is built without one.
        roadmap.setId(idWorker.getNextId());

        unitWork.executeTran(() -> projectRoadmapRepository.insert(roadmap));
    }

    @Override
    public void dispatch(UpdateProjectRoadmapCommand command) {
        command.validate();
        var roadmap = getRoadmap(command.getId(), command.getOrganizationId());
        roadmap.change(command.getName(), toJson(command.getRoadmapImage()), toJson(command.getRoadmap()), command.getOperatorId());

        unitWork.executeTran(() -> projectRoadmapRepository.update(roadmap));
    }

    /**
     * The entity records the deleting operator and is saved with update, not removed through the
     * repository.
     */
    @Override
    public void dispatch(DeleteProjectRoadmapCommand command) {
        var roadmap = getRoadmap(command.getId(), command.getOrganizationId());
        roadmap.delete(command.getOperatorId());

        unitWork.executeTran(() -> projectRoadmapRepository.update(roadmap));
    }

    /**
     * Existence is checked before ownership, so a deleted roadmap of another organization gives
     * not-found rather than forbidden.
     */
    private RdProjectRoadmapEntity getRoadmap(Long id, String organizationId) {
        var roadmap = id == null ? null : projectRoadmapRepository.getById(id);
        if (roadmap == null || roadmap.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到项目路线(%s)", id));
        }
        // Objects.equals treats two nulls as equal, so a roadmap without an organization id
        // matches a command without one.
        if (!Objects.equals(roadmap.getOrganizationId(), organizationId)) {
            throw new ForbidTenantException("不能修改其他单位的项目路线");
        }
        return roadmap;
    }

    /**
     * Null stays null instead of being serialized, so an absent image or roadmap is stored as
     * null.
     */
    private String toJson(Object value) {
        return value == null ? null : jsonProvider.getJson(value);
    }
}
