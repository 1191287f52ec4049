/*
 * Declares the queries and updates on callback log entities beyond the generic BaseMapper CRUD.
 * The room-related reads take collections of Long ids, and getTopReadyTencentClosedRoomEventIds
 * returns that same type, so its results can be passed straight into the other queries.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.dtos.ProcessTencentCallbackLogDTO;
import com.synefen.tenant.open.domains.entities.TencentCallbackLogEntity;
import com.synefen.tenant.open.domains.views.TencentCallbackLogView;
import com.synefen.tenant.open.domains.views.TencentNoReplyUserView;

import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public interface TencentCallbackLogMapper extends BaseMapper<TencentCallbackLogEntity> {
    /**
     * Returns string ids, although it is keyed by Long room entity ids.
     */
    Collection<String> getTopExitRoomButPendingIds(Collection<Long> existingRoomEntityIds);

    Collection<TencentCallbackLogView> getAllPendingLogsByRoomIds(Collection<Long> recentRoomIds);

    /**
     * Takes a dedicated process DTO rather than a log entity.
     */
    void process(ProcessTencentCallbackLogDTO dto);

    void customInsert(TencentCallbackLogEntity tencentCallbackLog);

    /**
     * The take argument bounds how many ids a single call returns.
     */
    Collection<Long> getTopReadyTencentClosedRoomEventIds(int take);

    /**
     * Returns user views, not log entities, for the given room ids.
     */
    Collection<TencentNoReplyUserView> getAllNoReplyUsers(Collection<Long> needProcessRoomIds);
}
