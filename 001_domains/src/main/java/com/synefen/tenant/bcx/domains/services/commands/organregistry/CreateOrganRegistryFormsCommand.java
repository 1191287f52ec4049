/*
 * Mutable request for creating a registration form page, with Lombok @Data generating getters,
 * setters, equals, hashCode and toString. The static create fills the fourteen page fields in one
 * call. It leaves the three reference fields below null, so they must be set afterwards through
 * their setters.
 */
package com.synefen.tenant.bcx.domains.services.commands.organregistry;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import lombok.Data;

/**
 * 创建ORGAN设立登记表单命令
 */
@Data
public class CreateOrganRegistryFormsCommand extends CommandAbstract {
    private String institutionalTypeCode;
    private String industryTypeCode;
    private String regionCode;
    private String name;
    private String note;
    private String formJson;
    private String slug;
    private String logo;
    private PageType pageType;
    private PageBusinessType businessType;
    private String tableName;
    /**
     * Boxed Boolean, unlike the primitive flags on CreateMetaPageCommand, so these two flags can
     * be null when they are not supplied.
     */
    private Boolean enableBPMFlow;
    private Boolean enableAnonymousAccess;
    private String settingJson;

    /** 以下由上下文填充 */
    private MetaCreatorReferenceType referenceType;
    private String referenceNumber;
    private String creatorId;

    /**
     * Builds the command through the no-argument constructor and setters, copying each argument
     * unchanged with no validation; null arguments stay null.
     */
    public static CreateOrganRegistryFormsCommand create(
            final String institutionalTypeCode,
            final String industryTypeCode,
            final String regionCode,
            final String name,
            final String note,
            final String formJson,
            final String slug,
            final String logo,
            final PageType pageType,
            final PageBusinessType businessType,
            final String tableName,
            final Boolean enableBPMFlow,
            final Boolean enableAnonymousAccess,
            final String settingJson) {
        final CreateOrganRegistryFormsCommand command = new CreateOrganRegistryFormsCommand();
        command.setInstitutionalTypeCode(institutionalTypeCode);
        command.setIndustryTypeCode(industryTypeCode);
        command.setRegionCode(regionCode);
        command.setName(name);
        command.setNote(note);
        command.setFormJson(formJson);
        command.setSlug(slug);
        command.setLogo(logo);
        command.setPageType(pageType);
        command.setBusinessType(businessType);
        command.setTableName(tableName);
        command.setEnableBPMFlow(enableBPMFlow);
        command.setEnableAnonymousAccess(enableAnonymousAccess);
        command.setSettingJson(settingJson);
        return command;
    }
}
