/*
 * Holds the changes to one employee's record inside an organization, with Lombok generating a
 * getter for every field. The values are fixed at construction, and validate checks the required
 * ones and that the employee is not named as their own superior. The departIds collection is
 * stored as given, not copied.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.PersonStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 修改员工信息
 */
@Getter
public class UpdateEmployeeRequestCommand extends CommandAbstract {
    private final String organizationId;
    private final String id;
    /**
     * Not checked by validate; null and empty collections both pass.
     */
    private final Collection<String> departIds;
    private final String superiorId;
    private final Date hiredTime;
    private final String position;
    private final Date positiveDate;
    private final String interview;
    private final PersonStatus personStatus;
    private final String probation;
    private final Date planPositiveDate;
    /**
     * Kept as a string, so validate makes no numeric check on it.
     */
    private final String salary;

    public UpdateEmployeeRequestCommand(String organizationId, String id, Collection<String> departIds, String superiorId,
                                        Date hiredTime, String position, Date positiveDate, String interview,
                                        PersonStatus personStatus, String probation, Date planPositiveDate, String salary) {
        this.organizationId = organizationId;
        this.id = id;
        this.departIds = departIds;
        this.superiorId = superiorId;
        this.hiredTime = hiredTime;
        this.position = position;
        this.positiveDate = positiveDate;
        this.interview = interview;
        this.personStatus = personStatus;
        this.probation = probation;
        this.planPositiveDate = planPositiveDate;
        this.salary = salary;
    }

    public static UpdateEmployeeRequestCommand create(String organizationId, String id, Collection<String> departIds, String superiorId,
                                                      Date hiredTime, String position, Date positiveDate, String interview,
                                                      PersonStatus personStatus, String probation, Date planPositiveDate, String salary) {
        return new UpdateEmployeeRequestCommand(organizationId, id, departIds, superiorId, hiredTime, position,
                positiveDate, interview, personStatus, probation, planPositiveDate, salary);
    }

    /**
     * Runs the base checks, then checks the organization, the employee id and the hire date in
     * that order, throwing ArgumentTenantException at the first one that is missing.
     */
    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("职员不能为空");
        }
        if (this.getHiredTime() == null) {
            throw new ArgumentTenantException("入职日期不能为空");
        }
        // Calling equals on the id is safe here because the check above has already refused a null
        // or empty id. A null superiorId makes equals return false, so an employee with no
        // superior passes, while id "e1" with superiorId "e1" throws.
        if (this.getId().equals(this.getSuperiorId())) {
            throw new ArgumentTenantException("不能把自己设为上级");
        }
    }
}
