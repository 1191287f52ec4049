package com.synefen.tenant.bcx.jdks.requests.examEnrollmentUsers;

/**
 * <p>
 * 考试用户报名配置提交 数据搜索请求
 * </p>
 *
 *
 */
public class ExamEnrollmentUserSearchRequest {
}
