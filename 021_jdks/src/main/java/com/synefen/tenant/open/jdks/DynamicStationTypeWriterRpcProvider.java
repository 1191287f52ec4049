package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.infrastructures.valueTypes.StationCodeValueType;

import java.util.Collection;

/**
 *  动态 岗位 类型 服务
 */
public interface DynamicStationTypeWriterRpcProvider {

    /**
     * 获取动态岗位类型
     *
     * @return 动态岗位 值类型 Collection
     */
    Collection<StationCodeValueType> getAll();
}
