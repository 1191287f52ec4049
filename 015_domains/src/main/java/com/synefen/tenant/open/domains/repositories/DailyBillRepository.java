/*
 * Stores daily bill entities and computes bill figures from them. Four info queries share one
 * signature and return DailyBillPojo rows for an organization between a start and end date, one
 * each for attendance, roll call, employee location and station rail. Two calculations produce
 * MonthBillPojo rows, one for a month string and one for an organization's date range. The insert
 * overload takes a whole List, unlike the inherited single-entity insert.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.DailyBillEntity;
import com.synefen.tenant.open.domains.pojo.DailyBillPojo;
import com.synefen.tenant.open.domains.pojo.MonthBillPojo;
import com.synefen.tenant.open.infrastructures.enums.BillType;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Date;
import java.util.List;

public interface DailyBillRepository extends RepositoryBase<DailyBillEntity> {
    void insert(List<DailyBillEntity> dailyBills);

    List<MonthBillPojo> calcMonthBill(String month, BillType isTotalBill);

    List<DailyBillPojo> getAttendanceBillInfo(String organizationId, Date billStartDate, Date billEndDate);

    List<DailyBillPojo> getRollCallBillInfo(String organizationId, Date billStartDate, Date billEndDate);

    List<DailyBillPojo> getEmployeeLocationBillInfo(String organizationId, Date billStartDate, Date billEndDate);

    List<DailyBillPojo> getSecurityStationRailBillInfo(String organizationId, Date billStartDate, Date billEndDate);

    /**
     * Range counterpart of calcMonthBill: an organization id and explicit start and end dates
     * replace the month string, with the same BillType argument.
     */
    List<MonthBillPojo> calcMonthBillRange(String organizationId, BillType isTotalBill, Date billStartDate, Date billEndDate);
}
