/*
 * Stores common data settings through the MyBatis-Plus mapper: lookup by id, insert and update by
 * primary key go straight to inherited BaseMapper calls, and getMatchedSettings returns the rows a
 * query wrapper selects.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.bcx.domains.entities.CommonDataSettingEntity;
import com.synefen.tenant.bcx.domains.mappers.CommonDataSettingMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CommonDataSettingRepositoryImpl implements CommonDataSettingRepository {

    private final CommonDataSettingMapper mapper;

    public CommonDataSettingRepositoryImpl(CommonDataSettingMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public CommonDataSettingEntity getById(Object id) {
        // The id must be a String; any other type throws ClassCastException before the query runs,
        // while null passes the cast.
        return mapper.selectById((String) id);
    }

    @Override
    public void insert(CommonDataSettingEntity data) {
        mapper.insert(data);
    }

    @Override
    public void update(CommonDataSettingEntity data) {
        // updateById keys on the entity's id field, so the entity passed in must already carry its
        // id.
        mapper.updateById(data);
    }

    @Override
    public void delete(Object id) {
    }

    @Override
    public EntityCollection<CommonDataSettingEntity> search(int pageIndex, int pageSize) {
        return null;
    }

    @Override
    public Collection<CommonDataSettingEntity> getAll() {
        return List.of();
    }

    @Override
    public Collection<CommonDataSettingEntity> getMatchedSettings() {
        // The wrapper carries no conditions, so no WHERE clause is added and selectList returns
        // every row of the table.
        LambdaQueryWrapper<CommonDataSettingEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        return mapper.selectList(lambdaQueryWrapper);
    }
}
