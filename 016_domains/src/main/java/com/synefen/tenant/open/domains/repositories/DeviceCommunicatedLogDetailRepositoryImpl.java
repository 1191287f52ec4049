/*
 * Persists and queries detail rows of device communication logs through the mapper. There are two
 * search overloads. One filters by log, called organization and reference, and returns an
 * EntityCollection that is either paged with a total or a full unpaged list. The other lists one
 * called user's records inside a date window, using a raw limit clause. getById casts its argument
 * to Long, while getByNoPkId matches the id column with a String.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.criterias.DispatchLogDetailSearchCriteria;
import com.synefen.tenant.open.domains.criterias.MyDispatchLogRecordCriteria;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;
import com.synefen.tenant.open.domains.mappers.DeviceCommunicatedLogDetailMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class DeviceCommunicatedLogDetailRepositoryImpl implements DeviceCommunicatedLogDetailRepository {
    private final DeviceCommunicatedLogDetailMapper deviceCommunicatedLogDetailMapper;

    public DeviceCommunicatedLogDetailRepositoryImpl(DeviceCommunicatedLogDetailMapper deviceCommunicatedLogDetailMapper){
        this.deviceCommunicatedLogDetailMapper = deviceCommunicatedLogDetailMapper;
    }

    @Override
    public DeviceCommunicatedLogDetailEntity getById(Object id) {
        // The id must be a Long or null; any other type throws ClassCastException at the cast.
        return deviceCommunicatedLogDetailMapper.selectById((Long)id);
    }

    @Override
    public void insert(DeviceCommunicatedLogDetailEntity data) {
        deviceCommunicatedLogDetailMapper.insert(data);
    }

    @Override
    public void update(DeviceCommunicatedLogDetailEntity data) {
        deviceCommunicatedLogDetailMapper.updateById(data);
    }

    /**
     * Each criterion that is set adds an AND equality condition and marks the query valid. If none
     * is set, the method returns EntityCollection.EMPTY() without querying, so empty criteria
     * never list the whole table.
     */
    public EntityCollection<DeviceCommunicatedLogDetailEntity> search(DispatchLogDetailSearchCriteria criteria) {
        LambdaQueryWrapper<DeviceCommunicatedLogDetailEntity> queryWrapper = new LambdaQueryWrapper<>();

        boolean validQuery = false;
        if(StringUtils.hasLength(criteria.getLogId())){
            queryWrapper = queryWrapper.eq(DeviceCommunicatedLogDetailEntity::getDeviceCommunicatedLogId,criteria.getLogId());
            validQuery = true;
        }
        if(StringUtils.hasLength(criteria.getCalledOrganizationId())){
            queryWrapper = queryWrapper.eq(DeviceCommunicatedLogDetailEntity::getCalledDomainId, criteria.getCalledOrganizationId());
            validQuery = true;
        }
        if(criteria.getReferenceType() != null){
            // The reference type column holds the enum's ordinal, so the comparison uses ordinal()
            // rather than the enum itself.
            queryWrapper = queryWrapper.eq(DeviceCommunicatedLogDetailEntity::getReferenceType,criteria.getReferenceType().ordinal());
            validQuery = true;
        }

        if(StringUtils.hasLength(criteria.getReferenceNumber())){
            queryWrapper = queryWrapper.eq(DeviceCommunicatedLogDetailEntity::getReferenceNumber, criteria.getReferenceNumber());
            validQuery = true;
        }
        if(!validQuery){
            return EntityCollection.EMPTY();
        }

        //不需要计算总数
        if(criteria.isIgnoreCount()){
            // Every matching row is loaded, and page index and page size do not limit the query.
            // The page size is only recorded in the result, and the total is the count of rows
            // actually returned.
            queryWrapper = queryWrapper.orderByAsc(DeviceCommunicatedLogDetailEntity::getCreatedTime);
            Collection<DeviceCommunicatedLogDetailEntity> data = deviceCommunicatedLogDetailMapper.selectList(queryWrapper);
            return EntityCollection.create(data,criteria.getPageSize(), (long) data.size());
        }else{
            int pageIndex = criteria.getPageIndex();
            // Page indexes are 1-based, so zero or negative values are raised to 1. Example:
            // pageIndex 0 with pageSize 20 returns rows 1 to 20.
            if(pageIndex <= 0){
                pageIndex = 1;
            }
            IPage<DeviceCommunicatedLogDetailEntity> page = new Page<>(pageIndex, criteria.getPageSize());
            queryWrapper = queryWrapper.orderByAsc(DeviceCommunicatedLogDetailEntity::getCreatedTime);
            // The records of the requested page and the total match count both come from
            // selectPage's result and pass into the collection.
            IPage<DeviceCommunicatedLogDetailEntity> data = deviceCommunicatedLogDetailMapper.selectPage(page,queryWrapper);
            return EntityCollection.create(data.getRecords(),criteria.getPageSize(), data.getTotal());
        }

    }

    public void batchInsert(Collection<DeviceCommunicatedLogDetailEntity> logs) {
        // Each log is inserted by its own mapper call in collection order. An exception stops the
        // loop, and later logs are not inserted.
        logs.forEach(log -> deviceCommunicatedLogDetailMapper.insert(log));
    }

    public DeviceCommunicatedLogDetailEntity getByNoPkId(String id) {

        LambdaQueryWrapper<DeviceCommunicatedLogDetailEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Matches the id column as a String through a wrapper rather than selectById. selectOne
        // expects at most one matching row.
        lambdaQueryWrapper.eq(DeviceCommunicatedLogDetailEntity::getId, id);
        return  deviceCommunicatedLogDetailMapper.selectOne(lambdaQueryWrapper);
    }

    public Collection<DeviceCommunicatedLogDetailEntity> search(MyDispatchLogRecordCriteria criteria) {
        LambdaQueryWrapper<DeviceCommunicatedLogDetailEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Unlike the optional filters below, the called-user condition is always added.
        lambdaQueryWrapper.eq(DeviceCommunicatedLogDetailEntity::getCalledUserId, criteria.getEmployeeId());

        if(criteria.getBeginDate() != null){
            lambdaQueryWrapper = lambdaQueryWrapper.ge(DeviceCommunicatedLogDetailEntity::getCreatedTime, criteria.getBeginDate());
        }
        if(criteria.getEndDate() != null){
            Date endDate = criteria.getEndDate();
            Calendar endDateCalender = Calendar.getInstance();
            endDateCalender.setTime(endDate);
            // The end bound becomes exclusive by adding one day and using strict less-than.
            // Example: an end date of the 10th at midnight keeps rows created before midnight
            // starting the 11th, so the whole 10th is included.
            endDateCalender.add(Calendar.DATE, 1);
            endDate = endDateCalender.getTime();
            lambdaQueryWrapper = lambdaQueryWrapper.lt(DeviceCommunicatedLogDetailEntity::getCreatedTime, endDate);
        }
        // Paging appends a raw limit clause of the form offset,count. The offset comes from
        // criteria.getSkip(), not from a page index.
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit %s,%s", criteria.getSkip(), criteria.getPageSize()));
        return deviceCommunicatedLogDetailMapper.selectList(lambdaQueryWrapper);
    }

}
