package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.metas.MenuMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.MenuMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.MenuMetaResponse;

/**
 * create returns no ID, so a caller cannot learn the new menu's key from that call alone. update,
 * delete and getById all take the same menu ID.
 */
public interface MenuMetaRpcProvider {

    /**
     * 创建菜单
     *
     * @param request 菜单参数
     */
    void create(MenuMetaRequest request);

    /**
     * 更新菜单
     *
     * @param id 菜单ID
     * @param request 菜单参数
     */
    void update(final String id,final MenuMetaRequest request);

    /**
     * 删除菜单
     *
     * @param id 菜单ID
     */
    void delete(final String id);

    /**
     * 搜索菜单
     *
     * @param request 菜单查询参数
     * @return 返回查询结果
     */
    EntityCollection<MenuMetaResponse> search(MenuMetaSearchRequest request);

    /**
     * 获取菜单
     *
     * @param id  菜单ID
     * @return 返回菜单
     */
    MenuMetaResponse getById(final String id);
}
