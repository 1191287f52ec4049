/*
 * Repository contract for exam enrollment criteria: deletion takes the entity, while single
 * lookups and searches return ExamEnrollmentCriteriaDTO objects instead of entities.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.criterias.ExamEnrollmentCriteria;
import com.synefen.tenant.bcx.domains.dtos.ExamEnrollmentCriteriaDTO;
import com.synefen.tenant.bcx.domains.entities.ExamEnrollmentCriteriaEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

/**
 * Search is driven by an ExamEnrollmentCriteria filter, and its results come wrapped in an
 * EntityCollection rather than a plain collection.
 */
public interface ExamEnrollmentCriteriaRepository extends RepositoryBase<ExamEnrollmentCriteriaEntity> {

    /**
     * 删除数据
     *
     * @param enrollment 实体
     */
    void delete(ExamEnrollmentCriteriaEntity enrollment);

    /**
     * 根据ID查询对象
     *
     * @param id ID
     * @return 对象
     */
    ExamEnrollmentCriteriaDTO getDtoById(String id);

    /**
     * 搜索数据
     *
     * @param criteria 搜索条件
     * @return
     */
    EntityCollection<ExamEnrollmentCriteriaDTO> search(ExamEnrollmentCriteria criteria);
}
