package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSettingRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.PageSettingResponse;

import java.util.Collection;

/**
 * getSetting takes no page ID and returns the defaults. batch adds per-page settings in one call,
 * and update changes one page's settings.
 */
public interface PageMetaSettingRpcProvider {

    /**
     * 获取默认
     *
     * @return 返回默认
     */
    PageSettingResponse getSetting();

    /**
     * 添加页面自设置
     *
     * @param requests 默认值参数
     */
    void batch(Collection<PageMetaSettingRequest> requests);

    /**
     * 更新页面自设置
     *
     * @param id 页面ID
     * @param request 更新页面设置请求参数
     */
    void update(final String id,final PageMetaSettingRequest request);
}
