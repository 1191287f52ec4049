/*
 * Searches exam subjects by name with paging and copies each matching entity into an
 * ExamSubjectResponse by matching property names.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.criterias.ExamSubjectCriteria;
import com.synefen.tenant.bcx.domains.repositories.ExamSubjectRepository;
import com.synefen.tenant.bcx.jdks.ExamSubjectRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.examSubjects.ExamSubjectSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.examSubjects.ExamSubjectResponse;

import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class ExamSubjectRpcProviderImpl implements ExamSubjectRpcProvider {
    private final ExamSubjectRepository repository;

    public ExamSubjectRpcProviderImpl(ExamSubjectRepository repository) {
        this.repository = repository;
    }

    @Override
    public Collection<ExamSubjectResponse> search(ExamSubjectSearchRequest request) {
        // Name and paging go straight into the criteria without checks.
        var criteria = ExamSubjectCriteria.create(request.getName(), request.getPageIndex(), request.getPageSize());
        // Unlike the other search endpoints here, the result is a plain collection, so callers get
        // the mapped items but no paging wrapper.
        return repository.search(criteria).stream().map(entity -> {
            var response = new ExamSubjectResponse();
            BeanUtils.copyProperties(entity, response);
            return response;
        }).collect(Collectors.toList());
    }
}
