package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.bcx.domains.criterias.ExamSubjectCriteria;
import com.synefen.tenant.bcx.domains.entities.ExamSubjectEntity;
import com.synefen.tenant.bcx.domains.mappers.ExamSubjectMapper;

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
        return this.mapper.selectList(lambdaQueryWrapper);
    }
}
