/*
 * Stores and queries employee attendance records, extending the base repository with several batch
 * inserts, paged and grouped searches and a cleanup call. Reads range from single-employee lookups
 * by day, latest item or time window to criteria searches returning IPage, EntityCollection or
 * plain collections. search is overloaded on the criteria type, so the argument's static type
 * picks which query runs.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceDetailCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceCriteria;
import com.synefen.tenant.open.domains.criterias.MyAttendanceCriteria;
import com.synefen.tenant.open.domains.dtos.AttendanceCompanyGroupDTO;
import com.synefen.tenant.open.domains.dtos.AttendanceCompanyGroupDetailDTO;
import com.synefen.tenant.open.domains.dtos.AttendanceRepDTO;
import com.synefen.tenant.open.domains.dtos.MyAttendanceRecordDTO;
import com.synefen.tenant.open.domains.entities.TenantEmployeeAttendanceEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface AttendanceRepository extends RepositoryBase<TenantEmployeeAttendanceEntity> {
    /**
     * The day arrives as a String rather than a Date, so callers must supply text in the form the
     * implementation expects; a List comes back because one day can hold several records.
     */
    List<TenantEmployeeAttendanceEntity> getByDay(String employeeId, String theDay);
    /**
     * Redeclares the inherited insert with the concrete attendance entity type and no extra
     * parameters.
     */
    @Override
    void insert(TenantEmployeeAttendanceEntity entity);

    /**
     * 批量插入
     * @param entities
     */
    void batchInsert(Collection<TenantEmployeeAttendanceEntity> entities);

    /**
     * The station and job-station batch inserts share the same parameter type, so the compiler
     * cannot catch a call to the wrong one; choose by where the records come from.
     */
    void batchInsertForStation(Collection<TenantEmployeeAttendanceEntity> entities);

    void batchInsertForJobStation(Collection<TenantEmployeeAttendanceEntity> entities);

    /**
     * 分页查找
     * @param criteria
     * @return
     */
    IPage<AttendanceRepDTO> find(AttendanceCriteria criteria);

    /**
     * Returns one entity rather than a collection, so at most one record per employee is handed
     * back.
     */
    TenantEmployeeAttendanceEntity getMaxItemByEmployeeId(String employeeId);
    Collection<TenantEmployeeAttendanceEntity> getEmployeeAttendances(String employeeId, Date startTime, Date endTime);

    /**
     * Overloaded with the MyAttendanceCriteria search further down; passing a bare null would be
     * ambiguous between the two and needs a cast.
     */
    EntityCollection<TenantEmployeeAttendanceEntity> search(AttendanceCriteria criteria);

    EntityCollection<AttendanceCompanyGroupDTO> searchByAdvanceGroup(AttendanceAdvanceCriteria criteria);

    EntityCollection<AttendanceCompanyGroupDetailDTO> searchByAdvanceGroupDetail(AttendanceAdvanceDetailCriteria criteria);

    /**
     * Takes no arguments, so what counts as recent is decided wholly inside the implementation,
     * and the int result is the only feedback the caller gets.
     */
    int cleanRecentlyRecords();

    Collection<MyAttendanceRecordDTO> search(MyAttendanceCriteria criteria);

    /**
     * Selects records by a reference type and number, paging them with the station-named index and
     * size parameters.
     */
    Collection<TenantEmployeeAttendanceEntity> getByTypeAndNumber(ReferenceType referenceType, String num, int stationsPageIndex, int stationsPageSize);
}
