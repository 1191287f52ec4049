package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.ConfigOfBillEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 账单计算配置项 Mapper 接口
 * </p>
 */
@Component
public interface ConfigOfBillMapper extends BaseMapper<ConfigOfBillEntity> {

}
