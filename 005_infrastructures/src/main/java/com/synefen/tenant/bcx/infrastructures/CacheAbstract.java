package com.synefen.tenant.bcx.infrastructures;

import java.io.Serializable;

/**
 * 缓存的抽象对象
 */
public abstract class CacheAbstract implements Serializable {
}
