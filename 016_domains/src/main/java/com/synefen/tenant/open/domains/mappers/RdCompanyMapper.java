package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.criterias.CompanyAdvanceCriteria;
import com.synefen.tenant.open.domains.dtos.CompanyAdvanceDTO;
import com.synefen.tenant.open.domains.entities.RdCompanyEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 公司机构信息 Mapper 接口
 * </p>
 */
@Component
public interface RdCompanyMapper extends BaseMapper<RdCompanyEntity> {
    /**
     * 根据查询条件获取分页结果
     *
     * @param criteria 查询条件
     * @return 分页结果
     */
    Collection<CompanyAdvanceDTO> find(CompanyAdvanceCriteria criteria);

    /**
     * 获取总记录数
     *
     * @param criteria 查询条件
     * @return 总记录数
     */
    long count(CompanyAdvanceCriteria criteria);
}
