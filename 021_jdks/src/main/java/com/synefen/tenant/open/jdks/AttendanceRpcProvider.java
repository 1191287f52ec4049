package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.AttendanceGroupDetailSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceGroupSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceSearchByTypeRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceSearchRequest;
import com.synefen.tenant.open.jdks.requests.AttendanceValidationRequest;
import com.synefen.tenant.open.jdks.requests.MyAttendanceSearchRequest;
import com.synefen.tenant.open.jdks.requests.wrappers.WrappedAttendanceWriterRequest;
import com.synefen.tenant.open.jdks.responses.AttendanceDetailReaderResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceEmpReaderResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceGroupDetailSearchResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceGroupSearchResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceResponse;
import com.synefen.tenant.open.jdks.responses.AttendanceValidationResponse;
import com.synefen.tenant.open.jdks.responses.MyAttendanceRecordResponse;

import java.util.Collection;

/**
 * 考勤服务
 */
public interface AttendanceRpcProvider {

    /**
     * 创建考勤记录
     *
     * @param wrappedRequest {@link WrappedAttendanceWriterRequest}
     */
    void create(WrappedAttendanceWriterRequest wrappedRequest);


    /**
     * 验证
     *
     * @param validationRequest 验证请求 {@link AttendanceValidationRequest}
     * @return 验证结果 {@link AttendanceValidationResponse}
     */
    AttendanceValidationResponse validate(AttendanceValidationRequest validationRequest);

    /**
     * 指定 某一段时间的考勤详情
     *
     * @param since from 时间
     * @param to    to 时间
     * @return {@link  AttendanceDetailReaderResponse}s
     */
    Collection<AttendanceDetailReaderResponse> getByDay(String since, String to);

    /**
     * 考勤记录 查询
     *
     * @param attendanceSearchRequest {@link com.synefen.tenant.open.jdks.requests.AttendanceSearchRequest}
     * @return 结果
     */
    EntityCollection<AttendanceEmpReaderResponse> search(final AttendanceSearchRequest attendanceSearchRequest);

    /**
     * 考勤组 查询
     *
     * @param attendanceGroupSearchRequest {@link AttendanceGroupSearchRequest}
     * @return 结果
     */
    EntityCollection<AttendanceGroupSearchResponse> search(final AttendanceGroupSearchRequest attendanceGroupSearchRequest);

    /**
     * 考勤组详情 查询
     *
     * @param attendanceGroupDetailSearchRequest {@link AttendanceGroupDetailSearchRequest}
     * @return 结果
     */
    EntityCollection<AttendanceGroupDetailSearchResponse> search(final AttendanceGroupDetailSearchRequest attendanceGroupDetailSearchRequest);

    /**
     * 批量提交
     *
     * @param batchCommitRequests 考勤 提交
     */
    void batchCommit(final Collection<String> batchCommitRequests);

    /**
     * 清除 最近的考勤记录
     *
     * @return 数目
     */
    int cleanRecentlyRecords();

    /**
     * 我的最近的
     *
     * @param request {@link MyAttendanceSearchRequest}
     * @return {@link MyAttendanceRecordResponse}s
     */
    Collection<MyAttendanceRecordResponse> searchMyRecords(final MyAttendanceSearchRequest request);

    /**
     * 根据人员id集合获取相应考勤记录
     *
     * @param searchRequest {@link AttendanceSearchByTypeRequest}
     * @return {@link  AttendanceResponse}
     */
    Collection<AttendanceResponse> search(final AttendanceSearchByTypeRequest searchRequest);


    /**
     * 人脸识别功能
     * 检查是否開啓人臉考勤
     * @return true or false
     */
    boolean checkIfEnableFaceValidation();
}
