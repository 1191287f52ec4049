package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias.CreateExamEnrollmentCriteriaRequest;
import com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias.ExamEnrollmentCriteriaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.examEnrollmentCriterias.ExamEnrollmentCriteriaResponse;

/**
 * create returns the new criteria ID, and update, delete and getById take that ID. update reuses
 * the create request type. search wraps its results in an EntityCollection, unlike the plain
 * collection the exam subject search returns.
 */
public interface ExamEnrollmentCriteriaRpcProvider {

    /**
     * 创建报名条件
     *
     * @param request 报名条件参数
     * @return 返回报名条件ID
     */
    String create(CreateExamEnrollmentCriteriaRequest request);

    /**
     * 根据id更新报名条件
     *
     * @param id 报名条件ID
     * @param request 报名条件参数
     */
    void update(final String id, CreateExamEnrollmentCriteriaRequest request);

    /**
     * 根据id删除报名条件
     *
     * @param id 报名条件ID
     */
    void delete(final String id);

    /**
     * 根据id查询报名条件
     *
     * @param id 报名条件ID
     * @return 返回报名条件
     */
    ExamEnrollmentCriteriaResponse getById(final String id);

    /**
     * 搜索报名条件
     *
     * @param request 报名条件查询参数
     * @return 返回查询结果
     */
    EntityCollection<ExamEnrollmentCriteriaResponse> search(ExamEnrollmentCriteriaSearchRequest request);
}
