package com.synefen.tenant.open.domains.mappers;

import com.synefen.tenant.open.domains.views.RdDeviceDeskServiceScopeView;

import java.util.Collection;

/**
 * <p>
 * 设备通道和人员委托关系校验 Mapper 接口
 * </p>
 */
public interface RdDeviceDeskServiceScopeViewMapper {
    /**
     * 根据人员编号集合获取信息
     *
     * @param boundEmployeeIds 绑定人员编号
     * @return 当前人员所绑定的信息
     */
    Collection<RdDeviceDeskServiceScopeView> getByBoundEmployeeIds(Collection<String> boundEmployeeIds);

    /**
     * 根据人员编号集合获取上级信息
     *
     * @param boundEmployeeIds 绑定人员编号
     * @return 当前人员所绑定的上级信息
     */
    Collection<RdDeviceDeskServiceScopeView> getSuperiorDeskByBoundEmployeeIds(Collection<String> boundEmployeeIds);
}
