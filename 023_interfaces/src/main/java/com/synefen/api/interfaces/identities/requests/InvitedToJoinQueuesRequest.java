package com.synefen.api.interfaces.identities.requests;

import java.io.Serializable;

/**
 * 处理邀请加入的请求
 */
public class InvitedToJoinQueuesRequest implements Serializable {
}
