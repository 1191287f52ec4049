/*
 * Hand-written metamodel for RdProjectDocument that exposes query fields for name, organization
 * and supervising department. A static block looks the three fields up by reflection and wraps
 * each one in a Redis OM field object that search-stream filters can use.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.TextField;
import com.redis.om.spring.metamodel.indexed.TextTagField;

import java.lang.reflect.Field;

/**
 * RdProjectDocument 的查询字段(搜索项目时使用的部分)
 */
public final class RdProjectDocument$ {
    public static Field name;
    public static Field organizationId;
    public static Field superviseDepartId;
    public static TextField<RdProjectDocument, String> NAME;
    public static TextTagField<RdProjectDocument, String> ORGANIZATION_ID;
    public static TextTagField<RdProjectDocument, String> SUPERVISE_DEPART_ID;

    static {
        try {
            name = RdProjectDocument.class.getDeclaredField("name");
            organizationId = RdProjectDocument.class.getDeclaredField("organizationId");
            superviseDepartId = RdProjectDocument.class.getDeclaredField("superviseDepartId");
            // The name is wrapped as a full-text field, while both ids become tag-style fields.
            NAME = new TextField(new SearchFieldAccessor("name", new Field[]{name}), true);
            ORGANIZATION_ID = new TextTagField(new SearchFieldAccessor("organizationId", new Field[]{organizationId}), true);
            SUPERVISE_DEPART_ID = new TextTagField(new SearchFieldAccessor("superviseDepartId", new Field[]{superviseDepartId}), true);
        } catch (NoSuchFieldException | SecurityException e) {
            // When a field is missing the error is only printed, so any constant not yet assigned
            // stays null.
            System.err.println(e.getMessage());
        }
    }
}
