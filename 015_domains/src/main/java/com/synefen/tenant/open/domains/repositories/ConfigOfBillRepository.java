/*
 * Holds bill configuration through an argument-free get that returns one configuration entity.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.ConfigOfBillEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

public interface ConfigOfBillRepository extends RepositoryBase<ConfigOfBillEntity> {
    ConfigOfBillEntity get();
}
