package com.synefen.tenant.bcx.domains.dtos;

import java.io.Serializable;

/// <summary>
/// 抽象DTO基类
/// </summary>
public abstract class AbstractDTO implements Serializable {

}
