/*
 * Stores daily bill rows and runs the mapper's aggregate queries over them. The per-feature info
 * methods and calcMonthBillRange turn a Date range into an inclusive pair of text timestamps,
 * running from the start of fromDate to the end of endDate, before calling the mapper.
 * calcMonthBill passes its date string as given. BillType values reach the mapper as their
 * ordinal.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.DailyBillEntity;
import com.synefen.tenant.open.domains.mappers.DailyBillMapper;
import com.synefen.tenant.open.domains.pojo.DailyBillPojo;
import com.synefen.tenant.open.domains.pojo.MonthBillPojo;
import com.synefen.tenant.open.infrastructures.enums.BillType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DailyBillRepositoryImpl implements DailyBillRepository {

    private DailyBillMapper billMapper;


    public DailyBillRepositoryImpl(DailyBillMapper billMapper) {
        this.billMapper = billMapper;
    }

    @Override
    public DailyBillEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(DailyBillEntity billEntity) {
        billMapper.insert(billEntity);
    }

    @Override
    public void update(DailyBillEntity data) {

    }

    /**
     * This insert overload takes a list and sends it to the mapper's list insert in one call
     * instead of one row at a time.
     */
    public void insert(List<DailyBillEntity> dailyBillEntityList) {
        billMapper.insertList(dailyBillEntityList);
    }


    public List<MonthBillPojo> calcMonthBill(String date, BillType type) {
        // The mapper receives the enum's ordinal, so reordering the BillType constants would
        // change which stored bills match.
        return billMapper.calcMonthBill(date, type.ordinal());
    }

    public List<DailyBillPojo> getAttendanceBillInfo(String orgId, Date fromDate, Date endDate) {
        // Example: fromDate and endDate both on day D become D 00:00:00 and D 23:59:59, covering
        // the whole day in the JVM's default time zone. A null fromDate is passed as null to leave
        // the start open, but endDate is formatted without a null check, so it must be set. A new
        // SimpleDateFormat is built on each call.
        return billMapper.getAttendanceBillInfo(orgId, fromDate == null ? null : new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(fromDate), new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(endDate));
    }

    public List<DailyBillPojo> getRollCallBillInfo(String orgId, Date fromDate, Date endDate) {
        return billMapper.getRollCallBillInfo(orgId, fromDate == null ? null : new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(fromDate), new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(endDate));
    }

    public List<DailyBillPojo> getEmployeeLocationBillInfo(String orgId, Date fromDate, Date endDate) {
        return billMapper.getEmployeeLocationBillInfo(orgId, fromDate == null ? null : new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(fromDate), new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(endDate));
    }

    public List<DailyBillPojo> getSecurityStationRailBillInfo(String orgId, Date fromDate, Date endDate) {
        return billMapper.getSecurityStationRailBillInfo(orgId, fromDate == null ? null : new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(fromDate), new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(endDate));
    }

    public List<MonthBillPojo> calcMonthBillRange(String orgId, BillType type, Date fromDate, Date endDate) {


        // Uses the same day-boundary conversion as the info queries and adds the organization id
        // and the BillType ordinal as filters.
        return billMapper.calcMonthBillByRange(orgId, type.ordinal(), fromDate == null ? null : new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(fromDate), new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(endDate));
    }


}
