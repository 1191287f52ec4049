/*
 * Response for a qualification certificate: holder name, identity number, issuing authority,
 * certificate number, photo and date. The static create factory takes all six fields in
 * declaration order. Equality ignores superclass fields.
 */
package com.synefen.api.interfaces.tenants.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 资格证书
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor(staticName = "create")
public class QualificationCredentialResponse extends ResponseAbstract {
    private String name;
    private String idnum;
    /**
     * 发证机关
     */
    private String orgName;
    private String cerNo;
    private String photo;
    private Date cerDate;
}
