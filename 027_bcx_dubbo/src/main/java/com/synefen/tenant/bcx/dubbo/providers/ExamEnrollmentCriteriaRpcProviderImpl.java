/*
 * Exposes exam enrollment criteria over Dubbo and keeps writes apart from reads. create, update
 * and delete become commands dispatched to the service, while getById and search read DTOs from
 * the repository and copy them into responses with toResponse. Create and update share one request
 * type, but update forwards only the fields its command accepts.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.criterias.ExamEnrollmentCriteria;
import com.synefen.tenant.bcx.domains.dtos.ExamEnrollmentCriteriaDTO;
import com.synefen.tenant.bcx.domains.repositories.ExamEnrollmentCriteriaRepository;
import com.synefen.tenant.bcx.domains.services.ExamEnrollmentCriteriaService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias.CreateExamEnrollmentCriteriaCommand;
import com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias.UpdateExamEnrollmentCriteriaCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.ExamEnrollmentCriteriaRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias.CreateExamEnrollmentCriteriaRequest;
import com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias.ExamEnrollmentCriteriaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.examEnrollmentCriterias.ExamEnrollmentCriteriaResponse;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class ExamEnrollmentCriteriaRpcProviderImpl implements ExamEnrollmentCriteriaRpcProvider {
    private final ExamEnrollmentCriteriaService service;
    private final ExamEnrollmentCriteriaRepository repository;

    public ExamEnrollmentCriteriaRpcProviderImpl(ExamEnrollmentCriteriaService service, ExamEnrollmentCriteriaRepository repository) {
        this.service = service;
        this.repository = repository;
    }

    @Override
    public String create(CreateExamEnrollmentCriteriaRequest request) {
        // Returns whatever the service's dispatch gives back for the create command. The arguments
        // follow the command's parameter order, so swapping beginTime and endTime would still
        // compile but store them reversed.
        return service.dispatch(CreateExamEnrollmentCriteriaCommand.create(request.getSubjectNumber(), request.getDefaultFormJson(),
                request.getName(), request.getNote(), request.isEnableBPMFlow(), request.getBeginTime(), request.getEndTime()));
    }

    /**
     * 修改名称, 备注及报考页面的流程/时间设置(科目及默认配置仅新增时可用)
     */
    @Override
    public void update(String id, CreateExamEnrollmentCriteriaRequest request) {
        // The id argument selects the record, and the name, note, BPM flag and time window are
        // passed to the command in that order.
        service.dispatch(UpdateExamEnrollmentCriteriaCommand.create(id, request.getName(), request.getNote(), request.isEnableBPMFlow(),
                request.getBeginTime(), request.getEndTime()));
    }

    @Override
    public void delete(String id) {
        service.dispatch(DeleteDataCommand.create(id));
    }

    @Override
    public ExamEnrollmentCriteriaResponse getById(String id) {
        var dto = repository.getDtoById(id);
        // A missing record gives null rather than an exception.
        return dto == null ? null : toResponse(dto);
    }

    @Override
    public EntityCollection<ExamEnrollmentCriteriaResponse> search(ExamEnrollmentCriteriaSearchRequest request) {
        // Filter values and paging are passed through unchanged. ProviderMappings.map then
        // converts each DTO in the repository result with toResponse.
        var criteria = ExamEnrollmentCriteria.create(request.getName(), request.getSubjectNumbers(), request.getBeginTime(),
                request.getEndTime(), request.getEnableBPMFlow(), request.getPageIndex(), request.getPageSize());
        return ProviderMappings.map(repository.search(criteria), ExamEnrollmentCriteriaRpcProviderImpl::toResponse);
    }

    /**
     * Uses Spring's BeanUtils to copy properties that share a name and a compatible type from the
     * DTO to the response. A property renamed on only one side silently stops being copied.
     */
    private static ExamEnrollmentCriteriaResponse toResponse(ExamEnrollmentCriteriaDTO dto) {
        var response = new ExamEnrollmentCriteriaResponse();
        BeanUtils.copyProperties(dto, response);
        return response;
    }
}
