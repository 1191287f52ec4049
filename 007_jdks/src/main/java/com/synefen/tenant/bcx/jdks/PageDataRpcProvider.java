package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.pages.BatchPageDataRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.MappingPageDataSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataActionRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.pages.PageDataResponse;

/**
 * delete and getById address a record by meta ID plus record ID, while update takes only the
 * record ID. create returns the new record's ID, but batchCreate returns none. Because search is
 * overloaded, a null argument needs a cast to pick one.
 */
public interface PageDataRpcProvider {

    /**
     * 创建页面数据
     *
     * @param request 页面表单数据
     */
    String create(PageDataRequest request);

    /**
     * 修改页面数据
     *
     * @param id 页面数据ID
     */
    void update(final String id,final PageDataRequest request);

    /**
     * 执行操作
     *
     * @param request 执行操作请求参数
     */
    void doAction(final PageDataActionRequest request);

    /**
     * 根据ID删除
     *
     * @param id 页面数据ID
     */
    void delete(final  String metaId,final  String id);

    /**
     * 根据ID查询
     *
     * @param id 页面数据ID
     * @return 返回页面数据
     */
    PageDataResponse getById(final  String metaId,final  String id);

    /**
     * 搜索页面数据
     *
     * @param request 页面数据查询参数
     * @return 返回查询结果
     */
    EntityCollection<PageDataResponse> search(PageDataSearchRequest request);

    /**
     * 搜索页面数据
     *
     * @param request 页面数据查询参数
     * @return 返回查询结果
     */
    EntityCollection<PageDataResponse> search(MappingPageDataSearchRequest request);

    /**
     * 批量创建页面数据
     *
     * @param request 批量创建数据参数
     */
    void  batchCreate(BatchPageDataRequest request);

}
