/*
 * Reads and deletes exam enrollment criteria. Reads go through the custom mapper's DTO queries,
 * and deletes through the base-class mapper. Deleting a criterion also deletes the meta page that
 * has the same id.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.criterias.ExamEnrollmentCriteria;
import com.synefen.tenant.bcx.domains.dtos.ExamEnrollmentCriteriaDTO;
import com.synefen.tenant.bcx.domains.entities.ExamEnrollmentCriteriaEntity;
import com.synefen.tenant.bcx.domains.mappers.ExamEnrollmentCriteriaMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class ExamEnrollmentCriteriaRepositoryImpl
        extends RepositoryAbstract<ExamEnrollmentCriteriaEntity>
        implements ExamEnrollmentCriteriaRepository {
    /**
     * Same object as the base-class mapper, kept with its own type so getDtoById, select and
     * getTotalCount can be called.
     */
    private final ExamEnrollmentCriteriaMapper criteriaMapper;
    private final MetaPageRepository metaPageRepository;

    protected ExamEnrollmentCriteriaRepositoryImpl(ExamEnrollmentCriteriaMapper mapper,
                                                   MetaPageRepository metaPageRepository) {
        super(mapper);
        this.criteriaMapper = mapper;
        this.metaPageRepository = metaPageRepository;
    }

    @Override
    public void delete(ExamEnrollmentCriteriaEntity entity) {
        // The meta page is removed first, then the criterion row, both keyed by the entity's id.
        this.metaPageRepository.delete(entity.getId());
        this.mapper.deleteById(entity.getId());
    }

    @Override
    public ExamEnrollmentCriteriaDTO getDtoById(String id) {
        ExamEnrollmentCriteriaDTO dto
                = this.criteriaMapper.getDtoById(id);
        return dto;
    }

    @Override
    public EntityCollection<ExamEnrollmentCriteriaDTO> search(ExamEnrollmentCriteria criteria) {
        // Rows and total come from two separate mapper queries on the same criteria; the reported
        // page size is the requested one.
        Collection<ExamEnrollmentCriteriaDTO> dtos
                = this.criteriaMapper.select(criteria);
        Long totalCount
                = this.criteriaMapper.getTotalCount(criteria);
        return EntityCollection.create(dtos,criteria.getPageSize(),totalCount);
    }
}
