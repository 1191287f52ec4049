/*
 * Listens for the in-process reply event and adds the number of finished employees to each roll
 * call's progress document.
 */
package com.synefen.tenant.open.dubbo.listeners;

import com.synefen.tenant.open.document.domains.repositories.RollCallProgressStatusDocumentRepository;
import com.synefen.tenant.open.domains.entities.RollCallEmployeeEntity;
import com.synefen.tenant.open.domains.events.ReplyRollCallEmployeeStatusEvent;

import java.util.stream.Collectors;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * 点名进度: 结束点名(应答, 点名失败, 自动取消)的职员计入其点名的进度; 已过期的进度不再记录
 */
@Component
public class RollCallProgressListener {
    private final RollCallProgressStatusDocumentRepository rollCallProgressStatusDocumentRepository;

    public RollCallProgressListener(RollCallProgressStatusDocumentRepository rollCallProgressStatusDocumentRepository) {
        this.rollCallProgressStatusDocumentRepository = rollCallProgressStatusDocumentRepository;
    }

    @EventListener
    public void handle(ReplyRollCallEmployeeStatusEvent event) {
        // Counting per roll call id means one lookup and one save per roll call rather than per
        // employee. Three employees of roll call A and one of B give incrProcessed(3) on A and
        // incrProcessed(1) on B. Ids without a progress document are skipped.
        event.getRollCallEmployees().stream()
                .collect(Collectors.groupingBy(RollCallEmployeeEntity::getRollCallId, Collectors.counting()))
                .forEach((rollCallId, count) -> rollCallProgressStatusDocumentRepository.findById(rollCallId).ifPresent(progress -> {
                    progress.incrProcessed(count.intValue());
                    rollCallProgressStatusDocumentRepository.save(progress);
                }));
    }
}
