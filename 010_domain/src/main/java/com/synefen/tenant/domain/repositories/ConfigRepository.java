/*
 * Repository for ConfigEntity records keyed by String, adding a single lookup that returns the
 * entity for a configuration key.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.ConfigEntity;

public interface ConfigRepository extends EntityRepository<ConfigEntity, String> {

    /**
     * 获取配置项
     *
     * @param key 配置项名称
     * @return 配置项实体
     */
    ConfigEntity getValueByKey(String key);
}
