/*
 * Stores callback log entries and supports a pending-log workflow: single and batched inserts, a
 * query for room ids of exit-room logs still pending, a fetch of the pending logs for given rooms,
 * and a process call that hands a DTO to the mapper. Updates through the generic interface are
 * refused with NotSupportTenantException. The injected SqlSessionFactory is used only by the batch
 * insert.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.ProcessTencentCallbackLogDTO;
import com.synefen.tenant.open.domains.entities.TencentCallbackLogEntity;
import com.synefen.tenant.open.domains.mappers.TencentCallbackLogMapper;
import com.synefen.tenant.open.domains.views.TencentCallbackLogView;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class TencentCallbackLogRepositoryImpl implements TencentCallbackLogRepository {
    private final TencentCallbackLogMapper tencentCallbackLogMapper;
    private final SqlSessionFactory sessionFactory;

    public TencentCallbackLogRepositoryImpl(TencentCallbackLogMapper tencentCallbackLogMapper, SqlSessionFactory sessionFactory) {
        this.tencentCallbackLogMapper = tencentCallbackLogMapper;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public TencentCallbackLogEntity getById(Object id) {
        return tencentCallbackLogMapper.selectById((Long) id);
    }

    @Override
    public void insert(TencentCallbackLogEntity data) {
        tencentCallbackLogMapper.customInsert(data);
    }

    @Override
    public void update(TencentCallbackLogEntity data) {
        throw new NotSupportTenantException("不支持该操作");
    }

    public void batchInsert(Collection<TencentCallbackLogEntity> logs) {
        if (CollectionUtils.isEmpty(logs)) return;
        // A BATCH executor with autoCommit off queues the inserts and sends them together; the
        // session is opened straight from the factory, so the explicit commit below is what writes
        // them, and try-with-resources closes it even on failure.
        try (SqlSession session = sessionFactory.openSession(ExecutorType.BATCH, false)) {
            // The mapper must come from this session; the injected mapper would run each insert
            // outside this batch.
            TencentCallbackLogMapper mapper = session.getMapper(TencentCallbackLogMapper.class);
            for (TencentCallbackLogEntity log : logs) {
                mapper.customInsert(log);
            }
            session.commit();
        }
    }

    public Collection<String> getTopExitRoomButPendingIds(Collection<Long> exitRoomLogIds) {
        Collection<String> roomIds = tencentCallbackLogMapper.getTopExitRoomButPendingIds(exitRoomLogIds);
        if (CollectionUtils.isEmpty(roomIds)) return Collections.emptyList();

        // Duplicates are dropped keeping first-seen order, e.g. r1, r2, r1 becomes r1, r2; a null
        // or empty mapper result gives an empty list instead.
        return roomIds.stream().distinct().collect(Collectors.toList());
    }

    public Collection<TencentCallbackLogView> getAllPendingLogsByRoomIds(Collection<Long> roomIds) {
        Collection<TencentCallbackLogView> callbackLogViews = tencentCallbackLogMapper.getAllPendingLogsByRoomIds(roomIds);
        return callbackLogViews;
    }

    public void process(ProcessTencentCallbackLogDTO callbackLogDTO) {
        tencentCallbackLogMapper.process(callbackLogDTO);
    }
}
