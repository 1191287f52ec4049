/*
 * Repository for ConfigDictEntity records keyed by String, adding a findAll query that returns a
 * Collection on top of the inherited EntityRepository operations.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.ConfigDictEntity;

import java.util.Collection;

public interface ConfigDictRepository extends EntityRepository<ConfigDictEntity, String> {
    Collection<ConfigDictEntity> findAll();
}
