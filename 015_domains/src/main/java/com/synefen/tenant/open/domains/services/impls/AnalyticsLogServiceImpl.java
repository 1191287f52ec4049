/*
 * Turns each analytics log item of a command into an entity with a fresh id, the JSON form of its
 * params, the current user as creator and one shared timestamp, then inserts all of them in a
 * single transaction. Every item is validated while mapping, before the transaction starts. One
 * bad item therefore stops the whole batch, and nothing is written.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.domains.entities.AnalyticsLogEntity;
import com.synefen.tenant.open.domains.repositories.AnalyticsLogRepository;
import com.synefen.tenant.open.domains.services.AnalyticsLogService;
import com.synefen.tenant.open.domains.services.commands.CreateAnalyticsLogCommand;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class AnalyticsLogServiceImpl implements AnalyticsLogService {
    private final AnalyticsLogRepository repository;
    private final UnitWork unitWork;
    private final IdWorker idWorker;
    private final JsonProvider jsonProvider;

    public AnalyticsLogServiceImpl(AnalyticsLogRepository repository, UnitWork unitWork, IdWorker idWorker, JsonProvider jsonProvider) {
        this.repository = repository;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 批量记录轨迹/电子围栏的查询(创建人取自当前用户)
     */
    @Override
    public void dispatch(CreateAnalyticsLogCommand command) {
        if (command.getAnalyticsLogs() == null) {
            throw new ArgumentTenantException("操作记录集合不能为空");
        }
        // The user context may hold no user. In that case creatorId is left null instead of
        // failing.
        var user = TenantContext.getInstance().getUserContext().get();
        // Taken once, so every entity in the batch gets the identical createdTime.
        var now = Timestamp.from(Instant.now());
        var entities = command.getAnalyticsLogs().stream().map(item -> {
            if (item.getType() == null || StringUtil.isEmpty(item.getReferenceNumber())) {
                throw new ArgumentTenantException("操作记录的类型及关联数据Id不能为空");
            }
            var entity = new AnalyticsLogEntity();
            entity.setId(idWorker.getNextId());
            entity.setType(item.getType());
            entity.setReferenceNumber(item.getReferenceNumber());
            entity.setReferenceName(item.getReferenceName());
            entity.setOrganizationId(item.getOrganizationId());
            // Null params stay null rather than being serialized, so each entity ends up with
            // either JSON text or null.
            entity.setParams(item.getParams() == null ? null : jsonProvider.getJson(item.getParams()));
            entity.setCreatorId(user == null ? null : user.getId());
            entity.setCreatedTime(now);
            return entity;
        }).collect(Collectors.toList());

        // The insert runs inside executeTran only after the whole list has been built, so the
        // transaction covers just the batchInsert. An empty log list is not rejected and still
        // reaches batchInsert.
        this.unitWork.executeTran(() -> this.repository.batchInsert(entities));
    }
}
