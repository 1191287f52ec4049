/*
 * Refreshes synchronized data by matching each incoming sync data type to one or more reload calls
 * on two mappers. One mapper handles general sync data and the other handles event-project data.
 * The caller's ids and additional parameter are wrapped once into a request object, which most
 * branches pass on unchanged. The temporary protection project branch splits the ids and builds
 * narrower requests of its own. Two smaller methods check ids and then clear expired proprietor
 * stations, or look up related ids through the general mapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.SyncDataWrapperDTO;
import com.synefen.tenant.open.domains.dtos.SyncDbCheckQueryDTO;
import com.synefen.tenant.open.domains.mappers.RdSyncDataMapper;
import com.synefen.tenant.open.domains.mappers.RdSyncEventProjectDataMapper;
import com.synefen.tenant.open.domains.mappers.dtos.SyncDataRequestWrapperDTO;
import com.synefen.tenant.bcx.infrastructures.constants.BusinessConstants;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Repository
public class RdSyncDataRepositoryImpl implements RdSyncDataRepository {

    private static final Logger logger = LoggerFactory.getLogger(RdSyncDataRepositoryImpl.class);

    /**
     * Most branches use this general sync mapper. The event-project mapper below is called only
     * for stations, temporary protection projects, and the three event organizer types.
     */
    private final RdSyncDataMapper syncDataMapper;
    private final RdSyncEventProjectDataMapper syncEventProjectDataMapper;

    public RdSyncDataRepositoryImpl(RdSyncDataMapper syncDataMapper,
                                    RdSyncEventProjectDataMapper syncEventProjectDataMapper) {
        this.syncDataMapper = syncDataMapper;
        this.syncEventProjectDataMapper = syncEventProjectDataMapper;
    }

    /**
     * All reloads in one call run inside a single Spring transaction at READ_UNCOMMITTED
     * isolation. A runtime exception from a later mapper call, such as in the multi-step station
     * branch, rolls back the earlier ones.
     */
    @Transactional(isolation = Isolation.READ_UNCOMMITTED)
    @Override
    public void reloadSyncData(SyncDataWrapperDTO dataWrapper) {
        // Every branch reuses this request object, which holds all incoming ids. The temporary
        // protection project branch also builds filtered requests of its own.
        SyncDataRequestWrapperDTO data = SyncDataRequestWrapperDTO.create(dataWrapper.getIds(),
                dataWrapper.getAdditionalParameter());
        switch (dataWrapper.getDataType()) {
            case User:
                // For users the reload is skipped when ids are null or empty. Most other types
                // call the mapper with whatever ids arrived.
                if (!CollectionUtils.isEmpty(dataWrapper.getIds())) {
                    syncDataMapper.reloadSyncUsers(data);
                }
                break;
            case Employee:
                syncDataMapper.reloadSyncEmployees(data);
                break;
            case Station:
                // Stations reload in a fixed order: station rows first, then post managers linked
                // by resource id, then the log entry, then workstations of the security station.
                // Each later step runs after the earlier writes in the same transaction.
                syncDataMapper.reloadSyncStations(data);
                syncEventProjectDataMapper.reloadSyncPostManagersByResourceId(data);
                // The ids are joined with no separator, so ids a and b print as ab.
                logger.error("刷新驻勤点信息:ids={}, additionalParameter={}",
                        data.getIds().stream().collect(Collectors.joining()),
                        data.getAdditionalParameter());
                syncDataMapper.reloadWorkstationsBySecurityStation(data);
                break;
            case Company:
                syncDataMapper.reloadSyncCompanies(data);
                break;
            case ExamRoom:
                syncDataMapper.reloadSyncExamSiteRooms(data);
                break;
            case ExamSite:
                syncDataMapper.reloadSyncExamSites(data);
                break;
            case SystemExamInfo://考试信息
                syncDataMapper.reloadSyncExamInfo(data);
                break;
            case RefreshCompanyDesks:
                syncDataMapper.reloadSyncCompanyDesks(data);
                break;
            case RefreshCompanyPoints:
                syncDataMapper.reloadSyncCompanyPoints(data);
                break;
            case CommunityUser:
                syncDataMapper.reloadCommunityUsers(data);
                break;
            case SuperviseDeparts://监督部门
                syncDataMapper.reloadSuperviseDeparts(data);
                break;
            case ProprietorStations:
                syncDataMapper.reloadProprietorStations(data);
                break;
            case CompanyPermissions:
                syncDataMapper.reloadCompanyPermissions(data);
                break;
            case TemporaryProtectionProject:
                //包含两类数据: 临时护航项目和大型活动项目, 按编号区分
            {
                Collection<String> ids = dataWrapper.getIds();

                // Null or empty ids end the whole method here, and neither mapper is touched.
                if (CollectionUtils.isEmpty(ids)) {
                    return;
                }
                //处理临时护航项目的更新操作
                Collection<String> tempProjIds = ids.stream().filter(r -> !BusinessConstants.isRelativeProjectIdStuffId(r)).collect(Collectors.toSet());

                if (!CollectionUtils.isEmpty(tempProjIds)) {
                    // The filtered ids serve as both the ids and the additional parameter of this
                    // request.
                    syncDataMapper.reloadTemporaryProtectionProject(SyncDataRequestWrapperDTO.create(tempProjIds,
                            tempProjIds));
                }

                Collection<String> eventProjectIds = new ArrayList<>();

                if (!CollectionUtils.isEmpty(ids)) {
                    eventProjectIds = ids.stream().filter(r -> BusinessConstants.isRelativeProjectIdStuffId(r)).collect(Collectors.toSet());
                }
                //处理大型活动管理
                if (!CollectionUtils.isEmpty(eventProjectIds)) {
                    // As above, the matched event project ids fill both fields of the request.
                    SyncDataRequestWrapperDTO eventProjectData = SyncDataRequestWrapperDTO.create(eventProjectIds, eventProjectIds);
                    syncEventProjectDataMapper.reloadSyncProjects(eventProjectData);
                    // The project reload above uses only the matched ids. These three calls
                    // instead receive the request built from all incoming ids, including temporary
                    // protection ones.
                    syncEventProjectDataMapper.reloadSyncPostManagersByResourceId(data);
                    syncEventProjectDataMapper.reloadSyncTeamsByProjectId(data);
                    syncEventProjectDataMapper.reloadSyncPostManagersByProjectId(data);
                }
            }
            break;
            case TemporaryProtectionProjectGroup:
                syncDataMapper.reloadTemporaryProjectGroup(data);
                break;
            case TemporaryProtectionProjectMember:
                syncDataMapper.reloadTemporaryProjectMember(data);
                break;
            // Both device type names share the hardware device reload.
            case HareWareDevice:
            case Device:
                syncDataMapper.reloadHardwareDevices(data);
                break;
            case TemporaryProtectionProjectPersonType:
                syncDataMapper.reloadTemporaryProjectPersonTypes(data);
                break;
            case EventOrganizerJoinProject:
                // Organizer permissions are reloaded before teams. In the station manager case
                // below, employee permissions are reloaded before post managers.
                syncDataMapper.reloadEventOrgPermissions(data);//设置项目的组织者
                syncEventProjectDataMapper.reloadSyncTeams(data);//设置团队
                break;
            case EventOrganizerStationManager:
                syncDataMapper.reloadEventOrgEmpPermissions(data);
                syncEventProjectDataMapper.reloadSyncPostManagers(data);//管理岗位
                break;
            case EventOrganizerLimitedResource:
                syncEventProjectDataMapper.reloadSyncTeamsLimitedResources(data);//团队限制资源信息
                break;
            case DispatchDataSource:
                syncDataMapper.reloadDispatchDataSources(data);//调度数据源
                break;
            case Member:
                syncDataMapper.reloadMembers(data);//会员信息刷新
                break;
            case Workstation:
                syncDataMapper.reloadWorkstations(data);//驻勤点工位表
                break;
            case WorkStationUsers:
                syncDataMapper.reloadWorkstationUsers(data);//工位人员表
                break;
            case WorkStationUsersBySecurityStation:
                syncDataMapper.reloadWorkstationUsersBySecurityStation(data);
                break;
            case VideoDevice://刷新视频设备信息
                syncDataMapper.reloadStationVideos(data);
                break;
            // Any data type without a case here is rejected with NotSupportTenantException before
            // any mapper runs.
            default:
                throw new NotSupportTenantException("不支持该数据类型");
        }
    }

    @Override
    public void clearExpiredProprietorStations(Collection<String> ids) {
        // Null or empty ids are rejected with BadTenantException before the mapper is reached.
        if (CollectionUtils.isEmpty(ids)) {
            throw new BadTenantException("参数不能为空");
        }
        syncDataMapper.clearExpiredProprietorStations(ids);
    }

    /**
     * This passes straight through to the general mapper, and the criteria are not checked here.
     */
    @Override
    public Collection<String> getRelativeIds(SyncDbCheckQueryDTO criteria) {
        return syncDataMapper.getRelativeIds(criteria);
    }
}
