/*
 * Repository contract for exam subjects that adds a criteria-driven search returning a plain
 * Collection of entities, with no EntityCollection wrapper.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.criterias.ExamSubjectCriteria;
import com.synefen.tenant.bcx.domains.entities.ExamSubjectEntity;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface ExamSubjectRepository extends RepositoryBase<ExamSubjectEntity> {

    /**
     * 根据条件搜索
     * @param criteria
     * @return
     */
    Collection<ExamSubjectEntity> search(ExamSubjectCriteria criteria);

}
