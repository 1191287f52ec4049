package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.organregistry.OrganRegistryFormsRequest;
import com.synefen.tenant.bcx.jdks.requests.organregistry.OrganRegistryFormsSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.organregistry.OrganRegistryFormsResponse;

import java.util.List;

/**
 * findByCondition matches on a third-party app ID plus one key and value from that app's data, for
 * example a project name. It returns a single form rather than a collection. batchDelete takes a
 * list of IDs, and create returns no ID.
 */
public interface OrganRegistryFormsRpcProvider {
    /**
     * 创建模块
     *
     * @param request 模块参数
     */
    void create(OrganRegistryFormsRequest request);

    /**
     * 更新模块
     *
     * @param id      模块ID
     * @param request 模块参数
     */
    void update(final String id, final OrganRegistryFormsRequest request);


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
    EntityCollection<OrganRegistryFormsResponse> search(OrganRegistryFormsSearchRequest request);

    /**
     * 获取模块
     *
     * @param id 模块ID
     * @return 返回模块
     */
    OrganRegistryFormsResponse getById(final String id);

    /**
     * 条件查询
     *
     * 查询条件说明：
     * @param thirdAppId 第三方应用id
     * @param key    第三方应用的key-eg-projectFullName
     * @param value  第三方应用key对应的value-eg-测试测试测试test001
     */
    OrganRegistryFormsResponse findByCondition(final String thirdAppId,final String key,final String value);
}
