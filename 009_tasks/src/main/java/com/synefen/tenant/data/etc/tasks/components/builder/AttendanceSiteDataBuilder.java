/*
 * Builder for the attendance site table that adds nothing: build returns the same map it was
 * given, so these records keep only their own flattened fields.
 */
package com.synefen.tenant.data.etc.tasks.components.builder;

import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.DockMapDbExtractor;

import java.util.Map;

/**
 * 考勤位置信息(tlk_attendance_site_base_info): 不依赖其他表的数据
 */
public class AttendanceSiteDataBuilder extends DataBuilderAbstract {

    @Override
    public Map<String, Object> build(CacheProvider cacheProvider, final Map<String, Object> data, String tableName, DockMapDbExtractor dbExtractor) {
        return data;
    }
}
