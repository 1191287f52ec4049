package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.ImportDataEntity;
import com.synefen.tenant.domain.repositories.ImportDataEntityRepository;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 导入数据仓储
 */
public interface ImportDataEntityJpaRepository extends ImportDataEntityRepository, JpaRepository<ImportDataEntity, String> {
}
