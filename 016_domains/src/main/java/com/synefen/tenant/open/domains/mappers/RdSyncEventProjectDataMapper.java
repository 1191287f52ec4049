/*
 * Groups reload operations that all take the same request type, a collection of string ids plus
 * one untyped extra value, and return nothing to the caller.
 */
package com.synefen.tenant.open.domains.mappers;

import com.synefen.tenant.open.domains.mappers.dtos.SyncDataRequestWrapperDTO;

public interface RdSyncEventProjectDataMapper {
    void reloadSyncProjects(SyncDataRequestWrapperDTO request);

    void reloadSyncPostManagers(SyncDataRequestWrapperDTO request);

    void reloadSyncTeams(SyncDataRequestWrapperDTO request);

    void reloadSyncTeamsLimitedResources(SyncDataRequestWrapperDTO request);

    void reloadSyncPostManagersByResourceId(SyncDataRequestWrapperDTO request);

    /**
     * The ByProjectId and ByResourceId variants share one request type, so which method is called
     * decides what the ids mean.
     */
    void reloadSyncTeamsByProjectId(SyncDataRequestWrapperDTO request);

    void reloadSyncPostManagersByProjectId(SyncDataRequestWrapperDTO request);
}
