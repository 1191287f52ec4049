/*
 * Empty serializable base class for the value type classes.
 */
package com.synefen.tenant.bcx.infrastructures.valueTypes;

import java.io.Serializable;

public abstract class ValueTypeAbstract implements Serializable {
}
