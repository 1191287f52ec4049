package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.DispatchLogDetailSearchRequest;
import com.synefen.tenant.open.jdks.requests.DispatchLogSearchRequest;
import com.synefen.tenant.open.jdks.requests.MyDispatchLogRecordRequest;
import com.synefen.tenant.open.jdks.requests.SponsorDispatchLogSearchRequest;
import com.synefen.tenant.open.jdks.responses.DispatchLogDetailSearchResponse;
import com.synefen.tenant.open.jdks.responses.DispatchLogSearchResponse;
import com.synefen.tenant.open.jdks.responses.MyDispatchLogRecordResponse;
import com.synefen.tenant.open.jdks.responses.SponsorDispatchLogSearchResponse;

import java.util.Collection;

/**
 * 调度日志
 */
public interface DispatchLogRpcProvider {

    /**
     * 我的调度记录 跟 发起调度记录
     *
     * @param request {@link DispatchLogSearchRequest}
     * @return 结果
     */
    EntityCollection<DispatchLogSearchResponse> search(final DispatchLogSearchRequest request);

    /**
     * 我的发起详情
     *
     * @param request {@link DispatchLogDetailSearchRequest}
     * @return {@link DispatchLogDetailSearchResponse}
     */
    EntityCollection<DispatchLogDetailSearchResponse> search(final DispatchLogDetailSearchRequest request);

    /**
     * 查询最近的调度记录
     *
     * @param request {@link MyDispatchLogRecordRequest}
     * @return {@link MyDispatchLogRecordResponse}s
     */
    Collection<MyDispatchLogRecordResponse> search(final MyDispatchLogRecordRequest request);

    /**
     * 查询我发起的调度记录
     *
     * @param request {@link SponsorDispatchLogSearchRequest}
     * @return {@link SponsorDispatchLogSearchResponse}s
     */
    Collection<SponsorDispatchLogSearchResponse> search(final SponsorDispatchLogSearchRequest request);

    /**
     * 获取调度详情
     *
     * @param id 调度ID
     * @return {@link DispatchLogDetailSearchResponse}s
     */
    Collection<DispatchLogDetailSearchResponse> getById(final String id);

}
