/*
 * Spring Data JPA repository for ConfigDictEntity with String ids, joining the domain repository
 * to JpaRepository.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.ConfigDictEntity;
import com.synefen.tenant.domain.repositories.ConfigDictRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface ConfigDictJpaRepository extends ConfigDictRepository, JpaRepository<ConfigDictEntity, String> {
    /**
     * Overrides findAll so rows come back sorted by codeType, then seq.
     */
    @Override
    @Query("select r from ConfigDictEntity r order by codeType,seq")
    List<ConfigDictEntity> findAll();
}
