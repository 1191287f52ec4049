/*
 * Queries psychological assessment records by organization and id, by employee, by employee and
 * project, by creation time together with a name fragment, and by serial number.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.XlcpEntity;
import com.synefen.tenant.domain.repositories.XlcpRepository;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 心理测评记录仓储; 时间指记录的创建时间
 */
public interface XlcpJpaRepository extends XlcpRepository, JpaRepository<XlcpEntity, String> {

    /**
     * Both the organization and the id must match, so an id that belongs to another organization
     * returns null.
     */
    @Query("select x from XlcpEntity x where x.organizationId=?1 and x.id=?2")
    XlcpEntity getByOrganIdAndId(String organId, String id);

    /**
     * Scoped like getByOrganIdAndId; ids from other organizations are left out rather than causing
     * an error.
     */
    @Query("select x from XlcpEntity x where x.organizationId=?1 and x.id in (?2)")
    List<XlcpEntity> getByOrganIdAndIds(String organId, List<String> xlcpIds);

    @Query("select x from XlcpEntity x where x.organizationId=?1 and x.employeeId=?2")
    List<XlcpEntity> getByOrganIdAndEmployeeId(String organId, String employeeId);

    /**
     * 职员在期限(deadline)之后的测评
     */
    @Query("select x from XlcpEntity x where x.employeeId=?1 and x.createdTime>=?2")
    List<XlcpEntity> countWithinTheDeadlineOfEmployeeId(String employeeId, Date deadline);

    @Query("select x from XlcpEntity x where x.employeeId=?1 and x.projectName=?2")
    Collection<XlcpEntity> findByEmployeeIdAndProjectName(String employeeId, String projectName);

    /**
     * Combines a lower bound on createdTime with a substring match on name. With name "an", it
     * returns records created on or after the date whose name contains "an" anywhere.
     */
    @Query("select x from XlcpEntity x where x.createdTime>=?1 and x.name like concat('%', ?2, '%')")
    Collection<XlcpEntity> findByTimeAndLikeName(Date date, String name);

    /**
     * Single result; no record with this serial number returns null.
     */
    @Query("select x from XlcpEntity x where x.serialNumber=?1")
    XlcpEntity getBySerialNumber(String serialNumber);
}
