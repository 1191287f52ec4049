/*
 * Empty abstract base that only marks subclasses as Serializable.
 */
package com.synefen.tenant.bcx.infrastructures.flinks;

import java.io.Serializable;

public abstract class FlinkDefinitionAbstract implements Serializable {

}
