/*
 * Remote contract for searching exam subjects. Results come back as a plain Collection, not
 * wrapped in an EntityCollection.
 */
package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.jdks.requests.examSubjects.ExamSubjectSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.examSubjects.ExamSubjectResponse;

import java.util.Collection;

public interface ExamSubjectRpcProvider {

    /**
     * 搜索考试科目
     *
     * @param request 考试科目查询参数
     * @return 返回查询结果
     */
    Collection<ExamSubjectResponse> search(ExamSubjectSearchRequest request);
}
