/*
 * Mutable Lombok @Data holder for a company's details and counts; hasLonLat is public, so it can
 * also be set directly.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

@Data
public class CompanyAdvanceDTO {
    private String id;
    private String name;
    private String legal;
    private String legalContact;
    private Long points;
    private int countOfDesk;
    private int countOfProject;
    public boolean hasLonLat;
    private String lonLat;
    private long countOfStation;
    private long countOfSecurityMan;

}
