package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.infrastructures.UserDetailResponse;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import com.synefen.tenant.open.jdks.responses.RdDeviceDeskPermissionResponse;

/**
 * Identity and desk-permission lookups for dispatch accounts. getByEmployeeId accepts either an
 * employee ID or a unit ID, read together with the account type. Both desk-permission methods take
 * device, desk, account type, company and user in that order. getMergedDeviceDeskPermission
 * inserts a merged flag after deskId, so the positional arguments shift when switching between the
 * two methods.
 */
public interface IdentityRpcProvider {

    /**
     * 根据员工ID 获取用户信息
     *
     * @param employeeId  员工ID或者单位ID
     * @param accountType {@link DispatchAccountType}
     * @return 用户信息 {@link UserDetailResponse}
     */
    UserDetailResponse getByEmployeeId(String employeeId, DispatchAccountType accountType);


    //region ---------------------------------[ 调度设备桌面容器权限服务 ]---------------------------------------------

    /**
     * @param deviceId    设备ID
     * @param deskId      设备桌面
     * @param accountType {@link DispatchAccountType}
     * @param companyId   组织ID
     * @param userId      用户ID
     * @return RdDeviceDeskPermission {@link RdDeviceDeskPermissionResponse}
     */
    RdDeviceDeskPermissionResponse getDeviceDeskPermission(String deviceId,
                                                           String deskId,
                                                           DispatchAccountType accountType,
                                                           String companyId,
                                                           String userId);

    /**
     * 获取接入单位的设备桌面权限
     *
     * @param deviceId    设备ID
     * @param deskId      设备桌面
     * @param merged      是否融合
     * @param accountType {@link DispatchAccountType}
     * @param companyId   组织ID
     * @param userId      用户ID
     * @return RdDeviceDeskPermission  {@link RdDeviceDeskPermissionResponse}
     */
    RdDeviceDeskPermissionResponse getMergedDeviceDeskPermission(String deviceId,
                                                                 String deskId,
                                                                 boolean merged,
                                                                 DispatchAccountType accountType,
                                                                 String companyId,
                                                                 String userId);
    //endregion

}
