/*
 * Pages the members of one project from the database over RPC. It rejects a request without a
 * project id. It forwards the id-card, person type and company name filters to the repository,
 * then maps each member entity to a response.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.domains.criterias.ProjectTeamMemberCriteria;
import com.synefen.tenant.open.domains.repositories.RdProjectTeamMemberRepository;
import com.synefen.tenant.open.jdks.ProjectTeamMemberRpcProvider;
import com.synefen.tenant.open.jdks.requests.ProjectTeamMemberSearchRequest;
import com.synefen.tenant.open.jdks.responses.ProjectTeamMemberResponse;


import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.StringUtils;

@DubboService
public class ProjectTeamMemberRpcProviderImpl implements ProjectTeamMemberRpcProvider {
    private final RdProjectTeamMemberRepository projectTeamMemberRepository;

    public ProjectTeamMemberRpcProviderImpl(RdProjectTeamMemberRepository projectTeamMemberRepository) {
        this.projectTeamMemberRepository = projectTeamMemberRepository;
    }

    /**
     * 项目成员(数据库分页): 按身份证号, 公司名称, 人员类型过滤
     */
    @Override
    public EntityCollection<ProjectTeamMemberResponse> search(ProjectTeamMemberSearchRequest request) {
        // A null, empty or whitespace-only project id is refused, so every query is scoped to a
        // single project.
        if (!StringUtils.hasText(request.getProjectId())) {
            throw new ArgumentTenantException("项目Id不能为空");
        }
        // A page index below 1 is raised to 1, so 0 or -2 both ask for page 1. The page size is
        // passed unchanged.
        var members = projectTeamMemberRepository.search(ProjectTeamMemberCriteria.create(Math.max(request.getPageIndex(), 1), request.getPageSize(),
                request.getIdCardNo(), request.getPersonType(), request.getCompanyName(), request.getProjectId()));
        return CollectionMappings.map(members, member -> new ProjectTeamMemberResponse(member.getId(), member.getName(), member.getContact(),
                member.getPersonType(), member.getOrganizationId(), member.getCompanyName(), member.getIdCardNo(), member.getSex()));
    }
}
