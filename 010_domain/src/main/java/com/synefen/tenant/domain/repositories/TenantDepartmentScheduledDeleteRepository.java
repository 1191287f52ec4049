package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.TenantDepartmentScheduledDeleteEntity;

import java.util.Date;
import java.util.List;

/**
 * @description：持久类
 */
public interface TenantDepartmentScheduledDeleteRepository extends EntityRepository<TenantDepartmentScheduledDeleteEntity,Long> {

    /**
     * 获取过期数据，并该表中的数据表示要被删除的员工信息
     * @param d 绝对时间
     * @return 待删除数据列表
     */
    List<TenantDepartmentScheduledDeleteEntity> findByScheduledDeleteTimeIsLessThanEqualAndActualDeleteTimeIsNull(Date d);
}
