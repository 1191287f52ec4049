/*
 * Carries the lookup criteria for reading guard records: name, ID card number, dispatchable type,
 * current position with a distance, and station codes, with Lombok-generated accessors.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.open.jdks.requests.enums.DispatchableType;

import java.util.Collection;

@lombok.Data
public class EmployeeReaderRequest extends RequestAbstract {

    private String name;
    /**
     * 身份证号
     */
    private String idCardNo;
    /*
     * 可调派的类型
     */
    private DispatchableType dispatchableType;
    /**
     * 当前经纬度
     */
    private LonLatValueType lonLat;

    /**
     * A primitive double, so it is 0.0 when not supplied.
     */
    private double distance;

    /**
     * 筛选的驻勤点
     */
    private Collection<String> stationCodes;
}
