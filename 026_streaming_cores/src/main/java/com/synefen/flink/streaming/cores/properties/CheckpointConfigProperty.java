package com.synefen.flink.streaming.cores.properties;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.io.Serializable;

import org.apache.flink.api.java.utils.ParameterTool;

/**
 * Checkpoint相关配置
 */
@Getter
@AllArgsConstructor
public class CheckpointConfigProperty implements Serializable {

    /**
     * 启动参数(可包含Flink的端口/内存等配置)
     */
    private final ParameterTool argParameter;

    /**
     * checkpoint存储位置, 如: file:///data/checkpoints
     */
    private final String checkpointPath;
}
