/*
 * Carries the fields for creating a page setting plus the id of the setting to change.
 * MetaPageSettingServiceImpl loads the setting by this id and throws NoFoundTenantException when
 * it is absent. It then applies the inherited fields through the same change call used on
 * creation.
 */
package com.synefen.tenant.bcx.domains.services.commands.pageSettings;

import com.synefen.tenant.bcx.infrastructures.enums.MetaPageSettingType;

public class UpdatePageSettingCommand extends CreatePageSettingCommand {
    private final String id;

    public UpdatePageSettingCommand(String id, String name, String identity, String jsonConfig, String note,
                                    MetaPageSettingType settingType, String condition, boolean isEnabled) {
        super(name, identity, jsonConfig, note, settingType, condition, isEnabled);
        this.id = id;
    }

    public static UpdatePageSettingCommand create(String id, String name, String identity, String jsonConfig, String note, MetaPageSettingType settingType, String condition, boolean isEnabled) {
        return new UpdatePageSettingCommand(id, name, identity, jsonConfig, note, settingType, condition, isEnabled);
    }

    public String getId() {
        return this.id;
    }
}
