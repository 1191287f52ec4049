/*
 * Repository for organization purse rows backed by a MyBatis-Plus mapper. It supports lookup,
 * insert and update by primary key, a batch lookup by organization IDs, and a conditional update
 * whose affected-row count is returned to the caller.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.synefen.tenant.open.domains.entities.OrgPurseEntity;
import com.synefen.tenant.open.domains.mappers.OrgPurseMapper;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class OrgPurseRepositoryImpl implements OrgPurseRepository {
    private final OrgPurseMapper orgPurseMapper;

    public OrgPurseRepositoryImpl(OrgPurseMapper orgPurseMapper) {
        this.orgPurseMapper = orgPurseMapper;
    }

    /**
     * 根据实体ID获取实体
     *
     * @param id 实体ID
     * @return 对象实体
     */
    @Override
    public OrgPurseEntity getById(Object id) {
        // The id must be Serializable or the cast throws ClassCastException. selectById yields
        // null when no row has that key.
        return this.orgPurseMapper.selectById((Serializable) id);
    }

    /**
     * 新增实体
     *
     * @param data 数据
     */
    @Override
    public void insert(OrgPurseEntity data) {
        this.orgPurseMapper.insert(data);
    }

    /**
     * 更新实体数据
     *
     * @param data 数据
     */
    @Override
    public void update(OrgPurseEntity data) {
        this.orgPurseMapper.updateById(data);
    }

    /**
     * 根据企业获取钱包数据
     *
     * @param organizationIds 企业Ids
     * @return 钱包数据
     */
    public Collection<OrgPurseEntity> getByOrganizationIds(Collection<String> organizationIds) {
        // A null or empty collection returns an immutable empty list without querying, which
        // avoids issuing an IN clause with no values.
        if (CollectionUtils.isEmpty(organizationIds)) {
            return Collections.emptyList();
        }
        LambdaQueryWrapper<OrgPurseEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.in(OrgPurseEntity::getOrganizationId, organizationIds);
        return orgPurseMapper.selectList(queryWrapper);
    }


    /**
     * The caller builds the WHERE and optional SET clauses. The returned row count lets callers
     * see whether the condition matched, for example 0 means no purse row changed.
     */
    public int update(
            OrgPurseEntity orgPurseEntity,
            LambdaUpdateWrapper updateWrapper) {
        return this.orgPurseMapper.update(orgPurseEntity, updateWrapper);
    }

}
