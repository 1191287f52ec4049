/*
 * Command to update a tenant user's name and telephone, identified by id. Its validate method
 * applies a telephone rule that depends on whether the phone number also serves as the login name.
 * It adds a validate overload that takes that flag, and the caller must invoke it explicitly.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.Infrastructures.validations.TelephoneValidator;

import org.springframework.util.StringUtils;

public class UpdateBasicTenantUserCommand extends CommandAbstract {

    private final String id;
    private final String name;
    private final String telephone;

    public UpdateBasicTenantUserCommand(String id, String name, String telephone) {
        this.name = name;
        this.telephone = telephone;
        this.id = id;
    }

    public static UpdateBasicTenantUserCommand create(String id,
                                                      String name, String telephone) {
        return new UpdateBasicTenantUserCommand(id, name, telephone);
    }

    /**
     * Uses Spring's StringUtils.hasLength, so whitespace-only values such as " " pass, unlike the
     * isBlank checks in the platform commands.
     */
    public void validate(boolean isRequiredPhoneAsLoginName) {
        if (!StringUtils.hasLength(getId())){
            throw new ArgumentTenantException("Id不能为空");
        }
        if (!StringUtils.hasLength(getName())){
            throw new ArgumentTenantException("姓名不能为空");
        }
        // With the flag true, the telephone is treated as a free-form account name: it must be
        // non-empty and at most 30 characters, so a 31-character string fails. With the flag
        // false, it must be non-empty and pass TelephoneValidator.
        if (isRequiredPhoneAsLoginName) {
            if (!StringUtils.hasLength(getTelephone())){
                throw new ArgumentTenantException("账号不能为空");
            }
            if (getTelephone() != null && getTelephone().length() > 30){
                throw new ArgumentTenantException("账号长度不能超过三十位");
            }
        }else {
            if (!StringUtils.hasLength(getTelephone())){
                throw new ArgumentTenantException("手机不能为空");
            }
            if (!TelephoneValidator.checkIsValid(getTelephone())){
                throw new ArgumentTenantException("手机格式不正确");
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }
}
