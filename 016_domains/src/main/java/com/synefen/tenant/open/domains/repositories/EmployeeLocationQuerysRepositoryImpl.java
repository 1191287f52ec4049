/*
 * Spring repository bean that stores employee location query records by handing each entity to a
 * mapper supplied through constructor injection.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.EmployeeLocationQuerysEntity;
import com.synefen.tenant.open.domains.mappers.EmployeeLocationQuerysMapper;

import org.springframework.stereotype.Repository;

@Repository
public class EmployeeLocationQuerysRepositoryImpl implements EmployeeLocationQuerysRepository {
    private EmployeeLocationQuerysMapper mapper;

    public EmployeeLocationQuerysRepositoryImpl(EmployeeLocationQuerysMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * 根据实体ID获取实体
     *
     * @param id 实体ID
     * @return 对象实体
     */
    @Override
    public EmployeeLocationQuerysEntity getById(Object id) {
        return null;
    }

    /**
     * 新增实体
     *
     * @param data 数据
     */
    @Override
    public void insert(EmployeeLocationQuerysEntity data) {
        // The entity is passed to the mapper unchanged, with no validation or defaulting here, so
        // callers must populate it fully before calling.
        this.mapper.insert(data);
    }

    /**
     * 更新实体数据
     *
     * @param data 数据
     */
    @Override
    public void update(EmployeeLocationQuerysEntity data) {

    }
}
