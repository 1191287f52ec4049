/*
 * Handles the write side of roll calls. Every method except getProgressStatus turns its request
 * into a command dispatched to RollCallService. create returns the new roll call's id and employee
 * count, and the automatic-cancel dispatch returns how many records were cancelled. The remaining
 * dispatch overloads return nothing. getProgressStatus reads stored progress documents instead of
 * going through the service.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.document.domains.repositories.RollCallProgressStatusDocumentRepository;
import com.synefen.tenant.open.domains.services.RollCallService;
import com.synefen.tenant.open.domains.services.commands.BatchRollCallEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CancelRollCallEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRollCallCommand;
import com.synefen.tenant.open.domains.services.commands.ReplyRollCallEmployeeStatusCommand;
import com.synefen.tenant.open.domains.services.commands.RollCallBatchDispatchCommand;
import com.synefen.tenant.open.domains.services.commands.RollCallBatchEmployeeRoomActionCommand;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import com.synefen.tenant.open.jdks.RollCallWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.AppReplyRollCallEmployeeStatusRequest;
import com.synefen.tenant.open.jdks.requests.BatchRollCallEmployeeRequest;
import com.synefen.tenant.open.jdks.requests.CreateRollCallRequest;
import com.synefen.tenant.open.jdks.requests.RollCallAutoCancelEmployeeRequest;
import com.synefen.tenant.open.jdks.requests.RollCallBatchDispatchRequest;
import com.synefen.tenant.open.jdks.requests.RollCallBatchEmployeeRoomActionRequest;
import com.synefen.tenant.open.jdks.responses.CreateRollCallResponse;
import com.synefen.tenant.open.jdks.responses.RollCallAutoCancelEmployeeResponse;
import com.synefen.tenant.open.jdks.responses.RollCallProgressStatusResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 点名: 创建(点名记录发往点名记录主题), 由主题批量处理, 职员应答, 督导点名, 自动取消, 点名进度
 */
@DubboService
public class RollCallWriterRpcProviderImpl implements RollCallWriterRpcProvider {
    private final RollCallService rollCallService;
    private final RollCallProgressStatusDocumentRepository rollCallProgressStatusDocumentRepository;

    public RollCallWriterRpcProviderImpl(RollCallService rollCallService, RollCallProgressStatusDocumentRepository rollCallProgressStatusDocumentRepository) {
        this.rollCallService = rollCallService;
        this.rollCallProgressStatusDocumentRepository = rollCallProgressStatusDocumentRepository;
    }

    @Override
    public CreateRollCallResponse create(CreateRollCallRequest rollCall) {
        // Operator info is optional. When the request has none, the command is built with a null
        // operator rather than failing here.
        var operator = rollCall.getOperator() == null ? null : CreateRollCallCommand.DoActionOperatorInfo.create(rollCall.getOperator().getActionOrganizationId(),
                rollCall.getOperator().getActionOrgInstitutional(), rollCall.getOperator().getActionOrganizationName(),
                rollCall.getOperator().getActionEmployeeId(), rollCall.getOperator().getActionEmployeeName());
        var result = rollCallService.dispatch(CreateRollCallCommand.create(rollCall.getRollCallPlanId(), rollCall.getTimeValue(), rollCall.getSuperviseDepartIds(),
                rollCall.getSecurityStationIds(), rollCall.getStationTypes(), operator));
        var response = new CreateRollCallResponse();
        response.setId(result.getId());
        response.setCountOfEmployees(result.getCountOfEmployees());
        return response;
    }

    /**
     * 点名记录主题中的记录(JSON)
     */
    @Override
    public void dispatch(BatchRollCallEmployeeRequest request) {
        // The topic payload is handed over as it is, with no parsing at this layer.
        rollCallService.dispatch(BatchRollCallEmployeeCommand.create(request.getData()));
    }

    /**
     * 被点名的职员在终端上应答: 点名成功
     */
    @Override
    public void dispatch(AppReplyRollCallEmployeeStatusRequest request) {
        // A terminal reply always records type RollCall and status RollCallSuccess, because the
        // request carries no status of its own.
        rollCallService.dispatch(ReplyRollCallEmployeeStatusCommand.create(request.getId(), request.getEmployeeIds(), RollCallType.RollCall,
                RollCallStatus.RollCallSuccess));
    }

    @Override
    public void dispatch(RollCallBatchDispatchRequest request) {
        // Items are mapped one-for-one into dispatch items. Null items in the request would fail
        // here with a NullPointerException before anything is dispatched.
        rollCallService.dispatch(RollCallBatchDispatchCommand.create(request.getItems().stream()
                .map(item -> RollCallBatchDispatchCommand.RollCallDispatchItem.create(item.getRollCallId(), item.getRoomId(), item.getEmployeeIds()))
                .collect(Collectors.toList())));
    }

    @Override
    public RollCallAutoCancelEmployeeResponse dispatch(RollCallAutoCancelEmployeeRequest request) {
        // The returned count is just the size of the result's item list.
        var result = rollCallService.dispatch(CancelRollCallEmployeeCommand.create(request.getCallStatus()));
        var response = new RollCallAutoCancelEmployeeResponse();
        response.setCountOfCancelled(result.getItems().size());
        return response;
    }

    @Override
    public void dispatch(RollCallBatchEmployeeRoomActionRequest request) {
        // Each item keeps its own call status and instant-active document id; nothing is defaulted
        // here.
        rollCallService.dispatch(RollCallBatchEmployeeRoomActionCommand.create(request.getItems().stream()
                .map(item -> RollCallBatchEmployeeRoomActionCommand.RollCallReplyEmployeeCommandItem.create(item.getRollCallId(), item.getEmployeeId(),
                        item.getRoomId(), item.getCallStatus(), item.getInstantActiveDocId()))
                .collect(Collectors.toList())));
    }

    @Override
    public Collection<RollCallProgressStatusResponse> getProgressStatus(Collection<Long> ids) {
        // Ids with no stored progress document produce no entry, so the result may be shorter than
        // ids and no exception is raised for them.
        return rollCallProgressStatusDocumentRepository.findAllById(ids).stream()
                .map(progress -> RollCallProgressStatusResponse.create(progress.getId(), progress.getCountOfMembers(), progress.getCountOfProcessed()))
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
