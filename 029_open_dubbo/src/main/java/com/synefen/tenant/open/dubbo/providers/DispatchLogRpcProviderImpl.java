/*
 * Query service over communication logs and their details, offering four searches and a by-id
 * lookup. Each method builds a criteria object from the request, often mixing in the current user
 * from SearchSupport, runs it on the log or the detail repository, and maps the entities to
 * response types. The detail searches share criteria and toResponse, so paged and full-list
 * results have the same shape.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.domains.criterias.DispatchLogDetailSearchCriteria;
import com.synefen.tenant.open.domains.criterias.DispatchLogSearchCriteria;
import com.synefen.tenant.open.domains.criterias.MyDispatchLogRecordCriteria;
import com.synefen.tenant.open.domains.criterias.SponsorDispatchLogSearchCriteria;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;
import com.synefen.tenant.open.domains.repositories.DeviceCommunicatedLogDetailRepository;
import com.synefen.tenant.open.domains.repositories.DeviceCommunicatedLogRepository;
import com.synefen.tenant.open.domains.utils.PointUtils;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.synefen.tenant.open.jdks.DispatchLogRpcProvider;
import com.synefen.tenant.open.jdks.requests.DispatchLogDetailSearchRequest;
import com.synefen.tenant.open.jdks.requests.DispatchLogSearchRequest;
import com.synefen.tenant.open.jdks.requests.MyDispatchLogRecordRequest;
import com.synefen.tenant.open.jdks.requests.SponsorDispatchLogSearchRequest;
import com.synefen.tenant.open.jdks.responses.DispatchLogDetailSearchResponse;
import com.synefen.tenant.open.jdks.responses.DispatchLogSearchResponse;
import com.synefen.tenant.open.jdks.responses.MyDispatchLogRecordResponse;
import com.synefen.tenant.open.jdks.responses.SponsorDispatchLogSearchResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.StringUtils;

/**
 * 调度(通信)日志的查询
 */
@DubboService
public class DispatchLogRpcProviderImpl implements DispatchLogRpcProvider {
    private final DeviceCommunicatedLogRepository deviceCommunicatedLogRepository;
    private final DeviceCommunicatedLogDetailRepository deviceCommunicatedLogDetailRepository;

    public DispatchLogRpcProviderImpl(DeviceCommunicatedLogRepository deviceCommunicatedLogRepository,
                                      DeviceCommunicatedLogDetailRepository deviceCommunicatedLogDetailRepository) {
        this.deviceCommunicatedLogRepository = deviceCommunicatedLogRepository;
        this.deviceCommunicatedLogDetailRepository = deviceCommunicatedLogDetailRepository;
    }

    /**
     * 数据范围: 监管部门的人员看其授权的监管部门的调度, 调度台看其(腾讯用户)发起的调度
     */
    @Override
    public EntityCollection<DispatchLogSearchResponse> search(DispatchLogSearchRequest request) {
        var user = SearchSupport.currentUser();
        // A user who is neither in a supervise department role nor linked to a Tencent user id
        // gets an empty result, and no query runs.
        if (!user.isSuperviseDepartRole() && !StringUtils.hasLength(user.getTencentUserId())) {
            return EntityCollection.EMPTY();
        }
        // Supervise department users are not restricted by caller (null), while everyone else is
        // limited to logs whose caller device number equals their Tencent user id.
        Collection<String> callerDeviceNos = user.isSuperviseDepartRole() ? null : Collections.singletonList(user.getTencentUserId());
        // The department scope is resolved by SearchSupport.superviseDepartIdsOrSelected from the
        // user and the departments selected in the request.
        var logs = deviceCommunicatedLogRepository.search(DispatchLogSearchCriteria.create(request.getPageIndex(), request.getPageSize(), request.getDeskTypes(),
                SearchSupport.superviseDepartIdsOrSelected(user, request.getSuperviseDepartIds()), request.getCallerName(), request.getCalledCompanyName(),
                request.getDispatchedDateFrom(), request.getDispatchedDateTo(), callerDeviceNos, request.getProjectName()));
        // Two response fields are always null here; CollectionMappings.map converts each log and
        // returns the result as an EntityCollection.
        return CollectionMappings.map(logs, log -> DispatchLogSearchResponse.create(log.getPkId(), log.getId(), log.getCallerDeviceNo(),
                log.getCallerCompanyName(), null, log.getBeginTime(), log.getEndTime(), log.getCommunicatedType(), log.getCalledDomainId(),
                log.getCalledCompanyName(), log.getCreatedTime(), log.getDispatchTimeInMinutes(), log.getPoints(), log.isPaidByCaller(), null,
                log.getProjectName()));
    }

