package com.synefen.tenant.open.jdks;

import java.util.Collection;

/**
 * 算法模块 用户 写
 */
public interface CommunityUserWriterRpcProvider {
    /**
     * 用户 刷入 redis
     * @param ids id集合
     * @return 数目
     */
    int flush2Redis(final Collection<String> ids);

    /**
     * 获取 用户 json 数据
     * @param ids id集合
     * @return json 数据
     */
    Collection<String> getJsonResult(final Collection<String> ids);
}
