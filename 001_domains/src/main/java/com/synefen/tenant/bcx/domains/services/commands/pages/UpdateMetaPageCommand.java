/*
 * Update request for a page: it inherits every field of CreateMetaPageCommand and adds the id of
 * the page to change. @EqualsAndHashCode(callSuper = true) makes equality compare the inherited
 * fields as well as id.
 */
package com.synefen.tenant.bcx.domains.services.commands.pages;

import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;

/**
 * 更新页面
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UpdateMetaPageCommand extends CreateMetaPageCommand {
    private String id;

    /**
     * Sets the id first, then fills the inherited fields through the shared assign, so create and
     * update commands are populated identically.
     */
    public static UpdateMetaPageCommand create(
            final String id,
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
        final UpdateMetaPageCommand command = new UpdateMetaPageCommand();
        command.setId(id);
        command.assign(moduleId, name, note, formJson, slug, logo, pageType, businessType, tableName,
                enableBPMFlow, enableAnonymousAccess, settingJson, beginTime, endTime);
        return command;
    }
}
