package com.synefen.flink.streaming.cores.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StorageUtilTest {

    @Test
    void pathIsACreatedDirectoryThatFlinkResolvesAsFileUri(@TempDir Path root) {
        // The property is set for the whole process, so the finally block clears it and later
        // tests do not see this temporary root.
        System.setProperty(StorageUtil.STORAGE_PATH_PROPERTY, root.toString());
        try {
            String path = StorageUtil.getPath("sql-webhook-state");

            assertTrue(new File(path).isDirectory());
            assertEquals(root.resolve("sql-webhook-state").toString(), path);
            // callers prefix the path with file:///
            org.apache.flink.core.fs.Path flinkPath = new org.apache.flink.core.fs.Path(String.format("file:///%s", path));
            assertEquals("file", flinkPath.toUri().getScheme());
            assertEquals(path, flinkPath.toUri().getPath());
        } finally {
            System.clearProperty(StorageUtil.STORAGE_PATH_PROPERTY);
        }
    }
}
