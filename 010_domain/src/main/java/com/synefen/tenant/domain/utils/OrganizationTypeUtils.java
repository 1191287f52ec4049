/*
 * Spring component that turns industry and institutional type codes into their names by looking
 * each code up in its own repository. Only rows whose isDeleted value is 0 are matched. Both
 * methods follow one pattern: a null or empty code, or a code with no matching row, yields an
 * empty string instead of null, so callers can use the result directly.
 */
package com.synefen.tenant.domain.utils;

import com.synefen.tenant.domain.entities.SysIndustryTypeEntity;
import com.synefen.tenant.domain.entities.SysInstitutionalTypeEntity;
import com.synefen.tenant.domain.repositories.SysIndustryTypeRepository;
import com.synefen.tenant.domain.repositories.SysInstitutionalTypeRepository;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class OrganizationTypeUtils {
    private final SysIndustryTypeRepository sysIndustryTypeRepository;
    private final SysInstitutionalTypeRepository sysInstitutionalTypeRepository;

    public OrganizationTypeUtils(SysIndustryTypeRepository sysIndustryTypeRepository,
                                SysInstitutionalTypeRepository sysInstitutionalTypeRepository) {
        this.sysIndustryTypeRepository = sysIndustryTypeRepository;
        this.sysInstitutionalTypeRepository = sysInstitutionalTypeRepository;
    }

    /**
     * 行业代码值转中文名称.
     */
    public String industryCodeOutOfName(final String code) {
        // hasLength is false for both null and "", so the repository is only queried with a
        // non-empty code.
        if(!StringUtils.hasLength(code))    {
            return "";
        }
        SysIndustryTypeEntity industryType = sysIndustryTypeRepository.findByCodeAndIsDeleted(code,0);
        if(industryType != null)    {
            return industryType.getName();
        }
        return "";
    }

    /**
     * 机构代码值转中文名称.
     */
    public String institutionalCodeOutOfName(final String code) {
        if(!StringUtils.hasLength(code))    {
            return "";
        }
        // The same 0 filter applies here, so a code whose only row has another isDeleted value
        // also resolves to "".
        SysInstitutionalTypeEntity institutionalType = sysInstitutionalTypeRepository.findByCodeAndIsDeleted(code, 0);
        if(institutionalType != null)    {
            return institutionalType.getName();
        }
        return "";
    }
}
