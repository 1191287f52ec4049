/*
 * Immutable request describing a page setting to create: name, identity, a JSON configuration
 * string, note, setting type, a condition string and an enabled flag. All values are fixed in the
 * constructor and exposed through getters only, with no validation here.
 */
package com.synefen.tenant.bcx.domains.services.commands.pageSettings;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.MetaPageSettingType;

public class CreatePageSettingCommand extends CommandAbstract {
    private final String name;
    private final String identity;
    private final String jsonConfig;
    private final String note;
    private final MetaPageSettingType settingType;
    private final String condition;
    private final boolean enabled;

    /**
     * The parameter isEnabled is stored in the field enabled and read back through isEnabled(); it
     * is primitive, so it can never be null.
     */
    public CreatePageSettingCommand(String name, String identity, String jsonConfig, String note,
                                    MetaPageSettingType settingType, String condition, boolean isEnabled) {
        this.name = name;
        this.identity = identity;
        this.jsonConfig = jsonConfig;
        this.note = note;
        this.settingType = settingType;
        this.condition = condition;
        this.enabled = isEnabled;
    }

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return identity;
    }

    public String getJsonConfig() {
        return jsonConfig;
    }

    public String getNote() {
        return note;
    }

    public MetaPageSettingType getSettingType() {
        return settingType;
    }

    public String getCondition() {
        return condition;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
