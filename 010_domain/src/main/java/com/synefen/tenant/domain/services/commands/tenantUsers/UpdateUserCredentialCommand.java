/*
 * Mutable bean, set through Lombok setters, describing the replacement credential for the user
 * with the given id. It also carries flags for mobile origin and for whether real-name
 * verification must be checked. validate requires id, name, credential type and number, and
 * rejects a reversed validity range. Photos, address and certificate image stay optional.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 更换用户的证件
 */
@Getter
@Setter
public class UpdateUserCredentialCommand extends CommandAbstract {
    private String id;
    private String name;
    private CredentialType credentialType;
    private String number;
    private String headPhoto;
    private String frontPhoto;
    private String reversePhoto;
    private String address;
    private Date validDateFrom;
    private Date validDateTo;
    private String certificateImage;
    /**
     * 是否来自移动端
     */
    private boolean fromMobile;
    /**
     * 是否需要核验实名认证
     */
    private boolean checkAuthenticate;

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("Id不能为空");
        }
        if (!StringUtils.hasLength(this.getName())) {
            throw new ArgumentTenantException("姓名不能为空");
        }
        if (this.getCredentialType() == null) {
            throw new ArgumentTenantException("证件类型不能为空");
        }
        if (!StringUtils.hasLength(this.getNumber())) {
            throw new ArgumentTenantException("证件号码不能为空");
        }
        // The range check runs only when both dates are set. before is strict, so equal start and
        // end dates pass, and an open range with a null end is accepted.
        if (this.getValidDateFrom() != null && this.getValidDateTo() != null
                && this.getValidDateTo().before(this.getValidDateFrom())) {
            throw new ArgumentTenantException("证件有效期截止日期不能早于起始日期");
        }
    }
}
