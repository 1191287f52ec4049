/*
 * Domain event raised with the saved employee as its data. It also carries the employee's
 * telephone and a flag saying whether that telephone is the login name, and all values are fixed
 * at construction.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.tenant.domain.entities.EmployeeEntity;

/**
 * 员工(保存之后)已创建
 */
public class EmployeeAfterCreatedEvent extends DomainEventAbstract<EmployeeEntity> {
    /**
     * 员工的手机号
     */
    private final String telephone;
    /**
     * 是否以手机号作为登录名
     */
    private final boolean usePhone;

    public EmployeeAfterCreatedEvent(EmployeeEntity data, String telephone, boolean usePhone) {
        // The employee reaches handlers as the base event's data, while telephone and usePhone
        // live only in this subclass.
        super(data);
        this.telephone = telephone;
        this.usePhone = usePhone;
    }

    public static EmployeeAfterCreatedEvent create(EmployeeEntity employee, String telephone, boolean usePhone) {
        return new EmployeeAfterCreatedEvent(employee, telephone, usePhone);
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isUsePhone() {
        return usePhone;
    }
}
