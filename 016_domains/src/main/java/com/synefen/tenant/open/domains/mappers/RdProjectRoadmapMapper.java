package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.criterias.ProjectRoadmapCriteria;
import com.synefen.tenant.open.domains.dtos.ProjectRoadmapDTO;
import com.synefen.tenant.open.domains.entities.RdProjectRoadmapEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 重点保护项目地图 Mapper 接口
 * </p>
 */
@Component
public interface RdProjectRoadmapMapper extends BaseMapper<RdProjectRoadmapEntity> {
    /**
     * 根据条件查询地图列表
     *
     * @param criteria 查询条件
     * @return 查询结果
     */
    Collection<ProjectRoadmapDTO> search(ProjectRoadmapCriteria criteria);

    /**
     * 根据条件获取总数
     *
     * @param criteria 查询条件
     * @return 总数
     */
    long getTotalCount(ProjectRoadmapCriteria criteria);
}
