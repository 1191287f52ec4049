/*
 * Reads and writes roll-call employee records through a MyBatis-Plus mapper, which the constructor
 * receives and every method shares. Single-record and batch writes pass straight to the mapper.
 * The lookup methods build LambdaQueryWrapper conditions from ids or criteria objects, adding raw
 * SQL fragments for JSON columns and for bit-flag status and type columns, plus a LIMIT clause for
 * paging. getTopNCanBeExpiredRecords selects records still in an initial status whose last action
 * is older than a timeout set per status. The grouped search pairs a page query with a separate
 * count query.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.criterias.RollCallEmployeeCriteria;
import com.synefen.tenant.open.domains.criterias.RollCallEmployeeGroupCriteria;
import com.synefen.tenant.open.domains.dtos.RollCallEmployeeGroupSearchDTO;
import com.synefen.tenant.open.domains.entities.RollCallEmployeeEntity;
import com.synefen.tenant.open.domains.mappers.RollCallEmployeeMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class RollCallEmployeeRepositoryImpl implements RollCallEmployeeRepository {
    private final RollCallEmployeeMapper rollCallEmployeeMapper;

    public RollCallEmployeeRepositoryImpl(RollCallEmployeeMapper rollCallEmployeeMapper) {
           this.rollCallEmployeeMapper = rollCallEmployeeMapper;
    }

    @Override
    public RollCallEmployeeEntity getById(Object id) {
        // The id is cast to Long, so passing any other type throws ClassCastException before the
        // mapper is called.
        return rollCallEmployeeMapper.selectById((Long) id);
    }

    @Override
    public void insert(RollCallEmployeeEntity data) {
        rollCallEmployeeMapper.insert(data);
    }

    @Override
    public void update(RollCallEmployeeEntity data) {
        rollCallEmployeeMapper.updateById(data);
    }

    /**
     * Issues one insert per entity rather than a single multi-row statement; an empty collection
     * does nothing.
     */
    public void batchInsert(Collection<RollCallEmployeeEntity> data) {
        for (RollCallEmployeeEntity ee : data) {
            this.rollCallEmployeeMapper.insert(ee);
        }
    }

    public Collection<RollCallEmployeeEntity> findByRollCallIdAndEmployeeIds(Long rollCallId, Collection<String> employeeIds) {
        // Returns an empty list without querying when there are no employee ids or no roll-call
        // id, so an empty IN list never reaches the SQL.
        if (CollectionUtils.isEmpty(employeeIds) || rollCallId == null) {
            return Collections.EMPTY_LIST;
        }

        LambdaQueryWrapper<RollCallEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RollCallEmployeeEntity::getRollCallId, rollCallId);
        lambdaQueryWrapper = lambdaQueryWrapper.in(RollCallEmployeeEntity::getCalledEmployeeId, employeeIds);
        return this.rollCallEmployeeMapper.selectList(lambdaQueryWrapper);
    }

    public EntityCollection<RollCallEmployeeGroupSearchDTO> search(RollCallEmployeeGroupCriteria criteria) {
        Collection<RollCallEmployeeGroupSearchDTO> data = rollCallEmployeeMapper.searchByGroup(criteria);
        // The count is a second query run with the same criteria, so the total reflects all
        // matches while data holds only one page.
        long totalCount = rollCallEmployeeMapper.getCountOfSearchByGroup(criteria);
        return EntityCollection.create(data, criteria.getPageSize(), totalCount);
    }

    /**
     * Each criterion that is set adds one condition, and the wrapper joins them with AND; an empty
     * criteria object still applies the LIMIT below.
     */
    public Collection<RollCallEmployeeEntity> search(RollCallEmployeeCriteria criteria) {
        LambdaQueryWrapper<RollCallEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        if (StringUtils.hasLength(criteria.getCalledEmployeeId())) {
            lambdaQueryWrapper = lambdaQueryWrapper.eq(RollCallEmployeeEntity::getCalledEmployeeId, criteria.getCalledEmployeeId());
        }

        if (StringUtils.hasLength(criteria.getRollCallId())) {
            lambdaQueryWrapper = lambdaQueryWrapper.eq(RollCallEmployeeEntity::getRollCallId, criteria.getRollCallId());
        }

        if (criteria.getBeginDate() != null) {
            lambdaQueryWrapper = lambdaQueryWrapper.ge(RollCallEmployeeEntity::getCreatedTime, criteria.getBeginDate());
        }

        if (StringUtils.hasLength(criteria.getActionOrganizationId())) {
            lambdaQueryWrapper = lambdaQueryWrapper.eq(RollCallEmployeeEntity::getActionOrganizationId, criteria.getActionOrganizationId());
        }

        if (!CollectionUtils.isEmpty(criteria.getSuperviseDepartIds())) {
            // Builds one numbered placeholder per id, so three ids give "{0},{1},{2}", which apply
            // binds to the array elements in order.
            String departIds = IntStream.range(0, criteria.getSuperviseDepartIds().size()).mapToObj(index -> "{" + index + "}").collect(Collectors.joining(","));
            lambdaQueryWrapper.apply("JSON_VALUE(security_depart_json, '$.id') IN (" + departIds + ")", criteria.getSuperviseDepartIds().toArray());
        }

        if (StringUtils.hasLength(criteria.getSecurityStationId())) {
            // where security_station_json->'$.id'='100682859067815936'
            String stationId = criteria.getSecurityStationId().replace("'", "");
            String stationIdWhere = " security_station_json->'$.id'={0}";
            lambdaQueryWrapper.apply(stationIdWhere, stationId);
        }

        if (criteria.getEndDate() != null) {
            Date endDate = criteria.getEndDate();
            // 截止时间加一天,查询会包含截止日期当天
            Calendar endDateCalender = Calendar.getInstance();
            // Adding one calendar day to the end date and using lt means an end date at midnight
            // of day D admits every row created before midnight of day D+1.
            endDateCalender.setTime(endDate);
            endDateCalender.add(Calendar.DATE, 1);
            endDate = endDateCalender.getTime();
            lambdaQueryWrapper = lambdaQueryWrapper.lt(RollCallEmployeeEntity::getCreatedTime, endDate);
        }

        if (!CollectionUtils.isEmpty(criteria.getCallStatuses())) {
            // The statuses are combined into one int, and the SQL ANDs it with the status column,
            // so a row matches when its status shares any set bit with the requested statuses.
            int callStatusValue = RollCallStatus.calculate(criteria.getCallStatuses());
            lambdaQueryWrapper.apply("`status` & " + callStatusValue + ">0");
        }

        if (!CollectionUtils.isEmpty(criteria.getCallTypes())) {
            int callTypeValue = RollCallType.calculate(criteria.getCallTypes());
            lambdaQueryWrapper.apply("`call_type` & " + callTypeValue + ">0");
        }

        // 分页查询
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit %s,%s",criteria.getSkip(), criteria.getPageSize()));

        // Paging comes from the last() clause, giving MySQL "limit skip,pageSize", so skip is a
        // row offset and not a page number.
        Collection<RollCallEmployeeEntity> data =  this.rollCallEmployeeMapper.selectList(lambdaQueryWrapper);
        return data;
    }

    public Collection<RollCallEmployeeEntity> getTopNCanBeExpiredRecords(int pageSize, RollCallStatus callStatus) {
        // Only RollCallInit and DispatchInit are accepted; any other status, including null,
        // throws NoAllowedTenantException.
        if (callStatus != RollCallStatus.RollCallInit && callStatus != RollCallStatus.DispatchInit) {
            throw new NoAllowedTenantException();
        }
        LambdaQueryWrapper<RollCallEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<RollCallEmployeeEntity>();
        // 按点名状态设置不同的过期时长
        Calendar currentCalendar = Calendar.getInstance();
        // RollCallInit records expire after 180 seconds and DispatchInit records after 66 seconds;
        // the initial value is overwritten in both branches.
        int seconds = 60 * 3;
        if (callStatus == RollCallStatus.RollCallInit) {
            seconds = 60 * 3;
        } else {
            seconds = 66;
        }

        // Subtracting the timeout from now gives the cutoff, so at 10:05:00 a RollCallInit query
        // selects rows last acted on at or before 10:02:00.
        currentCalendar.add(Calendar.SECOND, 0 - seconds);
        Date shouldBeExpiredTime = currentCalendar.getTime();
        lambdaQueryWrapper = lambdaQueryWrapper.le(RollCallEmployeeEntity::getLastActionTime, shouldBeExpiredTime);

        // 待处理点名或者派车点名的任务
        Collection<RollCallStatus> selectedRollCallStatuses = Stream.of(callStatus).collect(Collectors.toList());
        // The single status is turned into its bit value and matched with a bitwise AND, the same
        // way the criteria search filters statuses.
        int calculatedRollCallStatus = RollCallStatus.calculate(selectedRollCallStatuses);
        lambdaQueryWrapper.apply("status" + " & " + calculatedRollCallStatus + " > " + 0);

        // Only a row count is applied, with no offset or ordering, so repeated calls return
        // whichever matching rows the database yields first.
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit %s", pageSize));
        return this.rollCallEmployeeMapper.selectList(lambdaQueryWrapper);
    }

    public Collection<RollCallEmployeeEntity> findByIds(Collection<String> ids) {
        return rollCallEmployeeMapper.selectBatchIds(ids);
    }

    public Collection<RollCallEmployeeEntity> findByRollCallIdsAndEmployeeIds(Collection<Long> rollCallIds, Collection<String> employeeIds) {
        // Either collection being empty returns an empty list without a query, because both IN
        // conditions need values.
        if (CollectionUtils.isEmpty(employeeIds) || CollectionUtils.isEmpty(rollCallIds)) {
            return Collections.EMPTY_LIST;
        }

        LambdaQueryWrapper<RollCallEmployeeEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper = lambdaQueryWrapper.in(RollCallEmployeeEntity::getRollCallId, rollCallIds);
        lambdaQueryWrapper = lambdaQueryWrapper.in(RollCallEmployeeEntity::getCalledEmployeeId, employeeIds);
        return this.rollCallEmployeeMapper.selectList(lambdaQueryWrapper);
    }

    public void batchUpdateStatusAndCId(Collection<RollCallEmployeeEntity> data) {
        this.rollCallEmployeeMapper.batchUpdateStatusAndCId(data);
    }
}
