/*
 * Reads and writes security station rows through the mapper. It offers paged and id-based lookups,
 * a recount of security staff per station, and a bounded scan for the ids of stations whose end
 * date has passed or is near. Every query is a LambdaQueryWrapper run through the mapper; no state
 * is kept besides the mapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;
import com.synefen.tenant.open.domains.mappers.RdSecurityStationMapper;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RdSecurityStationRepositoryImpl implements RdSecurityStationRepository {

    private final RdSecurityStationMapper rdSecurityStationMapper;

    public RdSecurityStationRepositoryImpl(RdSecurityStationMapper rdSecurityStationMapper) {
        this.rdSecurityStationMapper = rdSecurityStationMapper;
    }

    @Override
    public RdSecurityStationEntity getById(Object pkId) {
        // The unboxing cast needs a Long key; null or any other type fails here.
        long id = (long) pkId;
        RdSecurityStationEntity stationEntity = this.rdSecurityStationMapper.selectById(id);
        return stationEntity;
    }

    @Override
    public void insert(RdSecurityStationEntity data) {
        rdSecurityStationMapper.insert(data);
    }


    @Override
    public void update(RdSecurityStationEntity data) {
        rdSecurityStationMapper.updateById(data);
    }

    @Override
    public Collection<RdSecurityStationEntity> getByPage(Collection<String> ids,
                                                         int pageIndex, int pageSize) {
        LambdaQueryWrapper<RdSecurityStationEntity> wrapper = new LambdaQueryWrapper<>();

        // A null or empty id collection adds no filter, so the page is taken over all stations.
        if (!CollectionUtils.isEmpty(ids)) {
            wrapper = wrapper.in(RdSecurityStationEntity::getId, ids);
        }

        // A page index of zero or less is clamped to 1, so 0 and -3 both return the first page;
        // page size is not checked.
        if (pageIndex <= 0)
            pageIndex = 1;

        IPage page = new Page(pageIndex, pageSize);
        IPage<RdSecurityStationEntity> rdCompanyEntityPage = rdSecurityStationMapper.selectPage(page, wrapper);
        // Only the records of the page are returned; the total the page carries is dropped.
        return rdCompanyEntityPage.getRecords();
    }

    @Override
    public void updateCountOfSecurityMen(Collection<String> stationIds) {
        rdSecurityStationMapper.updateCountOfSecurityMen(stationIds);
    }

    @Override
    public RdSecurityStationEntity getByNoPkId(String id) {
        LambdaQueryWrapper<RdSecurityStationEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // Matches the id column by equality; selectOne gives null for no row and fails for more
        // than one.
        lambdaQueryWrapper.eq(RdSecurityStationEntity::getId, id);

        return rdSecurityStationMapper.selectOne(lambdaQueryWrapper);
    }

    @Override
    public Collection<RdSecurityStationEntity> getByIds(Collection<String> ids) {
        LambdaQueryWrapper<RdSecurityStationEntity> wrapper = new LambdaQueryWrapper<>();
        // A null or empty id collection adds no condition, so every station row is returned.
        if (!CollectionUtils.isEmpty(ids)) {
            wrapper = wrapper.in(RdSecurityStationEntity::getId, ids);
        }

        return rdSecurityStationMapper.selectList(wrapper);
    }

    @Override
    public Collection<String> getInvalidStationIds(int pageSize) {
        LambdaQueryWrapper<RdSecurityStationEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // Rows in either of the two listed site states are left out.
        lambdaQueryWrapper = lambdaQueryWrapper.notIn(RdSecurityStationEntity::getSiteState, "已完善", "生效");
        Calendar calendar = Calendar.getInstance();
        // The cutoff is the current time plus one day, not a day boundary: at 10:00 it selects end
        // dates before 10:00 the next day.
        calendar.add(Calendar.DATE, 1);

        lambdaQueryWrapper = lambdaQueryWrapper.lt(RdSecurityStationEntity::getEndDate, calendar.getTime());

        // At most pageSize ids are returned. No order is set, so which rows fill the limit is left
        // to the database.
        lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit 0,%s", pageSize));

        // Only the id column is fetched; each row map is read under the key "id", and a missing
        // value becomes the string "null".
        lambdaQueryWrapper = lambdaQueryWrapper.select(RdSecurityStationEntity::getId);

        List<Map<String, Object>> maps = rdSecurityStationMapper.selectMaps(lambdaQueryWrapper);

        return maps.stream().map(ii -> String.valueOf(ii.get("id"))).collect(Collectors.toList());
    }
}
