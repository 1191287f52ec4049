/*
 * Base for commands; validate does nothing unless a subclass overrides it.
 */
package com.synefen.tenant.bcx.infrastructures.commands;

public abstract class CommandAbstract {
    public void validate() {
    }
}
