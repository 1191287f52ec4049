/*
 * Immutable request that saves a new version of a page's structure: the page id, the form
 * structure JSON and the settings JSON. Both JSON values are plain strings stored as given;
 * nothing here parses or checks them.
 */
package com.synefen.tenant.bcx.domains.services.commands.pages;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

/**
 * 保存页面结构(新版本)
 */
public class SavePageFormJsonCommand extends CommandAbstract {
    /** 页面Id */
    private final String id;
    /** 表单的页面结构 */
    private final String formJson;
    /** 页面的设置(MetaPageStructureSettingSnapshot 结构) */
    private final String settingJson;

    public SavePageFormJsonCommand(String id, String formJson, String settingJson) {
        this.id = id;
        this.formJson = formJson;
        this.settingJson = settingJson;
    }

    public static SavePageFormJsonCommand create(String id, String formJson, String settingJson) {
        return new SavePageFormJsonCommand(id, formJson, settingJson);
    }

    public String getId() {
        return id;
    }

    public String getFormJson() {
        return formJson;
    }

    public String getSettingJson() {
        return settingJson;
    }
}
