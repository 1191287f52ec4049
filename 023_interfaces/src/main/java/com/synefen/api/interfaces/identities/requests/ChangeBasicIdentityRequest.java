/*
 * Request holding a name, the old phone and the new telephone, with Lombok accessors.
 */
package com.synefen.api.interfaces.identities.requests;

import java.io.Serializable;

import lombok.Data;

/**
 * 修改账号的基本信息(姓名、手机号)
 */
@Data
public class ChangeBasicIdentityRequest implements Serializable {
    private String name;
    private String oldPhone;
    private String telephone;
}