    @Override
    public EntityCollection<DispatchLogDetailSearchResponse> search(DispatchLogDetailSearchRequest request) {
        // For the paged detail search, criteria is called with ignoreCount set to false, whereas
        // getById passes true.
        return CollectionMappings.map(deviceCommunicatedLogDetailRepository.search(criteria(new DispatchLogDetailSearchCriteria(request.getPageIndex(),
                request.getPageSize()), request.getLogId(), request.getCalledOrganizationId(), request.getReferenceType(), request.getReferenceNumber(), false)),
                DispatchLogRpcProviderImpl::toResponse);
    }

    /**
     * 职员(未指定时为当前职员)被调度的记录
     */
    @Override
    public Collection<MyDispatchLogRecordResponse> search(MyDispatchLogRecordRequest request) {
        String employeeId = StringUtils.hasLength(request.getEmployeeId()) ? request.getEmployeeId() : SearchSupport.currentUser().getEmployeeId();
        // SimpleDateFormat is not thread-safe, so a new instance is made on each call and used
        // only inside this sequential stream.
        var format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return deviceCommunicatedLogDetailRepository.search(MyDispatchLogRecordCriteria.create(request.getPageIndex(), request.getPageSize(), employeeId,
                request.getBeginDate(), request.getEndDate())).stream().map(detail -> {
            var response = new MyDispatchLogRecordResponse();
            response.setId(String.valueOf(detail.getPkId()));
            // Null begin or end times stay null instead of being formatted, while the dispatch
            // time is computed by PointUtils from the raw times.
            response.setBeginTime(detail.getBeginTime() == null ? null : format.format(detail.getBeginTime()));
            response.setEndTime(detail.getEndTime() == null ? null : format.format(detail.getEndTime()));
            // A null communicated type gives a null type name instead of a NullPointerException.
            response.setCommunicatedType(detail.getCommunicatedType() == null ? null : detail.getCommunicatedType().getTypeName());
            response.setCallerCompanyName(detail.getCallerCompanyName());
            response.setCallerUserName(detail.getCallerUserName());
            response.setDispatchTime(PointUtils.translate2DispatchTimeInMinutes(detail.getBeginTime(), detail.getEndTime()));
            return response;
        }).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * 当前职员发起的调度
     */
    @Override
    public Collection<SponsorDispatchLogSearchResponse> search(SponsorDispatchLogSearchRequest request) {
        // Results are limited to the current user's employee id and the request's date range, with
        // paging taken from the request.
        return deviceCommunicatedLogRepository.search(SponsorDispatchLogSearchCriteria.create(request.getPageIndex(), request.getPageSize(),
                SearchSupport.currentUser().getEmployeeId(), request.getDateFrom(), request.getDateTo())).stream()
                .map(log -> SponsorDispatchLogSearchResponse.create(log.getPkId(), log.getId(), log.getBeginTime(), log.getEndTime(),
                        log.getCommunicatedType(), log.getCallerCompanyName(), log.getCallerUserName()))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * 一次调度(通信日志)的全部明细
     */
    @Override
    public Collection<DispatchLogDetailSearchResponse> getById(String id) {
        // Only the log id is set and the other filters are null; getData() unwraps the entity
        // collection so that a plain list is returned.
        return deviceCommunicatedLogDetailRepository.search(criteria(new DispatchLogDetailSearchCriteria(), id, null, null, null, true)).getData().stream()
                .map(DispatchLogRpcProviderImpl::toResponse).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Mutates the given criteria instance and returns it, so callers can choose between the paged
     * and the default constructor.
     */
    private static DispatchLogDetailSearchCriteria criteria(DispatchLogDetailSearchCriteria criteria, String logId, String calledOrganizationId,
                                                            DispatchReasonType referenceType, String referenceNumber, boolean ignoreCount) {
        criteria.setLogId(logId);
        criteria.setCalledOrganizationId(calledOrganizationId);
        criteria.setReferenceType(referenceType);
        criteria.setReferenceNumber(referenceNumber);
        criteria.setIgnoreCount(ignoreCount);
        return criteria;
    }

    private static DispatchLogDetailSearchResponse toResponse(DeviceCommunicatedLogDetailEntity detail) {
        // Dispatch minutes are recalculated from the begin and end times rather than read from a
        // stored field.
        return DispatchLogDetailSearchResponse.create(detail.getPkId(), detail.getCalledUserName(), detail.getCalledDeviceNo(), detail.getBeginTime(),
                detail.getEndTime(), detail.getCommunicatedType(), PointUtils.translate2DispatchTimeInMinutes(detail.getBeginTime(), detail.getEndTime()),
                detail.getPoints(), detail.getCalledCompanyName());
    }

}
