package com.synefen.event.core.utils;

import com.synefen.event.core.exceptions.BadEventException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 配置文件工具
 */
public class PropertyUtils {

    /**
     * 从classpath中加载配置文件到系统属性(System.getProperties())中
     *
     * @param propertyFile classpath中的文件, 如: configs/test/db.properties
     * @return 系统属性
     */
    public static Properties loadProperties(String propertyFile) {
        Properties properties = System.getProperties();
        ClassLoader classLoader = PropertyUtils.class.getClassLoader();
        try (InputStream coreStream = classLoader.getResourceAsStream(propertyFile)) {
            if (coreStream == null) {
                throw new BadEventException(String.format("找不到配置文件:%s", propertyFile));
            }
            try (Reader reader = new InputStreamReader(coreStream, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
        } catch (IOException ex) {
            throw new BadEventException(String.format("加载配置文件(%s)发生异常", propertyFile), ex);
        }
        return properties;
    }
}
