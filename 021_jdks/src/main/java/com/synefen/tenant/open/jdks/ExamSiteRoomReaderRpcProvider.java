package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.ExamSiteRoomSearchRequest;
import com.synefen.tenant.open.jdks.responses.ExamSiteRoomDetailResponse;
import com.synefen.tenant.open.jdks.responses.ExamSiteRoomOverviewResponse;

import java.util.Collection;

/**
 * 考试 考场
 */
public interface ExamSiteRoomReaderRpcProvider {

    /**
     * 查找集合 集合是需要分页的
     *
     * @param request 请求参数 {@link ExamSiteRoomSearchRequest}
     * @return 考场结果 List {@link ExamSiteRoomOverviewResponse}
     */
    Collection<ExamSiteRoomOverviewResponse> search(ExamSiteRoomSearchRequest request);


    /**
     * 获取详情
     *
     * @param examRoomId 考场ID
     * @return 考场详情 {@link ExamSiteRoomDetailResponse}
     */
    ExamSiteRoomDetailResponse get(String examRoomId);
}
