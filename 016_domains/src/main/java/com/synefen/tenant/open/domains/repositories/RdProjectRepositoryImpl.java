/*
 * Reads and writes project rows through a MyBatis-Plus mapper that is injected by the constructor.
 * Single-row calls go straight to the mapper. getByPage and search build a LambdaQueryWrapper from
 * optional conditions and run a paged select, treating a page index below 1 as 1. search turns a
 * status into date conditions measured from midnight today, which can also tighten the caller's
 * begin-date bound.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.criterias.ProjectAdvanceSearchCriteria;
import com.synefen.tenant.open.domains.entities.RdProjectEntity;
import com.synefen.tenant.open.domains.mappers.RdProjectMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class RdProjectRepositoryImpl implements RdProjectRepository {

    private final RdProjectMapper projectMapper;

    public RdProjectRepositoryImpl(RdProjectMapper projectMapper) {

        this.projectMapper = projectMapper;
    }

    @Override
    public RdProjectEntity getById(Object id) {

        // The id must be a Long at runtime, because any other type throws ClassCastException at
        // this cast.
        return projectMapper.selectById((Long) id);
    }

    @Override
    public void insert(RdProjectEntity data) {

        projectMapper.insert(data);
    }

    @Override
    public void update(RdProjectEntity data) {

        // Updates the row whose primary key matches data's id.
        projectMapper.updateById(data);
    }

    @Override
    public Collection<RdProjectEntity> getByPage(Collection<String> ids, int pageIndex, int pageSize) {
        LambdaQueryWrapper<RdProjectEntity> wrapper = new LambdaQueryWrapper<>();


        // MyBatis-Plus page numbers start at 1, so 0 or a negative index falls back to the first
        // page.
        if (pageIndex <= 0) {
            pageIndex = 1;
        }

        // A null or empty id list adds no filter, so the whole table is paged instead of returning
        // nothing.
        if (!CollectionUtils.isEmpty(ids)) {

            wrapper = wrapper.in(RdProjectEntity::getId, ids);
        }

        IPage<RdProjectEntity> page = new Page<>(pageIndex, pageSize);

        IPage<RdProjectEntity> projectEntityPage = projectMapper.selectPage(page, wrapper);

        return projectEntityPage.getRecords();
    }

    @Override
    public EntityCollection<RdProjectEntity> search(ProjectAdvanceSearchCriteria criteria) {

        LambdaQueryWrapper<RdProjectEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        int pageIndex = criteria.getPageIndex();

        if (pageIndex <= 0) {

            pageIndex = 1;
        }

        if (StringUtils.hasLength(criteria.getName())) {

            lambdaQueryWrapper = lambdaQueryWrapper.like(RdProjectEntity::getName, criteria.getName().concat("%"));
        }

        if (StringUtils.hasLength(criteria.getType())) {

            lambdaQueryWrapper = lambdaQueryWrapper.eq(RdProjectEntity::getType, criteria.getType());
        }

        Date beginDate = criteria.getBeginDate(); // 项目日期起(签进场)
        Date endDate = criteria.getEndDate(); // 项目日期止(离退场)

        // 进行中, 未开始, 已结束
        if(criteria.getStatus() != null){

            // Today's date with hour, minute and second set to 0, which every status case below
            // compares against.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            switch (criteria.getStatus()){

                case Normal:{

                    // A project is in progress when it began on or before today's midnight and
                    // ends on or after it.
                    lambdaQueryWrapper = lambdaQueryWrapper.le(RdProjectEntity::getBeginDate, calendar.getTime())
                            .ge(RdProjectEntity::getEndDate, calendar.getTime());
                }
                break;
                case NotBegin:{

                    // This case adds no condition here. It only moves beginDate so that the shared
                    // begin-date check below excludes projects that have already started.
                    if(beginDate == null){

                        beginDate = calendar.getTime();

                    } else {

                        // The later of the two bounds wins. If the caller asked for projects
                        // beginning earlier than today, the bound becomes today's midnight. A
                        // caller date after today stays as it is.
                        if(calendar.getTime().after(beginDate)){

                            beginDate = calendar.getTime();
                        }

                    }
                }
                break;
                case EndYet:{

                    // A project has ended when its end date is strictly before today's midnight.
                    lambdaQueryWrapper = lambdaQueryWrapper.lt(RdProjectEntity::getEndDate, calendar.getTime());
                }
                break;
                default: break;
            }
        }

        if(beginDate != null){

            lambdaQueryWrapper = lambdaQueryWrapper.ge(RdProjectEntity::getBeginDate, beginDate);
        }

        if (endDate != null) {

            Calendar endNewCalendar = Calendar.getInstance();

            endNewCalendar.setTime(endDate);

            // The upper bound is the caller's end date plus 5 years, so a project ending 3 years
            // after endDate still matches.
            endNewCalendar.add(Calendar.YEAR, 5); // 项目结束日期最大的范围5.

            lambdaQueryWrapper = lambdaQueryWrapper.le(RdProjectEntity::getEndDate, endNewCalendar.getTime());
        }

        IPage<RdProjectEntity> page = new Page<>(pageIndex, criteria.getPageSize());

        IPage<RdProjectEntity> projectEntityPage = projectMapper.selectPage(page, lambdaQueryWrapper);

        // The total comes from the count that selectPage runs alongside the page query.
        return EntityCollection.create(projectEntityPage.getRecords(), criteria.getPageSize(), projectEntityPage.getTotal());
    }

    @Override
    public RdProjectEntity getByV5Id(String id) {

        LambdaQueryWrapper<RdProjectEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // The id column is compared with the string id; selectOne expects at most one matching
        // row.
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RdProjectEntity::getId, id);

        return projectMapper.selectOne(lambdaQueryWrapper);
    }
}
