/*
 * Stores and queries employee entities through MyBatis-Plus. Single-row reads and writes,
 * id-filtered page reads, row lookups and deletes go through the injected employee mapper.
 * batchUpdate instead opens its own BATCH-executor session from the session factory, so its
 * updates commit or roll back together. getCheckingEmployeeIds reads from a second mapper over a
 * tenant user account view, using offset paging. getNonUsedRecords returns ids as strings, the
 * same form deleteNonUsedRecords takes to remove those rows.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.dtos.UpdateEmployeeLocationDTO;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.domains.mappers.RdEmployeeMapper;
import com.synefen.tenant.open.domains.mappers.RdTenantUserAccountViewMapper;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class RdEmployeeRepositoryImpl implements RdEmployeeRepository {

    private final RdEmployeeMapper employeeMapper;

    private final SqlSessionFactory sqlSessionFactory;

    private final RdTenantUserAccountViewMapper tenantUserViewMapper;

    public RdEmployeeRepositoryImpl(RdEmployeeMapper employeeEntityMapper, SqlSessionFactory sqlSessionFactory,
                                    RdTenantUserAccountViewMapper tenantUserViewMapper) {

        this.employeeMapper = employeeEntityMapper;

        this.sqlSessionFactory = sqlSessionFactory;

        this.tenantUserViewMapper = tenantUserViewMapper;
    }

    @Override
    public RdEmployeeEntity getById(Object id) {

        // The id must be a Long; a String or Integer id throws ClassCastException here.
        return employeeMapper.selectById((Long) id);
    }

    @Override
    public void insert(RdEmployeeEntity data) {

        employeeMapper.insert(data);
    }

    @Override
    public void update(RdEmployeeEntity data) {
        employeeMapper.updateById(data);
    }

    @Override
    public Collection<RdEmployeeEntity> getByPage(Collection<String> ids, int pageIndex, int pageSize) {

        LambdaQueryWrapper<RdEmployeeEntity> wrapper = new LambdaQueryWrapper<>();


        // MyBatis-Plus pages start at 1, so zero or a negative index falls back to the first page.
        if (pageIndex <= 0) {
            pageIndex = 1;
        }

        // A null or empty id collection adds no filter, so the whole table is paged.
        if (!CollectionUtils.isEmpty(ids)) {

            wrapper = wrapper.in(RdEmployeeEntity::getId, ids);
        }

        IPage<RdEmployeeEntity> page = new Page<>(pageIndex, pageSize);

        IPage<RdEmployeeEntity> employeeEntityPage = employeeMapper.selectPage(page, wrapper);

        return employeeEntityPage.getRecords();
    }

    @Override
    public void batchUpdate(Collection<RdEmployeeEntity> employees) {

        if (CollectionUtils.isEmpty(employees)) {
            return;
        }

        // The BATCH executor queues the updates and sends them together; try-with-resources closes
        // the session even after the rethrow below.
        try (SqlSession session = sqlSessionFactory.openSession(ExecutorType.BATCH)) {

            try {
                RdEmployeeMapper mapper = session.getMapper(RdEmployeeMapper.class);

                for (RdEmployeeEntity employee : employees) {

                    mapper.updateById(employee);
                }

                // The queued updates are flushed and committed here, so none of them take effect
                // before every updateById call has been queued.
                session.commit();
            } catch (Exception ex) {

                // Rolling back undoes any statements already flushed, so a failure never leaves
                // part of the batch applied; the original exception then reaches the caller.
                session.rollback();

                throw ex;
            }
        }
    }

    @Override
    public void resetExpiredStationIdByIds(Collection<String> ids) {

        // Null or empty input returns without calling the mapper.
        if (CollectionUtils.isEmpty(ids)) {

            return;
        }

        employeeMapper.resetExpiredStationIdByIds(ids);
    }

    @Override
    public RdEmployeeEntity getByNoPkId(String id) {

        // Matches on the id column through a query wrapper instead of selectById, so a String id
        // needs no cast.
        LambdaQueryWrapper<RdEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        lambdaQueryWrapper.eq(RdEmployeeEntity::getId, id);

        return employeeMapper.selectOne(lambdaQueryWrapper);
    }

    @Override
    public Collection<RdEmployeeEntity> getAllByNoPkIds(Collection<String> ids) {
        LambdaQueryWrapper<RdEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        lambdaQueryWrapper.in(RdEmployeeEntity::getId, ids);

        return employeeMapper.selectList(lambdaQueryWrapper);
    }

    @Override
    public Collection<String> getCheckingEmployeeIds(int pageIndex, int pageSize) {

        if (pageIndex < 1) {
            pageIndex = 1;
        }

        // Turns the 1-based page into a row offset: page 3 with size 20 gives offset 40, so rows
        // 41 to 60 are returned.
        return tenantUserViewMapper.getCheckingEmployeeIds((pageIndex - 1) * pageSize, pageSize);
    }

    @Override
    public RdEmployeeEntity getByTenantEmployeeId(String employeeId) {

        LambdaQueryWrapper<RdEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        lambdaQueryWrapper = lambdaQueryWrapper.eq(RdEmployeeEntity::getTenantEmployeeId, employeeId);

        return employeeMapper.selectOne(lambdaQueryWrapper);
    }

    @Override
    public Collection<String> getNonUsedRecords(int pageSize) {

        LambdaQueryWrapper<RdEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // Only rows whose security station id is the literal "#1" are picked.
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RdEmployeeEntity::getSecurityStationId, "#1");

        // The LIMIT clause goes onto the end of the generated SQL; pageSize is an int, so only
        // digits are inserted. There is no offset, so each call reads from the start.
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("LIMIT %s", pageSize));

        // Only the id column is selected, so each result map carries just the value read back
        // under the key "id".
        lambdaQueryWrapper = lambdaQueryWrapper.select(RdEmployeeEntity::getId);

        List<Map<String, Object>> maps = employeeMapper.selectMaps(lambdaQueryWrapper);

        return maps.stream().map(ii -> String.valueOf(ii.get("id"))).collect(Collectors.toList());
    }

    @Override
    public int deleteNonUsedRecords(Collection<String> ids) {
        // An empty or null collection deletes nothing and reports 0 without a query.
        if (CollectionUtils.isEmpty(ids)) {
            return 0;
        }

        LambdaQueryWrapper<RdEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        lambdaQueryWrapper.in(RdEmployeeEntity::getId, ids);

        // Returns the number of rows the delete removed.
        return employeeMapper.delete(lambdaQueryWrapper);
    }

    @Override
    public void batchUpdateLocations(Collection<UpdateEmployeeLocationDTO> data) {

        // Null or empty input skips the mapper call.
        if (CollectionUtils.isEmpty(data)) {

            return;
        }

        employeeMapper.batchUpdateLocations(data);
    }
}
