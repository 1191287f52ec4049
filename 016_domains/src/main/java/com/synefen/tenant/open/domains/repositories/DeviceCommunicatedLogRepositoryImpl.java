/*
 * Persists and searches device communication log headers through the mapper. The main search
 * builds optional AND filters from the criteria and orders rows newest first by created time.
 * Depending on criteria.ignorePage(), it returns either a counted page from selectPage or a window
 * without a total from a raw limit clause. Sponsor searches are handed as a whole to a custom
 * mapper statement, and batchInsert writes rows one at a time.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.criterias.DispatchLogSearchCriteria;
import com.synefen.tenant.open.domains.criterias.SponsorDispatchLogSearchCriteria;
import com.synefen.tenant.open.domains.dtos.SponsorDispatchLogDTO;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogEntity;
import com.synefen.tenant.open.domains.mappers.DeviceCommunicatedLogMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class DeviceCommunicatedLogRepositoryImpl implements DeviceCommunicatedLogRepository {
    private final DeviceCommunicatedLogMapper deviceCommunicatedLogMapper;

    public DeviceCommunicatedLogRepositoryImpl(DeviceCommunicatedLogMapper deviceCommunicatedLogMapper){
        this.deviceCommunicatedLogMapper = deviceCommunicatedLogMapper;
    }

    @Override
    public DeviceCommunicatedLogEntity getById(Object id) {
        return deviceCommunicatedLogMapper.selectById((Long)id);
    }

    @Override
    public void insert(DeviceCommunicatedLogEntity data) {
        deviceCommunicatedLogMapper.insert(data);
    }

    @Override
    public void update(DeviceCommunicatedLogEntity data) {
        deviceCommunicatedLogMapper.updateById(data);
    }

    public EntityCollection<DeviceCommunicatedLogEntity> search(DispatchLogSearchCriteria criteria) {
        LambdaQueryWrapper<DeviceCommunicatedLogEntity> queryWrapper = new LambdaQueryWrapper<>();
        if(StringUtils.hasLength(criteria.getCallerName())){
            // likeLeft puts a % before the value, and the trimmed value already ends with %. A
            // caller name of " abc " therefore becomes %abc% and matches that text anywhere in the
            // company name.
            queryWrapper = queryWrapper.likeLeft(DeviceCommunicatedLogEntity::getCallerCompanyName,criteria.getCallerName().trim().concat("%"));
        }

        if(StringUtils.hasLength(criteria.getCalledCompanyName())){
            // Uses the same contains-style match as the caller name, applied to the called company
            // name.
            queryWrapper = queryWrapper.likeLeft(DeviceCommunicatedLogEntity::getCalledCompanyName, criteria.getCalledCompanyName().trim().concat("%"));
        }

        if(!CollectionUtils.isEmpty(criteria.getCallerDeviceNos())){
            // Null or empty device number and department lists are skipped, so an empty list means
            // no filter rather than no match.
            queryWrapper = queryWrapper.in(DeviceCommunicatedLogEntity::getCallerDeviceNo, criteria.getCallerDeviceNos());
        }

        if(!CollectionUtils.isEmpty(criteria.getSuperviseDepartIds())){
            queryWrapper = queryWrapper.in(DeviceCommunicatedLogEntity::getDomainId, criteria.getSuperviseDepartIds());
        }

        if(criteria.getDispatchedDateFrom() != null) {
            queryWrapper = queryWrapper.ge(DeviceCommunicatedLogEntity::getBeginTime, criteria.getDispatchedDateFrom());
        }
        if(!CollectionUtils.isEmpty(criteria.getDeskTypes())){
            // Desk types are stored as ordinals, and collecting them into a set drops duplicate
            // types.
            queryWrapper = queryWrapper.in(DeviceCommunicatedLogEntity::getDeskType, criteria.getDeskTypes().stream().map(type -> type.ordinal()).collect(Collectors.toSet()));
        }

        if(criteria.getDispatchedDateTo() != null){
            // The and(...) wrapper keeps the OR in parentheses, so a log passes if it ended by
            // dispatchedDateTo or has no end time yet. Without the nesting, the OR would apply
            // against the whole preceding chain of conditions.
            queryWrapper.and(wrapper -> wrapper.le(DeviceCommunicatedLogEntity::getEndTime, criteria.getDispatchedDateTo()).or().isNull(DeviceCommunicatedLogEntity::getEndTime));
        }

        if(StringUtils.hasLength(criteria.getProjectName())){
            queryWrapper = queryWrapper.likeLeft(DeviceCommunicatedLogEntity::getProjectName,criteria.getProjectName().trim().concat("%"));
        }

        // The page index is raised to at least 1 but is used only by the paged branch below.
        int pageIndex = criteria.getPageIndex();
        if(pageIndex <= 0){
            pageIndex = 1;
        }

        // Both branches share this newest-first order by created time.
        queryWrapper = queryWrapper.orderByDesc(DeviceCommunicatedLogEntity::getCreatedTime);


        if(!criteria.ignorePage()){
            IPage<DeviceCommunicatedLogEntity> page = new Page<>(pageIndex, criteria.getPageSize());
            IPage<DeviceCommunicatedLogEntity> deviceCommunicatedLogs = deviceCommunicatedLogMapper.selectPage(page, queryWrapper);
            return EntityCollection.create(deviceCommunicatedLogs.getRecords(), criteria.getPageSize(), deviceCommunicatedLogs.getTotal());
        }else{
            // No count query runs on this path. The offset comes from criteria.getSkip(), so the
            // adjusted pageIndex above plays no part here.
            queryWrapper = queryWrapper.last(String.format("limit %s, %s ",criteria.getSkip(), criteria.getPageSize()));
            Collection<DeviceCommunicatedLogEntity> deviceCommunicatedLogs = deviceCommunicatedLogMapper.selectList(queryWrapper);
            // The result carries the rows and the page size but no total count.
            return EntityCollection.createForNoTotalCount(deviceCommunicatedLogs, criteria.getPageSize());
        }
    }

    /**
     * Each log is inserted by its own mapper call in collection order. An exception stops the
     * loop, and later logs are not inserted.
     */
    public void batchInsert(Collection<DeviceCommunicatedLogEntity> logs) {
        for (DeviceCommunicatedLogEntity log:
             logs) {
            deviceCommunicatedLogMapper.insert(log);
        }
    }

    public DeviceCommunicatedLogEntity getByNoPkId(String id) {
        LambdaQueryWrapper<DeviceCommunicatedLogEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(DeviceCommunicatedLogEntity::getId, id);
        return  deviceCommunicatedLogMapper.selectOne(lambdaQueryWrapper);
    }

    public Collection<SponsorDispatchLogDTO> search(SponsorDispatchLogSearchCriteria criteria) {

        // Filtering and mapping to SponsorDispatchLogDTO are done by the mapper's
        // searchSponsorDispatch statement, and the criteria object is passed to it unchanged.
        return deviceCommunicatedLogMapper.searchSponsorDispatch(criteria);

    }
}
