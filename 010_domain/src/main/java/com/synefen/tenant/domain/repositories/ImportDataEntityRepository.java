/*
 * Repository for ImportDataEntity keyed by String, using only the inherited EntityRepository
 * operations.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.ImportDataEntity;

public interface ImportDataEntityRepository extends EntityRepository<ImportDataEntity, String> {

}
