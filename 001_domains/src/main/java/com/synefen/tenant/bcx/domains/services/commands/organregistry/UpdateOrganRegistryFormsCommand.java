/*
 * Mutable command that holds the full set of values for updating a registry form, from region and
 * type codes to form and setting JSON, page type and flow flags. Lombok @Data generates getters,
 * setters, equals, hashCode and toString, and create fills a new instance through those setters.
 * validate then requires an id and rejects a name that is given but blank.
 */
package com.synefen.tenant.bcx.domains.services.commands.organregistry;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import lombok.Data;

/**
 * 更新ORGAN设立登记表单命令
 */
@Data
public class UpdateOrganRegistryFormsCommand extends CommandAbstract {
    private String id;
    private String institutionalTypeCode;
    private String industryTypeCode;
    private String regionCode;
    private String pageId;
    private String name;
    private String note;
    private String formJson;
    private String slug;
    private String logo;
    private PageType pageType;
    private PageBusinessType businessType;
    private String tableName;
    private Boolean enableBPMFlow;
    private Boolean enableAnonymousAccess;
    private String settingJson;

    /**
     * The sixteen arguments map one to one onto the fields in declaration order; nothing is
     * checked here, so call validate afterwards to reject a missing id.
     */
    public static UpdateOrganRegistryFormsCommand create(
            final String id,
            final String institutionalTypeCode,
            final String industryTypeCode,
            final String regionCode,
            final String pageId,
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
        // The no-argument constructor exists because no field is final and no other constructor is
        // declared.
        final UpdateOrganRegistryFormsCommand command = new UpdateOrganRegistryFormsCommand();
        command.setId(id);
        command.setInstitutionalTypeCode(institutionalTypeCode);
        command.setIndustryTypeCode(industryTypeCode);
        command.setRegionCode(regionCode);
        command.setPageId(pageId);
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

    @Override
    public void validate() {
        if (id == null || id.trim().isEmpty()) {
            throw new IllegalArgumentException("ID不能为空");
        }
        // A null name passes, so name can be left unset, but a blank one such as "   " is
        // rejected; unlike id, name is checked only when it is given.
        if (name != null && name.trim().isEmpty()) {
            throw new IllegalArgumentException("表单名称不能为空字符串");
        }
    }
}
