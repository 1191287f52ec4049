/*
 * Holds the filter for searching projects: a single id or a list of ids, name, note, slug and an
 * enabled flag, plus paging handed to the base criteria. The values are final, set by the
 * constructor or the create factory, and returned unchanged by the getters.
 */
package com.synefen.tenant.bcx.domains.repositories.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

import java.util.List;

public class MetaProjectSearchCriteria extends CriteriaAbstract {

    private final String id;
    private final List<String> ids;
    private final String name;
    private final String note;
    private final String slug;
    private final Boolean enabled;

    /**
     * name, note and slug are consecutive Strings, so passing them in the wrong order still
     * compiles.
     */
    public MetaProjectSearchCriteria(String id, List<String> ids, String name, String note, String slug, Boolean enabled, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.id = id;
        this.ids = ids;
        this.name = name;
        this.note = note;
        this.slug = slug;
        this.enabled = enabled;
    }

    public static MetaProjectSearchCriteria create(String id, List<String> ids, String name, String note, String slug, Boolean enabled, int pageIndex, int pageSize) {
        return new MetaProjectSearchCriteria(id, ids, name, note, slug, enabled, pageIndex, pageSize);
    }

    public String getId() {
        return id;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * A nullable Boolean, unlike the primitive enabled column in MetaProjectEntity, so null stays
     * possible here.
     */
    public Boolean getEnabled() {
        return enabled;
    }
}
