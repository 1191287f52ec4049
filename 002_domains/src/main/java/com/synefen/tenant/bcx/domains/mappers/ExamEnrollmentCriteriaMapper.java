/*
 * Reads enrollment criteria as DTOs beside inherited entity CRUD.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.criterias.ExamEnrollmentCriteria;
import com.synefen.tenant.bcx.domains.dtos.ExamEnrollmentCriteriaDTO;
import com.synefen.tenant.bcx.domains.entities.ExamEnrollmentCriteriaEntity;

import java.util.Collection;

public interface ExamEnrollmentCriteriaMapper extends BaseMapper<ExamEnrollmentCriteriaEntity> {

    Collection<ExamEnrollmentCriteriaDTO> select(ExamEnrollmentCriteria searchCriteria);

    /**
     * Takes the same criteria object as select, so one filter yields both the returned rows and
     * the total they belong to.
     */
    long getTotalCount(ExamEnrollmentCriteria searchCriteria);

    /**
     * Looks up a single DTO by its id string rather than returning the entity.
     */
    ExamEnrollmentCriteriaDTO getDtoById(String examEnrollmentCriteriaId);
}
