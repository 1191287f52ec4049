/*
 * Spring Data JPA repository for ConfigEntity with String ids.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.ConfigEntity;
import com.synefen.tenant.domain.repositories.ConfigRepository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * getValueByKey matches only rows whose active is '1'. It returns one entity, so it gives null
 * when no row matches and throws when several rows match.
 */
public interface ConfigJpaRepository extends ConfigRepository, JpaRepository<ConfigEntity, String> {

    /**
     * 根据配置项key获取配置值
     *
     * @param key
     * @return
     */
    @Query("select r from ConfigEntity r where r.configKey=?1 and active='1'")
    ConfigEntity getValueByKey(String key);


}
