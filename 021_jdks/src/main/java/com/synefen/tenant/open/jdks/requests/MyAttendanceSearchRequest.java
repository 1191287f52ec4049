/*
 * Paged search over one employee's attendance records, where searchModel picks the time window:
 * today, the recent week or the recent month. The paging fields come from SearchRequestAbstract,
 * and create sets them together with the filter.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.AttendanceSearchModel;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 我的出勤记录搜索列表
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class MyAttendanceSearchRequest extends SearchRequestAbstract {

    /**
     * 搜索模式: Today  则表示搜索今天记录; RecentWeek  则表示搜索近一周记录; RecentMonth 则表示搜索近一个月记录
     */
    @Schema(name = "searchModel",
        title = "搜索模式: Today  则表示搜索今天记录; RecentWeek  则表示搜索近一周记录; RecentMonth 则表示搜索近一个月记录")
    private AttendanceSearchModel searchModel;

    /**
     * 人员
     */
    @Schema(name = "employeeId", title = "人员")
    private String employeeId;

    /**
     * create<br>
     * 我的出勤记录搜索列表
     *
     * @param searchModel searchModel
     * @param employeeId  employeeId
     * @param pageIndex   pageIndex
     * @param pageSize    pageSize
     * @return MyAttendanceSearchRequest
     */
    public static MyAttendanceSearchRequest create(
        AttendanceSearchModel searchModel,
        String employeeId,
        int pageIndex,
        int pageSize) {
        MyAttendanceSearchRequest request = new MyAttendanceSearchRequest();
        // pageIndex and pageSize are passed through unchanged with no range check here, so zero or
        // negative values reach the search as given.
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);
        // A null searchModel or employeeId is stored as null.
        request.setSearchModel(searchModel);
        request.setEmployeeId(employeeId);
        return request;
    }
}
