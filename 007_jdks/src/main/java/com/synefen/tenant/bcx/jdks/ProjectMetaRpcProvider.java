package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.ProjectMetaResponse;

import java.util.List;

/**
 * Has the same create, update, delete, search and getById shape as the module and page providers.
 * create returns no ID, and batchDelete takes a list of project IDs.
 */
public interface ProjectMetaRpcProvider {

    /**
     * 创建元数据
     *
     * @param request 项目请求参数
     */
    void create(ProjectMetaRequest request);

    /**
     * 更新元数据
     *
     * @param id 项目ID
     * @param request 项目请求参数
     */
    void update(final String id,final ProjectMetaRequest request);

    /**
     * 删除元数据
     *
     * @param id 项目ID
     */
    void delete(final String id);

    /**
     * 批量删除
     *
     * @param ids 项目ID集合
     */
    void batchDelete(List<String> ids);

    /**
     * 搜索
     *
     * @param request 项目查询参数
     * @return 返回查询结果
     */
    EntityCollection<ProjectMetaResponse> search(ProjectMetaSearchRequest request);

    /**
     * 根据ID获取元数据
     *
     * @param id 项目ID
     * @return 返回项目元数据
     */
    ProjectMetaResponse getById(final String id);

}
