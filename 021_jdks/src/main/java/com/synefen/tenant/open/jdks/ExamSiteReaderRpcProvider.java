package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.responses.ExamSiteResponse;

/**
 * Reads the detail of a single exam site by its ID.
 */
public interface ExamSiteReaderRpcProvider {

    /**
     * 考点 详情
     *
     * @param id 考点ID
     * @return 考点 详情 {@link ExamSiteResponse}
     */
    ExamSiteResponse get(String id);

}
