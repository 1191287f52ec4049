/*
 * Holds the filters for searching pages, with paging handed to the base criteria. Several filters
 * come in both a single and a collection form (id and ids, pageType and pageTypes, businessType
 * and businessTypes), so a caller can give one value or several. This class only carries the
 * values and applies no logic to them. Every value is final and set only through the constructor
 * or the create factory.
 */
package com.synefen.tenant.bcx.domains.repositories.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;

import java.util.Collection;
import java.util.List;

public class MetaPageSearchCriteria extends CriteriaAbstract {

    private final String id;
    private final List<String> ids;
    private final String projectId;
    private final String moduleId;
    private final String name;
    private final String slug;
    private final Collection<PageType> pageTypes;
    private final PageType pageType;
    private final Collection<PageBusinessType> businessTypes;
    private final PageBusinessType businessType;
    private final String tableName;
    private final Boolean enableBPMFlow;

    /**
     * There are fourteen parameters: id, then ids, then four Strings in a row. Argument order must
     * therefore match the field order exactly, because swapping projectId and moduleId still
     * compiles.
     */
    public MetaPageSearchCriteria(String id, List<String> ids, String projectId, String moduleId, String name, String slug,
                                  Collection<PageType> pageTypes, PageType pageType,
                                  Collection<PageBusinessType> businessTypes, PageBusinessType businessType,
                                  String tableName, Boolean enableBPMFlow, int pageIndex, int pageSize) {
        // Paging goes to the base class first. The remaining filters are stored by reference,
        // including the list and the collections.
        super(pageIndex, pageSize);
        this.id = id;
        this.ids = ids;
        this.projectId = projectId;
        this.moduleId = moduleId;
        this.name = name;
        this.slug = slug;
        this.pageTypes = pageTypes;
        this.pageType = pageType;
        this.businessTypes = businessTypes;
        this.businessType = businessType;
        this.tableName = tableName;
        this.enableBPMFlow = enableBPMFlow;
    }

    /**
     * Forwards every argument unchanged, in the same order, to the constructor.
     */
    public static MetaPageSearchCriteria create(String id, List<String> ids, String projectId, String moduleId, String name, String slug,
                                                Collection<PageType> pageTypes, PageType pageType,
                                                Collection<PageBusinessType> businessTypes, PageBusinessType businessType,
                                                String tableName, Boolean enableBPMFlow, int pageIndex, int pageSize) {
        return new MetaPageSearchCriteria(id, ids, projectId, moduleId, name, slug, pageTypes, pageType,
                businessTypes, businessType, tableName, enableBPMFlow, pageIndex, pageSize);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the caller's own list, not a copy.
     */
    public List<String> getIds() {
        return ids;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public Collection<PageType> getPageTypes() {
        return pageTypes;
    }

    public PageType getPageType() {
        return pageType;
    }

    public Collection<PageBusinessType> getBusinessTypes() {
        return businessTypes;
    }

    public PageBusinessType getBusinessType() {
        return businessType;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * A Boolean wrapper, so an unset filter (null) can be told apart from false.
     */
    public Boolean getEnableBPMFlow() {
        return enableBPMFlow;
    }
}
