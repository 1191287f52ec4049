/*
 * Loads a WebHook definition from the classpath JSON file configs/{env}/{configFile} and checks
 * that it has an execute script. It then resolves placeholders in each source's conf, in the
 * string values of each extendMap, and in the script. A missing resource, a missing script and
 * read failures all surface as BadEventException.
 */
package com.synefen.tenant.data.etc.table.tasks.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.event.core.utils.PropertyUtils;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigDefinition;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigSourceDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * WebHook配置文件(JSON)解析; conf, extendMap的文本值以及script中的${NAME:默认值}由系统属性/环境变量替换
 */
public class HookConfigParseUtils {

    /**
     * 解析classpath中的configs/{env}/{configFile}
     *
     * @param env        环境
     * @param configFile 文件名
     * @return WebHook配置
     */
    public static WebHookConfigDefinition parse(String env, String configFile) {
        String resource = String.format("configs/%s/%s", env, configFile);
        try (InputStream stream = HookConfigParseUtils.class.getClassLoader().getResourceAsStream(resource)) {
            if (stream == null) {
                throw new BadEventException(String.format("找不到WebHook配置文件:%s", resource));
            }
            // Feature.OrderedField tells fastjson to keep object keys in the order they appear in
            // the file.
            WebHookConfigDefinition definition = JSON.parseObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8), WebHookConfigDefinition.class, Feature.OrderedField);
            if (definition == null || definition.getExecuteDefinition() == null || definition.getExecuteDefinition().getScript() == null) {
                throw new BadEventException(String.format("WebHook配置文件(%s)缺少executeDefinition.script", resource));
            }
            for (WebHookConfigSourceDefinition source : definition.getSources()) {
                source.setConf(PropertyUtils.resolvePlaceholders(source.getConf()));
                if (source.getExtendMap() != null) {
                    // Only String values are resolved; numbers, booleans and nested values pass
                    // through unchanged.
                    source.getExtendMap().replaceAll((key, value) -> value instanceof String ? PropertyUtils.resolvePlaceholders((String) value) : value);
                }
            }
            // The script is resolved only after the validation above, so it is known to be
            // non-null here.
            definition.getExecuteDefinition().setScript(PropertyUtils.resolvePlaceholders(definition.getExecuteDefinition().getScript()));
            return definition;
        } catch (IOException ex) {
            throw new BadEventException(String.format("读取WebHook配置文件(%s)发生异常", resource), ex);
        }
    }
}
