/*
 * Describes edits to a user's personal profile. The constructor takes only the id; every field, id
 * included, can also be changed through Lombok setters and is read through Lombok getters.
 * validate checks the id and the two values that have a range, and leaves all other fields free.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.api.interfaces.tenants.requests.organizations.LocationRequest;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 修改用户的个人资料
 */
@Getter
@Setter
public class UpdateTenantUserCommand extends CommandAbstract {
    private String id;
    private Sex sex;
    private String nation;
    private String diseasesHistory;
    private Integer workYear;
    private String politicsStatus;
    private String stature;
    private String militaryStatus;
    private Date birthdate;
    private String education;
    private String householdType;
    private String nativePlace;
    private String maritalStatus;
    private String emergencyContact;
    private String emergencyPhone;
    private String licenseLevel;
    private String email;
    /**
     * 现居地
     */
    private LocationRequest placeOfNow;

    public UpdateTenantUserCommand(String id) {
        this.id = id;
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("Id不能为空");
        }
        // Zero years passes; only a value below zero is refused, and null skips the check.
        if (this.getWorkYear() != null && this.getWorkYear() < 0) {
            throw new ArgumentTenantException("工作年限不能为负数");
        }
        // The birthdate is compared with the current instant, not the start of the day. A birth
        // time later today is refused, while any earlier moment passes.
        if (this.getBirthdate() != null && this.getBirthdate().after(new Date())) {
            throw new ArgumentTenantException("出生日期不能晚于今天");
        }
    }
}
