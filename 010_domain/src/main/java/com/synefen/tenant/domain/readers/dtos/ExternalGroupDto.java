/*
 * Immutable pair of an external group id and its principalId, both set once by the constructor and
 * read through getters.
 */
package com.synefen.tenant.domain.readers.dtos;

public class ExternalGroupDto {
    private final String id;
    private final String principalId;

    public ExternalGroupDto(String id, String principalId) {
        this.id = id;
        this.principalId = principalId;
    }

    public String getId() {
        return id;
    }

    public String getPrincipalId() {
        return principalId;
    }
}
