package com.synefen.tenant.bcx.infrastructures.commands.results;

import java.io.Serializable;

/**
 * 命令的结果<br>
 *
 */
public abstract class CommandResultAbstract implements Serializable {
}
