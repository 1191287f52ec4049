/*
 * MyBatis-Plus mapper for menu entities that adds a paged search to inherited CRUD.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.synefen.tenant.bcx.domains.entities.MetaMenuEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaMenuSearchCriteria;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MetaMenuMapper extends BaseMapper<MetaMenuEntity> {

    /**
     * The criteria object is bound under the name criteria, so the statement reads its fields as
     * criteria.field.
     */
    IPage<MetaMenuEntity> searchPage(IPage<MetaMenuEntity> page, @Param("criteria") MetaMenuSearchCriteria criteria);
}
