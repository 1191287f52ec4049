/*
 * Groups proprietor organisation entries under one key. Each entry carries its own id and name
 * plus the id and name of its supervising department. The wrapper and the nested entry type both
 * keep final fields and are serializable. Each is built through a static create factory that only
 * calls its constructor.
 */
package com.synefen.tenant.open.domains.dtos;

import java.io.Serializable;
import java.util.Collection;

public class ProprietorOrgWrapContentDTO implements Serializable {
    private final String key;
    /**
     * Stored by reference, not copied; serializing the wrapper needs this collection's
     * implementation to be serializable too.
     */
    private final Collection<ProprietorOrgContentDTO> contents;

    public ProprietorOrgWrapContentDTO(String key, Collection<ProprietorOrgContentDTO> contents) {
        this.key = key;
        this.contents = contents;
    }

    public static ProprietorOrgWrapContentDTO create(String key, Collection<ProprietorOrgContentDTO> contents) {
        return new ProprietorOrgWrapContentDTO(key, contents);
    }

    public String getKey() {
        return key;
    }

    public Collection<ProprietorOrgContentDTO> getContents() {
        return contents;
    }

    /**
     * Static nested, so entries can be built without a wrapper instance and can be shared by
     * several keys.
     */
    public static class ProprietorOrgContentDTO implements Serializable {
        private final String id;
        private final String name;
        private final String superviseDepartId;
        private final String superviseDepartName;

        public ProprietorOrgContentDTO(String id, String name, String superviseDepartId, String superviseDepartName) {
            this.id = id;
            this.name = name;
            this.superviseDepartId = superviseDepartId;
            this.superviseDepartName = superviseDepartName;
        }

        public static ProprietorOrgContentDTO create(String id, String name, String superviseDepartId, String superviseDepartName) {
            return new ProprietorOrgContentDTO(id, name, superviseDepartId, superviseDepartName);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSuperviseDepartId() {
            return superviseDepartId;
        }

        public String getSuperviseDepartName() {
            return superviseDepartName;
        }
    }
}
