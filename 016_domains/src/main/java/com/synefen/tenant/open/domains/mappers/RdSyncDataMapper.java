package com.synefen.tenant.open.domains.mappers;

import com.synefen.tenant.open.domains.dtos.SyncDbCheckQueryDTO;
import com.synefen.tenant.open.domains.mappers.dtos.SyncDataRequestWrapperDTO;

import java.util.Collection;

/**
 * 本地数据同步对象
 */
public interface RdSyncDataMapper {
    /**
     * 重置所有的人员数据
     *
     * @param request 更新请求
     */
    void reloadSyncEmployees(SyncDataRequestWrapperDTO request);

    /**
     * 更新所有的企业记录
     *
     * @param request 更新请求
     */
    void reloadSyncCompanies(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载同步安保站
     *
     * @param request 更新请求对象
     */
    void reloadSyncStations(SyncDataRequestWrapperDTO request);

    /**
     * 更新同步人员数据
     *
     * @param request 更新请求对象
     */
    void reloadSyncUsers(SyncDataRequestWrapperDTO request);

    /**
     * 更新同步人员关联数据
     *
     * @param request 更新请求对象
     */
    void reloadSyncUsersForMember(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载同步公司点
     *
     * @param request 更新请求对象
     */
    void reloadSyncCompanyPoints(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载同步同步公司的岗位
     *
     * @param request 请求更新对象
     */
    void reloadSyncCompanyDesks(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载同步的考点
     *
     * @param request 请求更新对象
     */
    void reloadSyncExamSites(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载同步的考场
     *
     * @param request 请求更新对象
     */
    void reloadSyncExamSiteRooms(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载同步的考试信息
     *
     * @param request 更新请求
     */
    void reloadSyncExamInfo(SyncDataRequestWrapperDTO request);

    /**
     * 获取所有的关联id
     *
     * @param query 查询条件
     * @return 关联id
     */
    Collection<String> getRelativeIds(SyncDbCheckQueryDTO query);

    /**
     * 重新加载业委会用户信息
     *
     * @param request 请求信息
     */
    void reloadCommunityUsers(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载监理部关联关系
     *
     * @param request 请求信息
     */
    void reloadSuperviseDeparts(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载建设方安保站
     *
     * @param request 请求信息
     */
    void reloadProprietorStations(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载企业权限
     *
     * @param request 请求内容
     */
    void reloadCompanyPermissions(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载临时保护项目
     *
     * @param request 请求信息
     */
    void reloadTemporaryProtectionProject(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载临时项目分组
     *
     * @param request 请求信息
     */
    void reloadTemporaryProjectGroup(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载临时项目成员
     *
     * @param request 请求信息
     */
    void reloadTemporaryProjectMember(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载硬件设备
     *
     * @param request 请求信息
     */
    void reloadHardwareDevices(SyncDataRequestWrapperDTO request);

    /**
     * 清除过期的建设方安保站
     *
     * @param ids 编号
     */
    void clearExpiredProprietorStations(Collection<String> ids);

    /**
     * 重新加载临时项目人员类型
     *
     * @param request 请求信息
     */
    void reloadTemporaryProjectPersonTypes(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载群组权限
     *
     * @param request 请求信息
     */
    void reloadEventOrgPermissions(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载群组人员权限
     *
     * @param request 请求信息
     */
    void reloadEventOrgEmpPermissions(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载数据源
     *
     * @param request 请求信息
     */
    void reloadDispatchDataSources(SyncDataRequestWrapperDTO request);

    /**
     * 重新加载成员以及关联
     *
     * @param request 请求信息
     */
    void reloadMembers(SyncDataRequestWrapperDTO request);

    /**
     * Reloads workstations from the request. Like every reload here it returns nothing, so the
     * caller gets no row count to confirm the effect.
     */
    void reloadWorkstations(SyncDataRequestWrapperDTO request);

    /**
     * Reloads workstation users from the same request type. It is a separate statement from
     * reloadWorkstations, so one can run without the other.
     */
    void reloadWorkstationUsers(SyncDataRequestWrapperDTO request);

    /**
     * Security-station variant of reloadWorkstations. MyBatis binds each method name to its own
     * statement, so a change to one query does not carry over to the other.
     */
    void reloadWorkstationsBySecurityStation(SyncDataRequestWrapperDTO request);

    /**
     * Security-station variant of reloadWorkstationUsers. Keep its request handling in step with
     * the plain version, since both take the same wrapper.
     */
    void reloadWorkstationUsersBySecurityStation(SyncDataRequestWrapperDTO request);

    /**
     * Reloads station videos from the request. This interface does not extend BaseMapper, so every
     * operation on it must have a mapped statement.
     */
    void reloadStationVideos(SyncDataRequestWrapperDTO request);
}
