/*
 * Holds typed, static handles to the fields of RollCallProgressStatusDocument for use with Redis
 * OM Spring's metamodel and query API. A static initializer first looks up the reflected Field for
 * each stored property. It then wraps each one in a SearchFieldAccessor to build the typed
 * constant, and finally adds a handle for the document key. Every member is set once, when the
 * class loads, and is only read after that.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.NumericField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField;

import java.lang.reflect.Field;

public final class RollCallProgressStatusDocument$
{
    public static Field countOfMembers;
    public static Field countOfProcessed;
    public static Field id;
    public static NonIndexedNumericField<RollCallProgressStatusDocument, Integer> COUNT_OF_MEMBERS;
    public static NonIndexedNumericField<RollCallProgressStatusDocument, Integer> COUNT_OF_PROCESSED;
    public static NumericField<RollCallProgressStatusDocument, Long> ID;
    public static MetamodelField<RollCallProgressStatusDocument, String> _KEY;
    
    static {
        // If any lookup throws, only the message is written to standard error, so the failing
        // field and every later one in this block stay null.
        try {
        	RollCallProgressStatusDocument$.countOfMembers = RollCallProgressStatusDocument.class.getDeclaredField("countOfMembers");
        	RollCallProgressStatusDocument$.countOfProcessed = RollCallProgressStatusDocument.class.getDeclaredField("countOfProcessed");
        	RollCallProgressStatusDocument$.id = RollCallProgressStatusDocument.class.getDeclaredField("id");
        	// These are built after the reflection lookups because each accessor takes the Field
        	// found above; the false flag marks the count as not indexed.
        	RollCallProgressStatusDocument$.COUNT_OF_MEMBERS = new NonIndexedNumericField<RollCallProgressStatusDocument, Integer>(new SearchFieldAccessor("countOfMembers", RollCallProgressStatusDocument$.countOfMembers), false);
        	RollCallProgressStatusDocument$.COUNT_OF_PROCESSED = new NonIndexedNumericField<RollCallProgressStatusDocument, Integer>(new SearchFieldAccessor("countOfProcessed", RollCallProgressStatusDocument$.countOfProcessed), false);
        	// The true flag matches the @Indexed annotation on id, the one indexed property.
        	RollCallProgressStatusDocument$.ID = new NumericField<RollCallProgressStatusDocument, Long>(new SearchFieldAccessor("id", RollCallProgressStatusDocument$.id), true);
        	// Refers to the stored key by the name "__key" instead of a Java field, so no
        	// reflection lookup comes before it.
        	RollCallProgressStatusDocument$._KEY = new MetamodelField<RollCallProgressStatusDocument, String>("__key", String.class, true);
        }
        catch (NoSuchFieldException | SecurityException e) {
            System.err.println(e.getMessage());
        }
    }
}
