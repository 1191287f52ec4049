package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.DailyBillEntity;
import com.synefen.tenant.open.domains.pojo.DailyBillPojo;
import com.synefen.tenant.open.domains.pojo.MonthBillPojo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 日账单计算 Mapper 接口
 * </p>
 */
@Component
public interface DailyBillMapper extends BaseMapper<DailyBillEntity> {

    void insertList(List<DailyBillEntity> dailyBills);

    List<MonthBillPojo> calcMonthBill(@Param("date") String monthDate,@Param("type") int type);

    /**
     * 获取考勤计费详情
     * @param tenantId 租户编号
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 考勤计费详情
     */
    List<DailyBillPojo> getAttendanceBillInfo(String tenantId, String startDate, String endDate);

    /**
     * 获取呼叫计费详情
     * @param tenantId 租户编号
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 呼叫计费详情
     */
    List<DailyBillPojo> getRollCallBillInfo(String tenantId, String startDate, String endDate);

    /**
     * 获取人员定位计费详情
     * @param tenantId 租户编号
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 人员定位计费详情
     */
    List<DailyBillPojo> getEmployeeLocationBillInfo(String tenantId, String startDate, String endDate);

    /**
     * 获取安保站铁路控车计费详情
     * @param tenantId 租户编号
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 安保站铁路控车计费详情
     */
    List<DailyBillPojo> getSecurityStationRailBillInfo(String tenantId, String startDate, String endDate);


    /**
     * 统计月账单
     */
    List<MonthBillPojo> calcMonthBillByRange(String startDate,int type,String tenantId,String ss);
}
