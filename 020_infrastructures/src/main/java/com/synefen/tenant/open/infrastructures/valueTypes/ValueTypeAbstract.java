/*
 * Empty serializable base type that both value types here extend.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import java.io.Serializable;

public abstract class ValueTypeAbstract implements Serializable {

}
