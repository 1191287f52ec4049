/*
 * Resolves and creates a local directory under a configurable root for Flink storage such as
 * checkpoints.
 */
package com.synefen.flink.streaming.cores.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * 本地存储目录(checkpoint, 状态等)
 */
public class StorageUtil {

    /**
     * 根目录的系统属性, 默认为临时目录下的flink-storage
     */
    public static final String STORAGE_PATH_PROPERTY = "flink.storage.path";

    /**
     * 获取(并创建)根目录下的子目录
     *
     * @param name 子目录名称, 如: sql-webhook
     * @return 目录的绝对路径(以/分隔)
     */
    public static String getPath(String name) {
        // The root comes from the flink.storage.path property, or else from "flink-storage" inside
        // java.io.tmpdir. For example, "sql-webhook" gives /tmp/flink-storage/sql-webhook when
        // tmpdir is /tmp.
        String root = System.getProperty(STORAGE_PATH_PROPERTY,
                Paths.get(System.getProperty("java.io.tmpdir"), "flink-storage").toString());
        // normalize collapses "." and ".." segments in the name.
        Path path = Paths.get(root, name).toAbsolutePath().normalize();
        try {
            // Does nothing if the directory already exists. It also creates missing parent
            // directories.
            Files.createDirectories(path);
        } catch (IOException ex) {
            throw new UncheckedIOException(String.format("无法创建目录:%s", path), ex);
        }
        // Backslashes become slashes, so a Windows path such as C:\tmp\x is returned as C:/tmp/x.
        return path.toString().replace('\\', '/');
    }
}
