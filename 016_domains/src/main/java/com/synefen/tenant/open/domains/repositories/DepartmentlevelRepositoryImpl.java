/*
 * Looks up department level records for a set of ids through the mapper, keeping only rows whose
 * online flag is true.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.DepartmentlevelEntity;
import com.synefen.tenant.open.domains.mappers.DepartmentlevelMapper;

import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class DepartmentlevelRepositoryImpl implements DepartmentlevelRepository {
    private final DepartmentlevelMapper departmentlevelMapper;
    public DepartmentlevelRepositoryImpl(DepartmentlevelMapper departmentlevelMapper){
        this.departmentlevelMapper = departmentlevelMapper;
    }
    /**
     * A null or empty id set returns the shared immutable Collections.EMPTY_LIST without querying,
     * which also avoids building an IN clause with no values.
     */
    public Collection<DepartmentlevelEntity> getAllByIds(Collection<String> ids) {
        if(CollectionUtils.isEmpty(ids)){
            return Collections.EMPTY_LIST;
        }
        LambdaQueryWrapper<DepartmentlevelEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Both conditions are ANDed together. Ids that belong to offline departments, or that
        // match no row, are simply absent from the result, so the result can be smaller than ids.
        lambdaQueryWrapper = lambdaQueryWrapper.eq(DepartmentlevelEntity::isOnline, true);
        lambdaQueryWrapper = lambdaQueryWrapper.in(DepartmentlevelEntity::getId, ids);
        Collection<DepartmentlevelEntity> departs = departmentlevelMapper.selectList(lambdaQueryWrapper);
        return departs;
    }

    @Override
    public DepartmentlevelEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(DepartmentlevelEntity data) {

    }

    @Override
    public void update(DepartmentlevelEntity data) {

    }
}
