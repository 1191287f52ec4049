/*
 * Remote contract for common settings data. It can list the matched settings, or search setting
 * rows that come back as generic column-to-value maps inside an EntityCollection. It can also drop
 * the cache for one setting code.
 */
package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.commons.CommonDataSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.commons.CommonSettingResponse;

import java.util.Collection;
import java.util.Map;

public interface CommonDataRpcProvider {

    /**
     * 获取所有匹配的配置
     *
     * @return 返回所有匹配的配置
     */
    Collection<CommonSettingResponse> getMatchedSettings();

    /**
     * 搜索配置
     *
     * @param request 配置搜索参数
     * @return 返回搜索结果
     */
    EntityCollection<Map<String, Object>> search(CommonDataSearchRequest request);

    /**
     * 清空缓存
     *
     * @param settingCode 配置编码
     */
    void removeCache(String settingCode);
}
