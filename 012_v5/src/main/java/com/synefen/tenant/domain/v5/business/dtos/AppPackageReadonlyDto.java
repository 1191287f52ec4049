package com.synefen.tenant.domain.v5.business.dtos;

import java.io.Serializable;

/**
 * 应用安装包设置(只读)
 */
public class AppPackageReadonlyDto implements Serializable {
}
