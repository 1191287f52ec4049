/*
 * Builder for employee record rows. It finds the row's tenant_user_id and passes it to
 * bindUserBusinessData in the base class, which adds that user's data to the parameter map.
 */
package com.synefen.tenant.data.etc.tasks.components.builder;

import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.DockMapDbExtractor;

import java.util.Map;

/**
 * 员工记录(tenant_employee_records): 补充记录对应用户的业务证书数据
 */
public class EmployeeRecordDataBuilder extends DataBuilderAbstract {

    @Override
    public Map<String, Object> build(CacheProvider cacheProvider, final Map<String, Object> data, String tableName, DockMapDbExtractor dbExtractor) {
        final String userIdField = "tenant_user_id";
        // after is checked before before, so a delete still finds its user; with no id in either,
        // the map is returned unchanged.
        Object userId = getKeyValue(data, String.format("after.%s", userIdField));
        if (userId == null) {
            userId = getKeyValue(data, String.format("before.%s", userIdField));
        }
        if (userId == null) {
            return data;
        }
        return bindUserBusinessData(String.valueOf(userId), data, cacheProvider, dbExtractor);
    }
}
