/*
 * Declares statistics generation for given organization ids and a sync pass over existing
 * organizations.
 */
package com.synefen.tenant.domain.services;

import java.util.Collection;

public interface OrganizationStatisticsService {

    /**
     * id查询并生成
     *
     * @param ids 机构编码
     */
    void createStatisticsById(Collection<String> ids);

    /**
     * 历史机构数据同步
     */
    void syncOrganizationStatistics();
}
