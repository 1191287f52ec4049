package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.XlcpEntity;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Xlcp数据访问层
 */
public interface XlcpRepository extends EntityRepository<XlcpEntity, String> {
    /**
     * 通过组织id和数据id获取对应实体
     * @param organId 组织机构id
     * @param id 数据id
     * @return 实体
     */
    XlcpEntity getByOrganIdAndId(String organId, String id);

    /**
     * 通过指定组织和数据id列表获取数据
     * @param organId 组织id
     * @param xlcpIds 数据id列表
     * @return 数据列表
     */
    List<XlcpEntity> getByOrganIdAndIds(String organId, List<String> xlcpIds);

    /**
     * 通过组织id和员工id获取数据
     * @param organId 组织id
     * @param employeeId 员工id
     * @return 数据列表
     */
    List<XlcpEntity> getByOrganIdAndEmployeeId(String organId, String employeeId);

    /**
     * 获取指定员工在期限内的数据
     * @param employeeId 员工id
     * @param deadline 期限时间
     * @return 数据列表
     */
    List<XlcpEntity> countWithinTheDeadlineOfEmployeeId(String employeeId, Date deadline);

    /**
     * 根据员工id和项目名称查询
     * @param employeeId 员工id
     * @param projectName 项目名称
     * @return 实体集合
     */
    Collection<XlcpEntity> findByEmployeeIdAndProjectName(String employeeId, String projectName);

    /**
     * 根据时间和名称模糊查询
     * @param date 日期
     * @param name 名称
     * @return 实体集合
     */
    Collection<XlcpEntity> findByTimeAndLikeName(Date date, String name);

    /**
     * 通过序列号获取数据
     * @param serialNumber 序列号
     * @return 实体
     */
    XlcpEntity getBySerialNumber(String serialNumber);
}
