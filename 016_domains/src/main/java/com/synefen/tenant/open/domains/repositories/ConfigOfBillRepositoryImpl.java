/*
 * Serves the bill consumption configuration from a cache shared across the process. get loads all
 * config rows through the mapper, keeps only the first one, and stores it in a static CacheData
 * entry created with lifetime value 600. Until that entry expires, later calls return the stored
 * row without querying. The inherited getById, insert and update all throw
 * NoImplementTenantException, so get is the only read path.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.ConfigOfBillEntity;
import com.synefen.tenant.open.domains.mappers.ConfigOfBillMapper;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoImplementTenantException;
import com.synefen.tenant.open.infrastructures.models.CacheData;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class ConfigOfBillRepositoryImpl implements ConfigOfBillRepository {
    private static final Logger logger = LoggerFactory.getLogger(ConfigOfBillRepositoryImpl.class);
    private final ConfigOfBillMapper configOfBillMapper;

    public ConfigOfBillRepositoryImpl(ConfigOfBillMapper configOfBillMapper) {
        this.configOfBillMapper = configOfBillMapper;
    }

    @Override
    public ConfigOfBillEntity getById(Object id) {
        throw new NoImplementTenantException();
    }

    @Override
    public void insert(ConfigOfBillEntity data) {
        throw new NoImplementTenantException();
    }

    @Override
    public void update(ConfigOfBillEntity data) {
        throw new NoImplementTenantException();
    }

    /**
     * Because this field is static, every instance of the repository shares one cached row; null
     * means nothing has been loaded yet.
     */
    private static CacheData<ConfigOfBillEntity> _cachedConfigData = null;

    public ConfigOfBillEntity get() {

        if (_cachedConfigData == null || _cachedConfigData.IsExpired()) {

            List<ConfigOfBillEntity> data = null;

            // A query failure is logged and swallowed, which leaves data null, so the method falls
            // through to the default below instead of throwing.
            try {
                LambdaQueryWrapper<ConfigOfBillEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

                data = configOfBillMapper.selectList(lambdaQueryWrapper);

            } catch (Exception ex) {
                logger.error("获取联动值消耗配置异常", ex);
            }

            // For an empty table or a failed query, the default config is returned and nothing is
            // cached. The next call therefore queries again, and an expired entry stays in place
            // until a query returns rows.
            if (CollectionUtils.isEmpty(data))
                return ConfigOfBillEntity.getDefault();

            // Only the first row is kept. The wrapper sets no ordering, so which row comes first
            // is up to the database.
            _cachedConfigData = CacheData.create(data.get(0),600);
        }

        return _cachedConfigData.getData();
    }
}
