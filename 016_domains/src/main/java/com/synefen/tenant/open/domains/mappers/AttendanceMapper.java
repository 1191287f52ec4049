package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceAdvanceDetailCriteria;
import com.synefen.tenant.open.domains.criterias.AttendanceCriteria;
import com.synefen.tenant.open.domains.criterias.MyRecentlyAttendanceCriteria;
import com.synefen.tenant.open.domains.dtos.AttendanceCompanyGroupDTO;
import com.synefen.tenant.open.domains.dtos.AttendanceCompanyGroupDetailDTO;
import com.synefen.tenant.open.domains.dtos.AttendanceRepDTO;
import com.synefen.tenant.open.domains.dtos.MyAttendanceRecordDTO;
import com.synefen.tenant.open.domains.entities.TenantEmployeeAttendanceEntity;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * 劳务工考勤信息 Mapper 接口
 */
@Component
public interface AttendanceMapper extends BaseMapper<TenantEmployeeAttendanceEntity> {

    /**
     * <p>
     * 查询劳务人员考勤信息
     * </p>
     *
     * @param page     分页
     * @param criteria 查询条件
     * @return 查询结果
     */
    List<AttendanceRepDTO> find(IPage<AttendanceRepDTO> page,
                                @Param("criteria") AttendanceCriteria criteria);

    /**
     * 获指定天数的记录
     *
     * @param tenantEmployeeId 人员编号
     * @param createdDate      日期
     * @return 记录
     */
    List<TenantEmployeeAttendanceEntity> getByDay(@Param("tenantEmployeeId") String tenantEmployeeId,
                                                  @Param("createdDate") String createdDate);

    /**
     * 获取人员最新记录
     *
     * @param employeeId   人员编号
     * @return 记录
     */
    TenantEmployeeAttendanceEntity getMaxItemByEmployeeId(String employeeId);

    /**
     * 根据条件统计企业考勤信息
     * @param criteria 查询条件
     * @return 应到记录
     */
    Collection<AttendanceCompanyGroupDTO> searchByAdvanceGroup(AttendanceAdvanceCriteria criteria);

    /**
     * 获取统计企业的总数
     * @param criteria 查询条件
     * @return 总数
     */
    long getTotalCountByAdvanceGroup(AttendanceAdvanceCriteria criteria);

    /**
     * 查询公司下人员应到记录
     * @param criteria 查询条件
     * @return 应到记录
     */
    Collection<AttendanceCompanyGroupDetailDTO> searchByAdvanceGroupDetail(AttendanceAdvanceDetailCriteria criteria);

    /**
     * 查询公司下人员总条数
     * @param criteria 查询条件
     * @return 应到记录总条数
     */
    long getTotalCountByAdvanceGroupDetail(AttendanceAdvanceDetailCriteria criteria);

    /**
     * 批量插入考勤记录
     * @param attendances 考勤记录
     */
    void batchInsert(Collection<TenantEmployeeAttendanceEntity> attendances);

    /**
     * 批量插入当前安保站的考勤记录
     * @param attendances 考勤记录
     */
    void batchInsertForStation(Collection<TenantEmployeeAttendanceEntity> attendances);

    /**
     * 批量插入岗位的考勤记录
     * @param attendances 考勤记录
     */
    void batchInsertForJobStation(Collection<TenantEmployeeAttendanceEntity> attendances);

    /**
     * 根据条件查询近期应到记录
     * @param criteria 查询条件
     * @return 近期应到记录
     */
    Collection<TenantEmployeeAttendanceEntity> searchByRecently(MyRecentlyAttendanceCriteria criteria);

    /**
     * 获取近期应到记录总数
     * @param criteria 查询条件
     * @return 近期应到记录总数
     */
    long getTotalCountByRecently(MyRecentlyAttendanceCriteria criteria);

    /**
     * 清除应到日志
     *
     * @param expiredTime 时间
     * @return 清除数量
     */
    int cleanRecentlyRecords(@Param("expiredTime") Date expiredTime);

    /**
     * 查询我的企业/安保站的应到列表
     *
     * @param criteria 查询条件
     * @return 应到列表
     */
    Collection<MyAttendanceRecordDTO> searchMyRecentlyRecords(MyRecentlyAttendanceCriteria criteria);
}
