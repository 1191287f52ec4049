package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.metas.ModuleMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ModuleMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.ModuleMetaResponse;

import java.util.List;

/**
 * batchDelete takes a list of module IDs even though its parameter is named id. delete is the
 * single-ID form. create returns no ID, unlike the exam criteria provider.
 */
public interface ModuleMetaRpcProvider {

    /**
     * 创建模块
     *
     * @param request 模块参数
     */
    void create(ModuleMetaRequest request);

    /**
     * 更新模块
     *
     * @param id 模块ID
     * @param request 模块参数
     */
    void update(final String id,final ModuleMetaRequest request);

    /**
     * 删除模块
     *
     * @param id 模块ID
     */
    void delete(final String id);

    /**
     * 根据模块ID批量删除
     *
     * @param id 模块ID
     */
    void batchDelete(List<String> id);

    /**
     * 搜索模块
     *
     * @param request 模块查询参数
     * @return 返回查询结果
     */
    EntityCollection<ModuleMetaResponse> search(ModuleMetaSearchRequest request);

    /**
     * 获取模块
     *
     * @param id  模块ID
     * @return 返回模块
     */
    ModuleMetaResponse getById(final String id);

}
