package com.synefen.Infrastructures.entities;

/**
 * 业务操作类实体的基类
 */
public abstract class OpEntityAbstract extends EntityAbstract {
}
