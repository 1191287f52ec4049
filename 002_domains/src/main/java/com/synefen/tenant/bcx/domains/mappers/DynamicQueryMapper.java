/*
 * Runs map-driven queries that return rows as column maps; BaseMapper is typed on raw Map because
 * no entity backs it.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Collection;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public interface DynamicQueryMapper extends BaseMapper<Map> {

    Collection<Map<String, Object>> select(Map<String, Object> params);

    long count(Map<String, Object> params);
}
