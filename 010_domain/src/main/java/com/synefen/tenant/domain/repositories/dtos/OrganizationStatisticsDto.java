/*
 * Holds an organization's id and credit code together with its member count, which is narrowed
 * from Long to int.
 */
package com.synefen.tenant.domain.repositories.dtos;

import lombok.Data;

@Data
public class OrganizationStatisticsDto {

     private String orgId;
     private String unifySocialCreditCode;
    private int countOfMembers;

    public OrganizationStatisticsDto(String orgId, String unifySocialCreditCode, Long countOfUsers) {
        this.orgId = orgId;
        this.unifySocialCreditCode = unifySocialCreditCode;
        // Throws NullPointerException if countOfUsers is null.
        this.countOfMembers = countOfUsers.intValue();
    }
}
