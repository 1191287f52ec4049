/*
 * Repository contract for common data settings that extends the base repository with one query
 * returning only the settings that may currently be run.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.CommonDataSettingEntity;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface CommonDataSettingRepository extends RepositoryBase<CommonDataSettingEntity> {

    /**
     * 获取可以执行的配置
     *
     * @return
     */
    Collection<CommonDataSettingEntity> getMatchedSettings();
}
