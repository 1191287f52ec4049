/*
 * Triggers reloads of summary sync data and reports synced ids over RPC. sync reloads the
 * requested data type, then records when it ran and which ids it covered. That record goes into a
 * status document keyed by the type's name. getRelativeIds pages through the synced ids of one
 * content type.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument;
import com.synefen.tenant.open.document.domains.repositories.RdSyncStatusDocumentRepository;
import com.synefen.tenant.open.domains.dtos.SyncDataWrapperDTO;
import com.synefen.tenant.open.domains.dtos.SyncDbCheckQueryDTO;
import com.synefen.tenant.open.domains.repositories.RdSyncDataRepository;
import com.synefen.tenant.open.infrastructures.enums.ContentType;
import com.synefen.tenant.open.jdks.RdSyncRpcWriterProvider;
import com.synefen.tenant.open.jdks.requests.SyncParameterWrapperRequest;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class RdSyncRpcWriterProviderImpl implements RdSyncRpcWriterProvider {
    private final RdSyncDataRepository syncDataRepository;
    private final RdSyncStatusDocumentRepository syncStatusDocumentRepository;

    public RdSyncRpcWriterProviderImpl(RdSyncDataRepository syncDataRepository, RdSyncStatusDocumentRepository syncStatusDocumentRepository) {
        this.syncDataRepository = syncDataRepository;
        this.syncStatusDocumentRepository = syncStatusDocumentRepository;
    }

    /**
     * 由业务数据重新加载该类型的汇总数据(没有Id时加载全部), 并记录该类型的同步状态(Redis, 每种类型一个文档)
     */
    @Override
    public void sync(SyncParameterWrapperRequest request) {
        if (request == null || request.getDataType() == null) {
            throw new ArgumentTenantException("同步的数据类型不能为空");
        }
        // Null ids become an empty list. The ids are copied once, so the same list goes to the
        // reload and is recorded as the last ids.
        Collection<String> ids = request.getIds() == null ? new ArrayList<>() : new ArrayList<>(request.getIds());
        syncDataRepository.reloadSyncData(SyncDataWrapperDTO.create(ids, request.getDataType(), request.getAdditionalParameter()));

        // The status document is keyed by the data type name, so each type has one document that
        // is overwritten on every sync. It is saved only if the reload above returned without
        // throwing.
        String topic = request.getDataType().name();
        RdSyncStatusDocument status = syncStatusDocumentRepository.findById(topic).orElseGet(RdSyncStatusDocument::new);
        status.setTopic(topic);
        status.setDataType(request.getDataType());
        // The epoch milliseconds and the Timestamp each come from a separate clock read, so the
        // two can differ slightly.
        status.setTs(System.currentTimeMillis());
        status.setLastSyncTime(Timestamp.from(Instant.now()));
        status.assignLastIds(ids);
        syncStatusDocumentRepository.save(status);
    }

    /**
     * 已同步的职员/企业/驻勤点Id, 按Id排序分页(tenantIndex: 页码, 从1开始; tenantTotal: 每页数目)
     */
    @Override
    public Collection<String> getRelativeIds(ContentType type, int tenantIndex, int tenantTotal) {
        if (type == null) {
            throw new ArgumentTenantException("内容类型不能为空");
        }
        // A page size of zero or less returns an empty list without querying. The page index is
        // passed on unchanged, with no clamping.
        if (tenantTotal <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(syncDataRepository.getRelativeIds(SyncDbCheckQueryDTO.create(type, tenantIndex, tenantTotal)));
    }
}
