/*
 * Adds grouped roll call employee searches and a batch update to the generic BaseMapper CRUD. The
 * search and the count take the same criteria object, so a result page and its total can be built
 * from one filter.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.criterias.RollCallEmployeeGroupCriteria;
import com.synefen.tenant.open.domains.dtos.RollCallEmployeeGroupSearchDTO;
import com.synefen.tenant.open.domains.entities.RollCallEmployeeEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 点名Mapper 接口
 * </p>
 *
 */
@Component
public interface RollCallEmployeeMapper extends BaseMapper<RollCallEmployeeEntity> {

    /**
     * Returns grouped search DTOs rather than entities, built from the criteria object.
     */
    Collection<RollCallEmployeeGroupSearchDTO> searchByGroup(RollCallEmployeeGroupCriteria criteria);

    long getCountOfSearchByGroup(RollCallEmployeeGroupCriteria criteria);

    /**
     * Takes the whole collection in one call, so a batch of entities is written through a single
     * mapper invocation instead of one call per row.
     */
    void batchUpdateStatusAndCId(Collection<RollCallEmployeeEntity> rollCallEmployees);
}
