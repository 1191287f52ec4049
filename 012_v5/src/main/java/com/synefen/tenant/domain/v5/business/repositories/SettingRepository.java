package com.synefen.tenant.domain.v5.business.repositories;

import com.synefen.tenant.domain.v5.business.dtos.AppPackageReadonlyDto;

/**
 * Looks up one package setting by app, platform, channel and version together.
 */
public interface SettingRepository {

    /**
     * 设置信息
     * @param appId
     * @param platform
     * @param channel
     * @param version
     */
    AppPackageReadonlyDto getBy(String appId, String platform, String channel, String version);
}
