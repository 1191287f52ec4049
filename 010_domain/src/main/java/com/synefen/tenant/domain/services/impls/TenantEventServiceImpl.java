/*
 * Outbox for tenant events. create stores a new event with a short UUID id, the command's action,
 * reference id and data, plus a value from IdWorker. dispatch marks a stored event as handled once
 * a subscriber reports it. Both methods save straight through the repository; no transaction is
 * opened here.
 */
package com.synefen.tenant.domain.services.impls;

import com.synefen.Infrastructures.IdWorker;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.enums.EventProcessedStatus;
import com.synefen.tenant.domain.repositories.TenantEventRepository;
import com.synefen.tenant.domain.services.TenantEventService;
import com.synefen.tenant.domain.services.commands.CreateTenantEventCommand;
import com.synefen.tenant.domain.services.commands.events.ProcessedEventCommand;

import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * 租户事件(发件箱): 事件与引起它的数据在同一事务内写入 tenant_events, 订阅者处理后标记为已处理
 */
@Service
public class TenantEventServiceImpl implements TenantEventService {
    private final TenantEventRepository eventRepository;
    private final IdWorker idWorker;

    public TenantEventServiceImpl(TenantEventRepository eventRepository, IdWorker idWorker) {
        this.eventRepository = eventRepository;
        this.idWorker = idWorker;
    }

    @Override
    public void create(CreateTenantEventCommand command) {
        this.eventRepository.save(TenantEventEntity.create(UUIDUtil.getShortUuid(), command.getEventAction(),
                command.getReferenceId(), command.getData(), this.idWorker.nextId()));
    }

    @Override
    public void dispatch(ProcessedEventCommand command) {
        // The user-id filter gives an event owned by another user the same not-found error as an
        // event that does not exist, so callers cannot tell the two apart.
        TenantEventEntity event = this.eventRepository.findById(command.getEventId())
                .filter(ii -> Objects.equals(ii.getUserId(), command.getTenantUserId()))
                .orElseThrow(() -> new NotFoundTenantException(String.format("找不到该用户的事件(%s)", command.getEventId())));
        // A repeated report does nothing: an event already marked Processed is neither changed nor
        // saved again.
        if (event.getStatus() == EventProcessedStatus.Processed) {
            return;
        }
        event.done("订阅者已处理");
        this.eventRepository.save(event);
    }
}
