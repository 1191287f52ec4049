/*
 * Declares two join-invitation queue operations: dispatch takes a domain command, while update
 * takes the API request type directly.
 */
package com.synefen.tenant.domain.services;

import com.synefen.api.interfaces.identities.requests.InvitedToJoinQueuesRequest;
import com.synefen.tenant.domain.services.commands.InvitedToJoinQueuesCommand;

/**
 * 队列
 */
public interface InvitedToJoinQueuesService {
    void dispatch(InvitedToJoinQueuesCommand command);

    void update(InvitedToJoinQueuesRequest request);
}
