/*
 * Reads and writes roll-call plans through the injected mapper, always leaving out rows flagged as
 * deleted. search combines optional name, department and station-type filters and pages with
 * MyBatis-Plus selectPage. getScheduledRollCallPlans finds plans whose date range covers the day
 * of a given timestamp and whose repetitive rule shares a bit with the given rule.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.criterias.RollCallPlanSearchCriteria;
import com.synefen.tenant.open.domains.entities.RollCallPlanEntity;
import com.synefen.tenant.open.domains.mappers.RollCallPlanMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class RollCallPlanRepositoryImpl implements RollCallPlanRepository {
    private final RollCallPlanMapper rollCallPlanMapper;

    public RollCallPlanRepositoryImpl(RollCallPlanMapper rollCallPlanMapper) {
        this.rollCallPlanMapper = rollCallPlanMapper;
    }

    @Override
    public RollCallPlanEntity getById(Object id) {
        // The id must be a Long at runtime, or the cast throws ClassCastException.
        return rollCallPlanMapper.selectById((Long) id);
    }

    @Override
    public void insert(RollCallPlanEntity data) {
        rollCallPlanMapper.insert(data);
    }

    @Override
    public void update(RollCallPlanEntity data) {
        rollCallPlanMapper.updateById(data);
    }

    public EntityCollection<RollCallPlanEntity> search(RollCallPlanSearchCriteria criteria) {
        LambdaQueryWrapper<RollCallPlanEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        lambdaQueryWrapper = lambdaQueryWrapper.eq(RollCallPlanEntity::isDeleted, false);

        if (StringUtils.hasLength(criteria.getName())) {
            // Percent signs are placed on both sides of the name, so plans whose name contains the
            // text match.
            lambdaQueryWrapper = lambdaQueryWrapper.like(RollCallPlanEntity::getName, "%".concat(criteria.getName()).concat("%"));
        }

        if (!CollectionUtils.isEmpty(criteria.getSuperviseDepartIds())) {
            lambdaQueryWrapper = lambdaQueryWrapper.in(RollCallPlanEntity::getSuperviseDepartId, criteria.getSuperviseDepartIds());
        }

        if (!CollectionUtils.isEmpty(criteria.getStationTypes())) {
            // Each station type is quoted and duplicates are dropped, then joined into a JSON
            // array; JSON_CONTAINS needs every listed type present, so ["A","B"] matches a plan
            // with A, B and C but not one with only A.
            String filterValue = criteria.getStationTypes().stream().map(x -> String.format("\"%s\"", x)).distinct().collect(Collectors.joining(","));
            lambdaQueryWrapper.apply("JSON_CONTAINS(station_types,{0})", "[" + filterValue + "]");
        }

        // pageIndex and pageSize go straight into the Page, and the result's records and total are
        // handed to EntityCollection.
        IPage<RollCallPlanEntity> page = new Page(criteria.getPageIndex(), criteria.getPageSize());
        IPage<RollCallPlanEntity> rollCallPlanEntityIPage = rollCallPlanMapper.selectPage(page, lambdaQueryWrapper);
        return EntityCollection.create(rollCallPlanEntityIPage.getRecords(), criteria.getPageSize(), rollCallPlanEntityIPage.getTotal());
    }

    public Collection<RollCallPlanEntity> getScheduledRollCallPlans(Timestamp scheduledTime, RepetitiveRule repetitiveRule) {
        LambdaQueryWrapper<RollCallPlanEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RollCallPlanEntity::isDeleted, false);

        // 准备当前时间
        Calendar scheduledDate = Calendar.getInstance();
        scheduledDate.setTime(scheduledTime);
        // Hour, minute and second are cleared so that the date comparisons below work on the
        // scheduled day, not the time of day.
        scheduledDate.set(Calendar.HOUR_OF_DAY, 0);
        scheduledDate.set(Calendar.MINUTE, 0);
        scheduledDate.set(Calendar.SECOND, 0);

        // 开始日期不晚于计划日期
        lambdaQueryWrapper = lambdaQueryWrapper.le(RollCallPlanEntity::getBeginDate, scheduledDate.getTime());

        // 截至时间晚于计划日期前一天，从而包含scheduledDate的时间
        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(scheduledDate.getTime());
        endDateCalendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endScheduledDate = endDateCalendar.getTime();
        // The end date must be later than midnight of the previous day: for a timestamp on day D,
        // a plan ending at D 00:00 is kept, while one ending at D-1 00:00 is not.
        lambdaQueryWrapper = lambdaQueryWrapper.gt(RollCallPlanEntity::getEndDate, endScheduledDate);
        // A plan matches when its repetitive_rule shares any bit with the given rule's value.
        lambdaQueryWrapper.apply("repetitive_rule" + " & " + repetitiveRule.getValue() + " > " + 0);

        Collection<RollCallPlanEntity> result = rollCallPlanMapper.selectList(lambdaQueryWrapper);
        return result;
    }
}
