/*
 * Static metamodel for RdCommunityUserDocument: its class initializer resolves the four declared
 * fields by reflection and wraps them as search-field descriptors for Redis OM queries.
 * tenantUserId, superviseDepartId and id are tag fields marked indexed, matching their @Indexed
 * annotations, while superviseDepartName is a non-indexed text field that is stored but cannot be
 * filtered on.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.TextTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField;

import java.lang.reflect.Field;

public final class RdCommunityUserDocument$ {
    public static Field tenantUserId;
    public static Field superviseDepartName;
    public static Field superviseDepartId;
    public static Field id;
    public static TextTagField<RdCommunityUserDocument, String> TENANT_USER_ID;
    public static NonIndexedTextField<RdCommunityUserDocument, String> SUPERVISE_DEPART_NAME;
    public static TextTagField<RdCommunityUserDocument, String> SUPERVISE_DEPART_ID;
    public static TextTagField<RdCommunityUserDocument, String> ID;
    public static MetamodelField<RdCommunityUserDocument, String> _KEY;

    static {
        try {
            // Each lookup name must equal a field name in RdCommunityUserDocument; a mismatch
            // throws NoSuchFieldException, which is only printed, leaving that static and all
            // later ones null.
            tenantUserId = RdCommunityUserDocument.class.getDeclaredField("tenantUserId");
            superviseDepartName = RdCommunityUserDocument.class.getDeclaredField("superviseDepartName");
            superviseDepartId = RdCommunityUserDocument.class.getDeclaredField("superviseDepartId");
            id = RdCommunityUserDocument.class.getDeclaredField("id");
            TENANT_USER_ID = new TextTagField(new SearchFieldAccessor("tenantUserId", new Field[]{tenantUserId}), true);
            SUPERVISE_DEPART_NAME = new NonIndexedTextField(new SearchFieldAccessor("superviseDepartName", new Field[]{superviseDepartName}), false);
            SUPERVISE_DEPART_ID = new TextTagField(new SearchFieldAccessor("superviseDepartId", new Field[]{superviseDepartId}), true);
            ID = new TextTagField(new SearchFieldAccessor("id", new Field[]{id}), true);
            // _KEY points at the stored __key rather than any Java field.
            _KEY = new MetamodelField("__key", String.class, true);
        } catch (NoSuchFieldException e) {
            System.err.println(e.getMessage());
        } catch (SecurityException e) {
            System.err.println(e.getMessage());
        }

    }
}
