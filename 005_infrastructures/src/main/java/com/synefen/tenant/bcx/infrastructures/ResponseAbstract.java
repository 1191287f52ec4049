package com.synefen.tenant.bcx.infrastructures;

import java.io.Serializable;

/**
 * 响应数据封装
 */
public abstract class ResponseAbstract implements Serializable {
}
