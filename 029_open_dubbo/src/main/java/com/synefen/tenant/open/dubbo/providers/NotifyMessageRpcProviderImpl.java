/*
 * Serves instant messages stored in NotifyMessageDocumentRepository. It reads them per employee,
 * turning the stored JSON content back into objects through JsonProvider, and deletes the messages
 * a user confirms.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.document.domains.repositories.NotifyMessageDocumentRepository;
import com.synefen.tenant.open.jdks.NotifyMessageRpcProvider;
import com.synefen.tenant.open.jdks.responses.NotifyMessageResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 推送给职员(用户Id即职员Id)的即时消息; 确认后删除
 */
@DubboService
public class NotifyMessageRpcProviderImpl implements NotifyMessageRpcProvider {
    private final NotifyMessageDocumentRepository notifyMessageDocumentRepository;
    private final JsonProvider jsonProvider;

    public NotifyMessageRpcProviderImpl(NotifyMessageDocumentRepository notifyMessageDocumentRepository, JsonProvider jsonProvider) {
        this.notifyMessageDocumentRepository = notifyMessageDocumentRepository;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public Collection<NotifyMessageResponse> getInstantMessages(Collection<String> users) {
        // distinct() queries each user once, so a repeated id does not return its messages twice;
        // results follow the order in which each user first appears.
        return users.stream().distinct()
                .flatMap(user -> notifyMessageDocumentRepository.findByEmployeeId(user).stream())
                .map(message -> NotifyMessageResponse.create(message.getId(), message.getType(), jsonProvider.toObject(Object.class, message.getContent())))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * 删除该用户已确认的消息; 其他用户的消息不变
     */
    @Override
    public void doConfirm(String user, Collection<String> messageIds) {
        var confirmed = new ArrayList<String>();
        // findAllById returns only messages that exist, so unknown ids are skipped. A null user
        // matches nothing, and deleteAllById then receives an empty list.
        notifyMessageDocumentRepository.findAllById(messageIds).forEach(message -> {
            if (user != null && user.equals(message.getEmployeeId())) {
                confirmed.add(message.getId());
            }
        });
        notifyMessageDocumentRepository.deleteAllById(confirmed);
    }
}
