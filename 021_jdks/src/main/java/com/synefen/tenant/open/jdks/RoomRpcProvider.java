package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.CreateRoomWriterRpcRequest;
import com.synefen.tenant.open.jdks.requests.InviteRoomUsersWriterRpcRequest;
import com.synefen.tenant.open.jdks.requests.RoomReplyRequest;
import com.synefen.tenant.open.jdks.requests.TRTCActionWriterRpcRequest;
import com.synefen.tenant.open.jdks.responses.CreateRoomWriterRpcResponse;
import com.synefen.tenant.open.jdks.responses.InviteRoomUsersWriterRpcResponse;
import com.synefen.tenant.open.jdks.responses.RoomResponse;

import java.util.Collection;

/**
 * get and close take a boxed Long, while inviteUsers and removeUser take primitive long, so only
 * get and close accept null. Room ids are numeric, but removeUser names the member by a String
 * rollCallEmployeeId. getReadyForCalculatedRoomIds is scoped by an explicit int tenantId.
 */
public interface RoomRpcProvider {
    /**
     * 创建 群组
     *
     * @param request
     * @return
     */
    CreateRoomWriterRpcResponse create(CreateRoomWriterRpcRequest request);

    /***
     * 邀请 房间 成员
     * @param roomId
     * @param request
     * @return
     */
    InviteRoomUsersWriterRpcResponse inviteUsers(long roomId, InviteRoomUsersWriterRpcRequest request);

    /**
     * 获取 房间
     *
     * @param id
     * @return
     */
    RoomResponse get(Long id);


    /**
     * 关闭 房间
     *
     * @param id
     */
    void close(Long id);

    /**
     * 获取 准备 计算 房间。
     *
     * @param tenantId
     * @return
     */
    Collection<Long> getReadyForCalculatedRoomIds(int tenantId);

    /**
     * 移除 会议 成员
     *
     * @param id
     * @param rollCallEmployeeId
     */
    void removeUser(long id, String rollCallEmployeeId);

    /** 获取 预警 点呼 下的 trtc绑定用户
     * @param sos
     * @param request
     * @return
     *
     * */
    Collection<String> getTrtcSendToSessionSpecialIds(long sos, TRTCActionWriterRpcRequest request);

    /** 发送 消息
     * @param request
     *
     * */
    void dispatch(RoomReplyRequest request);
}
