/*
 * Static checks on organization and project values; the project and station tests delegate to
 * BusinessConstants.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.synefen.tenant.bcx.infrastructures.constants.BusinessConstants;

/**
 * 业务规则判断
 */
public class BusinessUtil {
    /** 机构类型: 社区警务团队 */
    private static final String COMMUNITY_POLICING_INSTITUTIONAL = "0601";

    /**
     * 是否为社区警务团队
     */
    public static boolean checkIfCommunityPolicing(String institutional) {
        // Calling equals on the constant makes a null institutional return false.
        return COMMUNITY_POLICING_INSTITUTIONAL.equals(institutional);
    }

    /**
     * 是否为大型活动项目
     */
    public static boolean isEventProject(String projectId) {
        // A null projectId is rejected before BusinessConstants is consulted.
        return projectId != null && BusinessConstants.isEventProjectIdStuffId(projectId);
    }

    /**
     * 是否为驻勤点负责人: 所选的负责驻勤点有值(非"#1")
     */
    public static boolean isStationResponsible(String responsibleOfStationId) {
        return !BusinessConstants.isEmptyValue(responsibleOfStationId);
    }
}
