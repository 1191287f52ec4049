/*
 * Response describing a company's license: its name, legal person, phone, registered capital,
 * certificate number, address, location, issue date and scope type. Equality ignores
 * ResponseAbstract fields. The static create factory takes every field in declaration order, so
 * reordering fields changes its parameters.
 */
package com.synefen.api.interfaces.tenants.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 企业的(保安服务)许可证信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor(staticName = "create")
public class CompanyCredentialResponse extends ResponseAbstract {
    private String comName;
    private String legalPerson;
    private String tel;
    private String registeredMoney;
    private String cerNo;
    private String address;
    private String location;
    private Date cerDate;
    private String securityScopeType;
}
