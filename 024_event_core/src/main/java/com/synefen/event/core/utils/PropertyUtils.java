/*
 * Loads a classpath properties file into the JVM-wide system properties and expands ${NAME} and
 * ${NAME:default} placeholders in its values. Values already set as system properties win over the
 * file. Because the result is the shared System properties object, later System.getProperty calls
 * anywhere in the process see the loaded values.
 */
package com.synefen.event.core.utils;

import com.synefen.event.core.exceptions.BadEventException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.springframework.util.PropertyPlaceholderHelper;

/**
 * 配置文件工具
 */
public class PropertyUtils {

    /**
     * Uses "${" and "}" as delimiters and ":" to separate a default value. The final false makes
     * an unresolvable placeholder raise IllegalArgumentException rather than stay in the text.
     */
    private static final PropertyPlaceholderHelper PLACEHOLDER_HELPER = new PropertyPlaceholderHelper("${", "}", ":", false);

    /**
     * 从classpath中加载配置文件到系统属性(System.getProperties())中:
     * 已经存在的系统属性(如启动参数-Dkey=value)优先; 值中的${NAME:默认值}见resolvePlaceholders
     *
     * @param propertyFile classpath中的文件, 如: configs/test/db.properties
     * @return 系统属性
     */
    public static Properties loadProperties(String propertyFile) {
        // This is the live System properties object, not a copy, so the changes below affect the
        // whole process.
        Properties properties = System.getProperties();
        ClassLoader classLoader = PropertyUtils.class.getClassLoader();
        try (InputStream coreStream = classLoader.getResourceAsStream(propertyFile)) {
            if (coreStream == null) {
                // A missing resource is reported as an unchecked BadEventException rather than a
                // null result.
                throw new BadEventException(String.format("找不到配置文件:%s", propertyFile));
            }
            Properties fileProperties = new Properties();
            // The file is read as UTF-8, so non-ASCII values load correctly, unlike
            // Properties.load on a stream, which assumes ISO-8859-1.
            try (Reader reader = new InputStreamReader(coreStream, StandardCharsets.UTF_8)) {
                fileProperties.load(reader);
            }
            for (String key : fileProperties.stringPropertyNames()) {
                // Any key that is already set keeps its value. For example, starting with
                // -Dredis.port=7000 overrides redis.port from the file.
                if (properties.getProperty(key) == null) {
                    properties.setProperty(key, resolvePlaceholders(fileProperties.getProperty(key)));
                }
            }
        } catch (IOException ex) {
            throw new BadEventException(String.format("加载配置文件(%s)发生异常", propertyFile), ex);
        }
        return properties;
    }

    /**
     * 替换文本中的${NAME}或${NAME:默认值}: 依次取系统属性NAME, 环境变量NAME, 默认值; 都没有时抛出异常
     *
     * @param text 文本, 如: jdbc:mysql://${DB_HOST:127.0.0.1}:${DB_PORT:3306}/db
     * @return 替换后的文本
     */
    public static String resolvePlaceholders(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A name is looked up as a system property first and then as an environment variable.
            // For example, "${DB_PORT:3306}" gives "3306" only when neither exists.
            return PLACEHOLDER_HELPER.replacePlaceholders(text, name -> {
                String value = System.getProperty(name);
                return value != null ? value : System.getenv(name);
            });
        } catch (IllegalArgumentException ex) {
            // Converts an unresolved placeholder into BadEventException, keeping Spring's message.
            throw new BadEventException(ex.getMessage(), ex);
        }
    }
}
