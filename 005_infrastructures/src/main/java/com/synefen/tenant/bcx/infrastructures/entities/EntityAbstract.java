package com.synefen.tenant.bcx.infrastructures.entities;

import java.io.Serializable;

/**
 * 功能描述(Description.) <br>
 * <p>简单的基本抽象实体类，注意使用.</p>
 */
public abstract class EntityAbstract implements Serializable {
}
