/*
 * Declares write calls over one domain. create returns a response object, five dispatch overloads
 * differ only by request type, and a progress query takes a collection of Long ids. Of the
 * dispatch overloads, only the one taking the auto-cancel request returns a value; the other four
 * return void.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.AppReplyRollCallEmployeeStatusRequest;
import com.synefen.tenant.open.jdks.requests.BatchRollCallEmployeeRequest;
import com.synefen.tenant.open.jdks.requests.CreateRollCallRequest;
import com.synefen.tenant.open.jdks.requests.RollCallAutoCancelEmployeeRequest;
import com.synefen.tenant.open.jdks.requests.RollCallBatchDispatchRequest;
import com.synefen.tenant.open.jdks.requests.RollCallBatchEmployeeRoomActionRequest;
import com.synefen.tenant.open.jdks.responses.CreateRollCallResponse;
import com.synefen.tenant.open.jdks.responses.RollCallAutoCancelEmployeeResponse;
import com.synefen.tenant.open.jdks.responses.RollCallProgressStatusResponse;

import java.util.Collection;

public interface RollCallWriterRpcProvider {
    /**
     * 创建 点呼管理
     *
     * @param rollCall
     */
    CreateRollCallResponse create(CreateRollCallRequest rollCall);

    /**
     * 分配点呼
     *
     * @param request
     */
    void dispatch(BatchRollCallEmployeeRequest request);

    /**
     * 终端回应 分配的点呼 消息
     *
     * @param request
     */
    void dispatch(AppReplyRollCallEmployeeStatusRequest request);

    /**
     * 批量分配点呼
     *
     * @param request
     */
    void dispatch(RollCallBatchDispatchRequest request);

    /**
     * 自动 取消点呼
     *
     * @param request
     * @return
     */
    RollCallAutoCancelEmployeeResponse dispatch(RollCallAutoCancelEmployeeRequest request);

    /**
     * This overload takes the room-action batch request. Because every dispatch shares one name,
     * Java binds each call by the argument's declared type, and a bare null argument is ambiguous.
     */
    void dispatch(RollCallBatchEmployeeRoomActionRequest request);

    /**
     * 获取 点呼进度 签到数 和 超时的数量.
     *
     * @param ids
     * @return
     */
    Collection<RollCallProgressStatusResponse> getProgressStatus(Collection<Long> ids);
}
