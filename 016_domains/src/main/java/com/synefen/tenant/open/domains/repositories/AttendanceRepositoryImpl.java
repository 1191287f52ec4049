/*
 * Reads and writes employee attendance records, handing the work to a MyBatis-Plus mapper either
 * through named mapper methods or through lambda query wrappers built here from the entity's
 * getters. Date windows are half-open: an inclusive start and an exclusive end. One search
 * overload returns tenant-wide records filtered by the caller's permission scopes. The other
 * returns the given employee's own sign-in and sign-out records as DTOs. Both send the Today model
 * to separate mapper queries keyed by today's date value. Paging uses either a mapper page that
 * also yields a total count, or a raw "limit skip, size" clause with no count.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceDetailCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceCriteria;
import com.synefen.tenant.open.domains.criterias.MyAttendanceCriteria;
import com.synefen.tenant.open.domains.criterias.MyRecentlyAttendanceCriteria;
import com.synefen.tenant.open.domains.dtos.AttendanceCompanyGroupDTO;
import com.synefen.tenant.open.domains.dtos.AttendanceCompanyGroupDetailDTO;
import com.synefen.tenant.open.domains.dtos.AttendanceRepDTO;
import com.synefen.tenant.open.domains.dtos.MyAttendanceRecordDTO;
import com.synefen.tenant.open.domains.entities.TenantEmployeeAttendanceEntity;
import com.synefen.tenant.open.domains.mappers.AttendanceMapper;
import com.synefen.tenant.open.domains.utils.DateUtils;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.open.infrastructures.enums.AttendanceSearchModel;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class AttendanceRepositoryImpl implements AttendanceRepository {

    /**
     * The only collaborator, supplied through the constructor; every query and write in this class
     * goes through it.
     */
    private final AttendanceMapper attendanceMapper;


    public AttendanceRepositoryImpl(AttendanceMapper attendanceMapper) {

        this.attendanceMapper = attendanceMapper;
    }

    public List<TenantEmployeeAttendanceEntity> getByDay(String tenantEmployeeId, String createdDate) {
        return attendanceMapper.getByDay(tenantEmployeeId, createdDate);
    }

    @Override
    public TenantEmployeeAttendanceEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(TenantEmployeeAttendanceEntity data) {
        attendanceMapper.insert(data);
    }

    /**
     * CollectionUtils.isEmpty is true for both null and empty, so the mapper is never called with
     * nothing to insert.
     */
    public void batchInsert(Collection<TenantEmployeeAttendanceEntity> data) {
        if (CollectionUtils.isEmpty(data)) return;
        attendanceMapper.batchInsert(data);
    }

    /**
     * Same empty-input guard as batchInsert, but the rows go to the mapper's station-specific
     * batch insert.
     */
    public void batchInsertForStation(Collection<TenantEmployeeAttendanceEntity> data) {
        if (CollectionUtils.isEmpty(data)) return;
        attendanceMapper.batchInsertForStation(data);
    }

    /**
     * Same empty-input guard, routed to the mapper's job-station batch insert.
     */
    public void batchInsertForJobStation(Collection<TenantEmployeeAttendanceEntity> data) {
        if (CollectionUtils.isEmpty(data)) return;
        attendanceMapper.batchInsertForJobStation(data);
    }

    @Override
    public void update(TenantEmployeeAttendanceEntity data) {

    }

    public IPage<AttendanceRepDTO> find(AttendanceCriteria criteria) {

        int pageIndex = criteria.getPageIndex();
        int pageSize = criteria.getPageSize();
        // A page index of zero or below becomes the first page; the page size is passed on
        // unchanged.
        if (pageIndex <= 0) {
            pageIndex = 1;
        }

        IPage<AttendanceRepDTO> page = new Page<AttendanceRepDTO>(pageIndex, pageSize);
        // The page object goes to the mapper so it can apply paging, and the list the mapper
        // returns becomes the page's records.
        List<AttendanceRepDTO> attendancePage = attendanceMapper.find(page, criteria);
        page.setRecords(attendancePage);

        return page;
    }

    public TenantEmployeeAttendanceEntity getMaxItemByEmployeeId(String employeeId) {

        return attendanceMapper.getMaxItemByEmployeeId(employeeId);
    }

    public Collection<TenantEmployeeAttendanceEntity> getEmployeeAttendances(String employeeId, Date beginDate, Date endDate) {

        // Always filters by employee id; either date bound may be null, and then that side of the
        // window stays open.
        LambdaQueryWrapper<TenantEmployeeAttendanceEntity> queryWrapper = new LambdaQueryWrapper<>();

        queryWrapper = queryWrapper.eq(TenantEmployeeAttendanceEntity::getTenantEmployeeId, employeeId);

        // The dates are compared as "yyyy-MM-dd HH:mm:ss" strings. SimpleDateFormat is not
        // thread-safe, so a fresh instance is made on each call instead of being shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (beginDate != null) {
            queryWrapper = queryWrapper.ge(TenantEmployeeAttendanceEntity::getCreatedTime, dateFormat.format(beginDate));
        }

        if (endDate != null) {
            queryWrapper = queryWrapper.lt(TenantEmployeeAttendanceEntity::getCreatedTime, dateFormat.format(endDate));
        }

        return attendanceMapper.selectList(queryWrapper);
    }

    public EntityCollection<TenantEmployeeAttendanceEntity> search(AttendanceCriteria criteria) {

        // A current user is required before any query is built. With none in the tenant context,
        // UnAuthorizedTenantException is thrown.
        final TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();
        if (userModel == null) {
            throw new UnAuthorizedTenantException();
        }

        LambdaQueryWrapper<TenantEmployeeAttendanceEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // AdvanceSearch adds no employee filter, so it spans all employees within the scope
        // filters below. RecentWeek and RecentMonth limit the search to the current user's own
        // records. Any model without a case adds no condition here.
        switch (criteria.getSearchModel()) {
            case AdvanceSearch: {
                // likeRight is a prefix match (value followed by a wildcard). Each text filter is
                // added only when its value is non-empty.
                if (StringUtils.hasLength(criteria.getName())) {
                    lambdaQueryWrapper = lambdaQueryWrapper.likeRight(TenantEmployeeAttendanceEntity::getName, criteria.getName());
                }

                if (StringUtils.hasLength(criteria.getCompanyName())) {
                    lambdaQueryWrapper = lambdaQueryWrapper.likeRight(TenantEmployeeAttendanceEntity::getCompanyName, criteria.getCompanyName());
                }

                if (StringUtils.hasLength(criteria.getSecurityStationName())) {
                    lambdaQueryWrapper = lambdaQueryWrapper.likeRight(TenantEmployeeAttendanceEntity::getSecurityStationName, criteria.getSecurityStationName());
                }

                if (criteria.getCreatedStarDate() != null) {

                    lambdaQueryWrapper = lambdaQueryWrapper.ge(TenantEmployeeAttendanceEntity::getCreatedTime, criteria.getCreatedStarDate());
                }

                // The end date is made exclusive one day later. An end of day D at 00:00 becomes
                // lt D+1 at 00:00, so every record on day D is included.
                if (criteria.getCreatedEndDate() != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(criteria.getCreatedEndDate());
                    calendar.add(Calendar.DATE, 1);
                    Date endDate = calendar.getTime();
                    lambdaQueryWrapper = lambdaQueryWrapper.lt(TenantEmployeeAttendanceEntity::getCreatedTime, endDate);
                }

                if (StringUtils.hasLength(criteria.getIdCardNo())) {
                    lambdaQueryWrapper = lambdaQueryWrapper.likeRight(TenantEmployeeAttendanceEntity::getIdCardNo, criteria.getIdCardNo());
                }
            }
            break;
            // Returns early. The Today model skips every scope filter, the project filter and the
            // ordering below.
            case Today: {
                return searchByToday(userModel, criteria);
            }
            case RecentWeek: {
                // Each range runs from the DateUtils start date up to, but not including,
                // tomorrow's date, so records created today are included.
                lambdaQueryWrapper = lambdaQueryWrapper.eq(TenantEmployeeAttendanceEntity::getTenantEmployeeId, userModel.getEmployeeId());
                lambdaQueryWrapper = lambdaQueryWrapper.ge(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getWeekDate());
                lambdaQueryWrapper = lambdaQueryWrapper.lt(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getTomorrowDate());
            }
            break;
            case RecentMonth: {
                lambdaQueryWrapper = lambdaQueryWrapper.eq(TenantEmployeeAttendanceEntity::getTenantEmployeeId, userModel.getEmployeeId());
                lambdaQueryWrapper = lambdaQueryWrapper.ge(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getMonthDate());
                lambdaQueryWrapper = lambdaQueryWrapper.lt(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getTomorrowDate());
            }
            break;
        }

        // Every condition from here on is ANDed with the conditions chosen by the search model.
        if (!CollectionUtils.isEmpty(criteria.getSuperviseDepartIds())) {
            lambdaQueryWrapper = lambdaQueryWrapper.in(TenantEmployeeAttendanceEntity::getSuperviseDepartId, criteria.getSuperviseDepartIds());
        }

        // Without managed projects, organization ids and special scope ids are combined inside one
        // nested and(...). The result is (organization IN … OR reference number IN …), so the OR
        // cannot split the other conditions. If both lists are empty, no scope condition is added.
        if (!criteria.isHasManagedProjectIds()) {
            if (!CollectionUtils.isEmpty(criteria.getOrganizationIds()) && !CollectionUtils.isEmpty(criteria.getOtherSpecialPermissionScopeIds())) {

                lambdaQueryWrapper.and(wrapper -> wrapper.in(TenantEmployeeAttendanceEntity::getOrganizationId, criteria.getOrganizationIds()).or().in(TenantEmployeeAttendanceEntity::getReferenceNumber, criteria.getOtherSpecialPermissionScopeIds()));

            } else if (!CollectionUtils.isEmpty(criteria.getOrganizationIds())) {

                lambdaQueryWrapper.in(TenantEmployeeAttendanceEntity::getOrganizationId, criteria.getOrganizationIds());

            } else if (!CollectionUtils.isEmpty(criteria.getOtherSpecialPermissionScopeIds())) {

                lambdaQueryWrapper.in(TenantEmployeeAttendanceEntity::getReferenceNumber, criteria.getOtherSpecialPermissionScopeIds());
            }
        } else {
            // With managed projects, organizations, managed projects and special scopes are ORed
            // together. or(hasSpecialScopes, specialScopes) adds the reference-number branch only
            // when scope ids exist. For example, organizations plus projects plus scopes gives
            // (org IN … OR project IN … OR reference IN …). Scopes alone give just reference IN ….
            boolean hasSpecialScopes = !CollectionUtils.isEmpty(criteria.getOtherSpecialPermissionScopeIds());
            Consumer<LambdaQueryWrapper<TenantEmployeeAttendanceEntity>> specialScopes =
                    special -> special.in(TenantEmployeeAttendanceEntity::getReferenceNumber, criteria.getOtherSpecialPermissionScopeIds());

            if (!CollectionUtils.isEmpty(criteria.getOrganizationIds()) && !CollectionUtils.isEmpty(criteria.getManagedProjectIds())) {
                lambdaQueryWrapper.and(wrapper -> wrapper.in(TenantEmployeeAttendanceEntity::getOrganizationId, criteria.getOrganizationIds()).or().in(TenantEmployeeAttendanceEntity::getProjectId, criteria.getManagedProjectIds())
                        .or(hasSpecialScopes, specialScopes));
            } else if (!CollectionUtils.isEmpty(criteria.getOrganizationIds())) {
                lambdaQueryWrapper.and(wrapper -> wrapper.in(TenantEmployeeAttendanceEntity::getOrganizationId, criteria.getOrganizationIds())
                        .or(hasSpecialScopes, specialScopes));
            } else if (!CollectionUtils.isEmpty(criteria.getManagedProjectIds())) {
                lambdaQueryWrapper.and(wrapper -> wrapper.in(TenantEmployeeAttendanceEntity::getProjectId, criteria.getManagedProjectIds())
                        .or(hasSpecialScopes, specialScopes));
            } else if (hasSpecialScopes) {
                lambdaQueryWrapper.in(TenantEmployeeAttendanceEntity::getReferenceNumber, criteria.getOtherSpecialPermissionScopeIds());
            }

        }

        // Explicit project ids narrow the result further with AND, independent of the permission
        // scopes above.
        if(!CollectionUtils.isEmpty(criteria.getProjectIds())){
            lambdaQueryWrapper= lambdaQueryWrapper.in(TenantEmployeeAttendanceEntity::getProjectId, criteria.getProjectIds());
        }

        // Newest records come first, assuming ids increase over time.
        lambdaQueryWrapper = lambdaQueryWrapper.orderByDesc(TenantEmployeeAttendanceEntity::getId);

        // When paging, selectPage fills both the records and the total count. Otherwise a raw
        // limit built from getSkip and the page size is appended, and no count query runs.
        if (!criteria.ignorePage()) {
            IPage<TenantEmployeeAttendanceEntity> page = new Page<>(criteria.getPageIndex(), criteria.getPageSize());
            IPage<TenantEmployeeAttendanceEntity> attendanceEntityIPage = attendanceMapper.selectPage(page, lambdaQueryWrapper);

            return EntityCollection.create(attendanceEntityIPage.getRecords(), criteria.getPageSize(), attendanceEntityIPage.getTotal());
        } else {

            // last() text is always placed at the very end of the generated SQL, so the limit
            // follows the ORDER BY.
            lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit %s, %s ", criteria.getSkip(), criteria.getPageSize()));
            Collection<TenantEmployeeAttendanceEntity> attendanceEntities = attendanceMapper.selectList(lambdaQueryWrapper);

            return EntityCollection.createForNoTotalCount(attendanceEntities, criteria.getPageSize());
        }
    }

    private EntityCollection<TenantEmployeeAttendanceEntity> searchByToday(TenantEmployeeContext.TenantUserModel userModel, AttendanceCriteria criteria) {

        // Builds the recent-records criteria from the page values, the current user's employee id
        // and today's date value. Two mapper calls follow: one for the rows and one for the total
        // count.
        MyRecentlyAttendanceCriteria recentlyAttendanceCriteria = MyRecentlyAttendanceCriteria.create(criteria.getPageIndex(), criteria.getPageSize(), userModel.getEmployeeId(), DateUtils.getTodayDateValue());

        Collection<TenantEmployeeAttendanceEntity> entities = attendanceMapper.searchByRecently(recentlyAttendanceCriteria);
        long count = attendanceMapper.getTotalCountByRecently(recentlyAttendanceCriteria);

        return EntityCollection.create(entities, criteria.getPageSize(), count);

    }

    /**
     * The grouped rows are always fetched. The separate count query runs only when paging is
     * requested.
     */
    public EntityCollection<AttendanceCompanyGroupDTO> searchByAdvanceGroup(AttendanceAdvanceCriteria criteria) {

        Collection<AttendanceCompanyGroupDTO> result = attendanceMapper.searchByAdvanceGroup(criteria);

        if (!criteria.ignorePage()) {

            long totalCount = attendanceMapper.getTotalCountByAdvanceGroup(criteria);
            return EntityCollection.create(result, criteria.getPageSize(), totalCount);
        }

        return EntityCollection.createForNoTotalCount(result, criteria.getPageSize());
    }

    /**
     * Same pattern as the group search: rows always, and a count query only when paging.
     */
    public EntityCollection<AttendanceCompanyGroupDetailDTO> searchByAdvanceGroupDetail(AttendanceAdvanceDetailCriteria criteria) {

        Collection<AttendanceCompanyGroupDetailDTO> result = attendanceMapper.searchByAdvanceGroupDetail(criteria);

        if (!criteria.ignorePage()) {

            long totalCount = attendanceMapper.getTotalCountByAdvanceGroupDetail(criteria);

            return EntityCollection.create(result, criteria.getPageSize(), totalCount);
        }

        return EntityCollection.createForNoTotalCount(result, criteria.getPageSize());
    }

    /**
     * The cutoff comes from the current time and an offset of -3 days passed to DateUtils.addDay.
     * The mapper's int result is returned unchanged.
     */
    public int cleanRecentlyRecords() {

        Date now = new Date();
        Date expiredTime = DateUtils.addDay(now, -3);

        return attendanceMapper.cleanRecentlyRecords(expiredTime);
    }

    public Collection<MyAttendanceRecordDTO> search(MyAttendanceCriteria criteria) {

        // Today's own records come from a dedicated mapper query that already returns DTOs, so the
        // wrapper below is never built for that model.
        if (criteria.getSearchModel() == AttendanceSearchModel.Today) {
            return searchMyRecentlyRecords(criteria);
        }

        LambdaQueryWrapper<TenantEmployeeAttendanceEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Only SignIn and SignOut rows match. The statuses are compared by enum ordinal, so
        // reordering RecordStatus would change which stored values match.
        Collection<Integer> recordStatuses = new ArrayList<>();
        recordStatuses.add(RecordStatus.SignIn.ordinal());
        recordStatuses.add(RecordStatus.SignOut.ordinal());
        lambdaQueryWrapper = lambdaQueryWrapper.in(TenantEmployeeAttendanceEntity::getRecordStatus, recordStatuses);
        // The employee id comes from the criteria rather than the tenant context, and no logged-in
        // user check is made on this path.
        lambdaQueryWrapper = lambdaQueryWrapper.eq(TenantEmployeeAttendanceEntity::getTenantEmployeeId, criteria.getEmployeeId());

        switch (criteria.getSearchModel()) {

            case RecentWeek: {
                lambdaQueryWrapper = lambdaQueryWrapper.ge(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getWeekDate());
                lambdaQueryWrapper = lambdaQueryWrapper.lt(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getTomorrowDate());
            }
            break;
            case RecentMonth: {
                lambdaQueryWrapper = lambdaQueryWrapper.ge(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getMonthDate());
                lambdaQueryWrapper = lambdaQueryWrapper.lt(TenantEmployeeAttendanceEntity::getCreatedTime, DateUtils.getTomorrowDate());

            }
            break;
            // Any model other than RecentWeek and RecentMonth (after the Today shortcut) is
            // rejected with NotSupportTenantException, AdvanceSearch included.
            default:
                throw new NotSupportTenantException();
        }

        // Although last() is called before orderByDesc, its text still ends the SQL, so the limit
        // applies after the descending id order.
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit %s, %s ", criteria.getSkip(), criteria.getPageSize()));
        lambdaQueryWrapper = lambdaQueryWrapper.orderByDesc(TenantEmployeeAttendanceEntity::getId);
        Collection<TenantEmployeeAttendanceEntity> attendanceEntities = attendanceMapper.selectList(lambdaQueryWrapper);

        // Each entity is reduced to its created time formatted as a string, its record status, its
        // name and its address.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return attendanceEntities.stream().map(entity -> MyAttendanceRecordDTO.create(
                dateFormat.format(entity.getCreatedTime()),
                entity.getRecordStatus(),
                entity.getName(), entity.getAddress())).collect(Collectors.toList());
    }

    /**
     * referenceType is matched by its enum ordinal and referenceNumber by equality. No ordering is
     * added, so row order is left to the database.
     */
    public Collection<TenantEmployeeAttendanceEntity> getByTypeAndNumber(ReferenceType referenceType, String referenceNumber, int pageIndex, int pageSize) {

        LambdaQueryWrapper<TenantEmployeeAttendanceEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(TenantEmployeeAttendanceEntity::getReferenceType, referenceType.ordinal());
        lambdaQueryWrapper.eq(TenantEmployeeAttendanceEntity::getReferenceNumber, referenceNumber);

        // A page size below 1 falls back to 10, and a page index below 1 falls back to the first
        // page.
        if (pageSize < 1) {
            pageSize = 10;
        }

        if (pageIndex < 1) {
            pageIndex = 1;
        }

        // Converts the one-based page to a row offset. pageIndex 3 with pageSize 10 gives skip 20
        // and "limit 20, 10"; pageIndex 1 gives skip 0.
        int skip = (pageIndex - 1) * pageSize;
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit %s, %s ", skip, pageSize));

        return attendanceMapper.selectList(lambdaQueryWrapper);

    }

    /**
     * Uses the criteria's own page index, page size and employee id together with today's date
     * value. The mapper result is returned as is, without a total count.
     */
    private Collection<MyAttendanceRecordDTO> searchMyRecentlyRecords(MyAttendanceCriteria criteria) {

        MyRecentlyAttendanceCriteria recentlyAttendanceCriteria = MyRecentlyAttendanceCriteria.create(criteria.getPageIndex(), criteria.getPageSize(), criteria.getEmployeeId(), DateUtils.getTodayDateValue());

        Collection<MyAttendanceRecordDTO> records = attendanceMapper.searchMyRecentlyRecords(recentlyAttendanceCriteria);

        return records;
    }
}
