/*
 * Read-only company summary holding an id, a name and a credit code, all set once in the
 * constructor.
 */
package com.synefen.tenant.domain.readers.dtos;

public class CompanyDto {
    private final String id;
    private final String name;
    /**
     * 统一社会信用代码
     */
    private final String unifySocialCreditCode;

    /**
     * Values are stored as given, and none is checked for null.
     */
    public CompanyDto(String id, String name, String unifySocialCreditCode) {
        this.id = id;
        this.name = name;
        this.unifySocialCreditCode = unifySocialCreditCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnifySocialCreditCode() {
        return unifySocialCreditCode;
    }
}
