/*
 * Command base that turns failed parameter checks into a list of messages. The command can then
 * report validity and a joined error text instead of stopping at the first failure.
 */
package com.synefen.Infrastructures.commands;

import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * 命令基类; 逐项校验参数, 收集每项的错误信息而不中断(如批量导入的每一行)
 */
public abstract class CommandAbstract extends com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract {
    private final List<String> errors = new ArrayList<>();

    /**
     * 执行一项参数检查; 检查抛出的租户异常记为该命令的错误
     */
    public void checkParameter(Runnable check) {
        try {
            check.run();
        } catch (TenantExceptionAbstract ex) {
            this.addError(ex.getMessage());
        }
    }

    public void addError(String error) {
        this.errors.add(error);
    }

    /**
     * True only while no error has been added, so a fresh command is valid.
     */
    public boolean IsValid() {
        return this.errors.isEmpty();
    }

    /**
     * 全部错误信息(以;分隔); 没有错误时为null
     */
    public String getErrorResult() {
        // For example, errors "a" and "b" produce "a;b".
        return this.errors.isEmpty() ? null : String.join(";", this.errors);
    }
}
