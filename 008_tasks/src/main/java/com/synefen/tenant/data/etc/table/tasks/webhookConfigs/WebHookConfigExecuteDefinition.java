package com.synefen.tenant.data.etc.table.tasks.webhookConfigs;

import lombok.Data;

/**
 * WebHook执行的脚本
 */
@Data
public class WebHookConfigExecuteDefinition {

    /**
     * 有HttpSink时为查询语句(SELECT), 否则为任意可执行的语句(如INSERT INTO)
     */
    private String script;
}
