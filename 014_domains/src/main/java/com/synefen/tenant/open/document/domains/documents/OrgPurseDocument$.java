/*
 * Static metamodel for OrgPurseDocument: its class initializer looks up the document's fields by
 * reflection and wraps each in a typed search-field descriptor that Redis OM query code can
 * reference. Only id is marked indexed, in line with its @Indexed annotation; points, fADT and
 * dispatchable are stored but not searchable.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.TextTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedBooleanField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField;

import java.lang.reflect.Field;

public final class OrgPurseDocument$ {
    public static Field points;
    public static Field fADT;
    public static Field id;
    public static Field dispatchable;
    public static NonIndexedNumericField<OrgPurseDocument, Long> POINTS;
    public static NonIndexedBooleanField<OrgPurseDocument, Boolean> F_ADT;
    public static TextTagField<OrgPurseDocument, String> ID;
    public static NonIndexedBooleanField<OrgPurseDocument, Boolean> DISPATCHABLE;
    public static MetamodelField<OrgPurseDocument, String> _KEY;

    static {
        try {
            // These name strings must match the declared field names in OrgPurseDocument; if one
            // is renamed, getDeclaredField throws, the catch only prints the message, and every
            // static assigned after that point stays null.
            points = OrgPurseDocument.class.getDeclaredField("points");
            fADT = OrgPurseDocument.class.getDeclaredField("fADT");
            id = OrgPurseDocument.class.getDeclaredField("id");
            dispatchable = OrgPurseDocument.class.getDeclaredField("dispatchable");
            POINTS = new NonIndexedNumericField(new SearchFieldAccessor("points", new Field[]{points}), false);
            F_ADT = new NonIndexedBooleanField(new SearchFieldAccessor("fADT", new Field[]{fADT}), false);
            ID = new TextTagField(new SearchFieldAccessor("id", new Field[]{id}), true);
            DISPATCHABLE = new NonIndexedBooleanField(new SearchFieldAccessor("dispatchable", new Field[]{dispatchable}), false);
            // _KEY targets the stored __key rather than any Java field.
            _KEY = new MetamodelField("__key", String.class, true);
        } catch (NoSuchFieldException e) {
            System.err.println(e.getMessage());
        } catch (SecurityException e) {
            System.err.println(e.getMessage());
        }

    }
}
