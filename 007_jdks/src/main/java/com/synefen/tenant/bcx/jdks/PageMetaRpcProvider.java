package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaStructureRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.MetaPageStructureSettingResponse;
import com.synefen.tenant.bcx.jdks.responses.metas.PageFormDataResponse;
import com.synefen.tenant.bcx.jdks.responses.metas.PageMetaResponse;

import java.util.List;

/**
 * The page's form JSON is read with getFormJson and written with saveFormJson, apart from the
 * metadata handled by create and update. getPageSetting returns the page's settings. create
 * returns no ID, and batchDelete takes a list of page IDs.
 */
public interface PageMetaRpcProvider {

    /**
     * 创建页面
     *
     * @param request 页面参数
     */
    void create(PageMetaRequest request);

    /**
     * 更新页面
     *
     * @param id 页面ID
     * @param request 页面参数
     */
    void update(final String id,final PageMetaRequest request);

    /**
     * 删除页面
     *
     * @param id 页面ID
     */
    void delete(final String id);

    /**
     * 根据页面ID批量删除
     *
     * @param id 页面ID
     */
    void batchDelete(List<String> id);

    /**
     * 搜索页面
     *
     * @param  request 页面查询参数
     * @return 返回查询结果
     */
    EntityCollection<PageMetaResponse> search(PageMetaSearchRequest request);

    /**
     * 获取页面
     *
     * @param id 页面ID
     * @return 返回页面
     */
    PageMetaResponse getById(final String id);

    /**
     * 获取页面JSON
     *
     * @param id 页面ID
     * @return 返回页面JSON
     */
    PageFormDataResponse getFormJson(final String id);

    /**
     * 保存页面JSON
     *
     * @param id 页面ID
     * @param request 保存数据参数
     */
    void saveFormJson(final String id,final PageMetaStructureRequest request);

    /**
     * 查询页面设置
     *
     * @param id 页面ID
     * @return 返回页面设置
     */
    MetaPageStructureSettingResponse getPageSetting(final String id);
}
