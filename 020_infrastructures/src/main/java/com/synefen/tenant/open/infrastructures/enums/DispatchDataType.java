/*
 * Lists the kinds of business data that dispatch synchronization can carry; the constants hold no
 * fields or behaviour, so each value is known only by its name and declared position.
 */
package com.synefen.tenant.open.infrastructures.enums;

/**
 * 调度同步的业务数据类型
 */
public enum DispatchDataType {
    /**
     * Code keyed on these constants can rely only on their names or declaration order.
     */
    User,
    Employee,
    Station,
    Company,
    ExamRoom,
    ExamSite,
    /** 考试信息 */
    SystemExamInfo,
    RefreshCompanyDesks,
    RefreshCompanyPoints,
    CommunityUser,
    /** 监督部门 */
    SuperviseDeparts,
    ProprietorStations,
    CompanyPermissions,
    TemporaryProtectionProject,
    TemporaryProtectionProjectGroup,
    TemporaryProtectionProjectMember,
    HareWareDevice,
    Device,
    TemporaryProtectionProjectPersonType,
    EventOrganizerJoinProject,
    EventOrganizerStationManager,
    EventOrganizerLimitedResource,
    DispatchDataSource,
    Member,
    Workstation,
    WorkStationUsers,
    WorkStationUsersBySecurityStation,
    /** 视频设备 */
    VideoDevice
}
