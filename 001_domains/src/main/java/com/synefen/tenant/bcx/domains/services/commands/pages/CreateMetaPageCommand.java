/*
 * Mutable request for creating a page inside a module, with Lombok @Data generating accessors,
 * equals, hashCode and toString. Values are filled through the static create, which routes all
 * fourteen arguments through assign. UpdateMetaPageCommand extends this class and reuses assign,
 * so both commands set the shared fields the same way.
 */
package com.synefen.tenant.bcx.domains.services.commands.pages;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import lombok.Data;

import java.sql.Timestamp;

/**
 * 创建页面
 */
@Data
public class CreateMetaPageCommand extends CommandAbstract {
    private String moduleId;
    private String name;
    private String note;
    private String formJson;
    private String slug;
    private String logo;
    private PageType pageType;
    private PageBusinessType businessType;
    private String tableName;
    /**
     * Primitive flags: they default to false and can never be null, unlike the boxed flags on the
     * registry form command.
     */
    private boolean enableBPMFlow;
    private boolean enableAnonymousAccess;
    private String settingJson;
    /**
     * Stored as given; nothing here checks that beginTime comes before endTime.
     */
    private Timestamp beginTime;
    private Timestamp endTime;

    /**
     * Factory that builds an empty command and fills it through assign; it adds no validation or
     * defaults.
     */
    public static CreateMetaPageCommand create(
            final String moduleId,
            final String name,
            final String note,
            final String formJson,
            final String slug,
            final String logo,
            final PageType pageType,
            final PageBusinessType businessType,
            final String tableName,
            final boolean enableBPMFlow,
            final boolean enableAnonymousAccess,
            final String settingJson,
            final Timestamp beginTime,
            final Timestamp endTime) {
        final CreateMetaPageCommand command = new CreateMetaPageCommand();
        command.assign(moduleId, name, note, formJson, slug, logo, pageType, businessType, tableName,
                enableBPMFlow, enableAnonymousAccess, settingJson, beginTime, endTime);
        return command;
    }

    /**
     * Protected so subclasses can populate the inherited fields through one shared path. It calls
     * the Lombok setters in field order and overwrites any value already set.
     */
    protected void assign(final String moduleId,
                          final String name,
                          final String note,
                          final String formJson,
                          final String slug,
                          final String logo,
                          final PageType pageType,
                          final PageBusinessType businessType,
                          final String tableName,
                          final boolean enableBPMFlow,
                          final boolean enableAnonymousAccess,
                          final String settingJson,
                          final Timestamp beginTime,
                          final Timestamp endTime) {
        this.setModuleId(moduleId);
        this.setName(name);
        this.setNote(note);
        this.setFormJson(formJson);
        this.setSlug(slug);
        this.setLogo(logo);
        this.setPageType(pageType);
        this.setBusinessType(businessType);
        this.setTableName(tableName);
        this.setEnableBPMFlow(enableBPMFlow);
        this.setEnableAnonymousAccess(enableAnonymousAccess);
        this.setSettingJson(settingJson);
        this.setBeginTime(beginTime);
        this.setEndTime(endTime);
    }
}
