/*
 * Lists exam subjects one page at a time, optionally filtered by a name substring, and returns
 * only the rows, without a total.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.domains.criterias.ExamSubjectCriteria;
import com.synefen.tenant.bcx.domains.entities.ExamSubjectEntity;
import com.synefen.tenant.bcx.domains.mappers.ExamSubjectMapper;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class ExamSubjectRepositoryImpl
        extends RepositoryAbstract<ExamSubjectEntity>
        implements ExamSubjectRepository {
    protected ExamSubjectRepositoryImpl(ExamSubjectMapper mapper) {
        super(mapper);
    }

    @Override
    public Collection<ExamSubjectEntity> search(ExamSubjectCriteria criteria) {
        LambdaQueryWrapper<ExamSubjectEntity> lambdaQueryWrapper
                = new LambdaQueryWrapper<>();
        // The like condition is added only when the name is not empty; otherwise every subject
        // qualifies.
        lambdaQueryWrapper.like(!StringUtil.isEmpty(criteria.getName()), ExamSubjectEntity::getName, criteria.getName());
        // The third Page argument, false, turns off the count query, so only the records of the
        // requested page are fetched.
        return this.mapper.selectPage(new Page<>(criteria.getPageIndex(), criteria.getPageSize(), false), lambdaQueryWrapper).getRecords();
    }
}
