/*
 * Template for Flink jobs: subclasses implement coreExecute and may override the two no-op hooks.
 * Because execute is final, every job runs the same sequence of beforeExecute, then coreExecute,
 * then afterExecute.
 */
package com.synefen.event.core;

/**
 * Flink的任务抽象类，所有的Flink任务均继承该抽象类
 */
public abstract class FlinkJobAbstract {

    /**
     * 执行Flink的任务
     *
     * @throws Exception 异常
     */
    public final void execute() throws Exception {
        try {
            this.beforeExecute();
            this.coreExecute();
        } finally {
            // Runs even when beforeExecute or coreExecute throws. If afterExecute itself throws,
            // that exception replaces the original one.
            this.afterExecute();
        }
    }

    /**
     * 核心执行之前调用的方法
     */
    protected void beforeExecute() {
    }

    /**
     * 执行结束后调用的方法（无论是否发生异常）
     */
    protected void afterExecute() {
    }

    /**
     * 核心执行
     *
     * @throws Exception 执行异常
     */
    protected abstract void coreExecute() throws Exception;
}
