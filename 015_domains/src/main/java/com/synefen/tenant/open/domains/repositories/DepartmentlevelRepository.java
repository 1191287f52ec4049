/*
 * Keeps department level entities and adds a bulk fetch of all entities whose ids appear in the
 * given collection.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.DepartmentlevelEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface DepartmentlevelRepository extends RepositoryBase<DepartmentlevelEntity> {
    Collection<DepartmentlevelEntity> getAllByIds(Collection<String> deptLevelIds);
}
