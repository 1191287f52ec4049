package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.responses.NotifyMessageResponse;

import java.util.Collection;

/**
 * Instant messages: fetches the messages held for many users at once, then confirms the given
 * message IDs for one user.
 */
public interface NotifyMessageRpcProvider {


    /**
     * 根据用户ID集合获取 存在当前客户端的消息集合
     *
     * @param users 用户ID集合
     * @return 消息集合 {@link com.synefen.tenant.open.jdks.responses.NotifyMessageResponse}
     */
    Collection<NotifyMessageResponse> getInstantMessages(Collection<String> users);

    /**
     * 确认推送消息
     *
     * @param user       用户ID
     * @param messageIds 消息ID的集合
     */
    void doConfirm(String user, final Collection<String> messageIds);
}
