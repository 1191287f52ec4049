/*
 * Serves configured data queries over Dubbo. search resolves a setting by its code through the
 * cache provider and, on a miss, by scanning the repository's matched settings. It then builds a
 * dynamic query from the setting's DSL plus the request's paging, export flag and parameters.
 * removeCache evicts one setting's entry so that the next search reloads it, and
 * getMatchedSettings copies the same settings into response objects.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.components.CacheProvider;
import com.synefen.tenant.bcx.domains.criterias.DynamicQueryCriteria;
import com.synefen.tenant.bcx.domains.entities.CommonDataSettingEntity;
import com.synefen.tenant.bcx.domains.repositories.CommonDataSettingRepository;
import com.synefen.tenant.bcx.domains.repositories.DynamicQueryRepository;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.bcx.jdks.CommonDataRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.commons.CommonDataSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.commons.CommonSettingResponse;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class CommonDataRpcProviderImpl implements CommonDataRpcProvider {
    /**
     * Cache key per setting code; for example, code A01 gives bcx:common_data_setting:A01. search
     * and removeCache must format the key the same way.
     */
    private static final String SETTING_CACHE_KEY = "bcx:common_data_setting:%s";

    private final CommonDataSettingRepository settingRepository;
    private final DynamicQueryRepository queryRepository;
    private final CacheProvider cacheProvider;

    public CommonDataRpcProviderImpl(CommonDataSettingRepository settingRepository, DynamicQueryRepository queryRepository,
                                     CacheProvider cacheProvider) {
        this.settingRepository = settingRepository;
        this.queryRepository = queryRepository;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Collection<CommonSettingResponse> getMatchedSettings() {
        return settingRepository.getMatchedSettings().stream().map(entity -> {
            var response = new CommonSettingResponse();
            BeanUtils.copyProperties(entity, response);
            return response;
        }).collect(Collectors.toList());
    }

    /**
     * 按配置编码对应的查询配置(缓存在Redis中)查询数据
     */
    @Override
    public EntityCollection<Map<String, Object>> search(CommonDataSearchRequest request) {
        if (StringUtil.isEmpty(request.getSettingCode())) {
            throw new ArgumentTenantException("配置编码不能为空");
        }
        // The three-argument get is used, so with the Redis provider the entry has no expiry and
        // stays until removeCache deletes it. An unknown code yields null, which is not cached.
        var setting = cacheProvider.get(String.format(SETTING_CACHE_KEY, request.getSettingCode()),
                () -> findSetting(request.getSettingCode()), CommonDataSettingEntity.class);
        if (setting == null) {
            throw new NoFoundTenantException(String.format("找不到查询配置(%s)", request.getSettingCode()));
        }

        var criteria = new DynamicQueryCriteria(setting.getDsl(), request.getPageIndex(), request.getPageSize());
        criteria.setForExport(request.isForExport());
        // Params and advance params are optional, and each entry is added to the criteria one at a
        // time.
        if (request.getParams() != null) {
            request.getParams().forEach(criteria::addParam);
        }
        if (request.getAdvanceParams() != null) {
            request.getAdvanceParams().forEach(criteria::addAdvanceParam);
        }
        return queryRepository.search(criteria);
    }

    @Override
    public void removeCache(String settingCode) {
        cacheProvider.delete(String.format(SETTING_CACHE_KEY, settingCode));
    }

    /**
     * Scans all matched settings and returns the first whose code equals the given one, or null.
     * It runs only on a cache miss, after search has checked that the code is not empty.
     */
    private CommonDataSettingEntity findSetting(String code) {
        return settingRepository.getMatchedSettings().stream()
                .filter(setting -> code.equals(setting.getCode()))
                .findFirst()
                .orElse(null);
    }
}
