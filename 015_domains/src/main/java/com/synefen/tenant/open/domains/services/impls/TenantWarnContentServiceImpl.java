/*
 * Saves one warning content record per command: it validates the command, builds the entity from
 * the content type, reference number and content, assigns a new id and inserts the entity in a
 * transaction.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.open.domains.entities.TenantWarnContentEntity;
import com.synefen.tenant.open.domains.repositories.TenantWarnContentRepository;
import com.synefen.tenant.open.domains.services.TenantWarnContentService;
import com.synefen.tenant.open.domains.services.commands.CreateTenantWarnContentCommand;

import org.springframework.stereotype.Service;

/**
 * 事项提醒/预警通知: 记为待处理的预警内容
 */
@Service
public class TenantWarnContentServiceImpl implements TenantWarnContentService {
    private final UnitWork unitWork;
    private final IdWorker idWorker;
    private final TenantWarnContentRepository tenantWarnContentRepository;

    public TenantWarnContentServiceImpl(UnitWork unitWork, IdWorker idWorker, TenantWarnContentRepository tenantWarnContentRepository) {
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.tenantWarnContentRepository = tenantWarnContentRepository;
    }

    @Override
    public void dispatch(CreateTenantWarnContentCommand command) {
        // Validation runs first, so nothing is written for an invalid command.
        command.validate();
        var content = TenantWarnContentEntity.create(command.getContentType(), command.getReferenceNumber(), command.getContent());
        // The id is set after create, so the entity factory does not need the id generator.
        content.setId(idWorker.getNextId());

        unitWork.executeTran(() -> tenantWarnContentRepository.insert(content));
    }
}
