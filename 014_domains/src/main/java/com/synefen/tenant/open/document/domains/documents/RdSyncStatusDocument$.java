/*
 * Provides typed Redis OM Spring metamodel constants for the sync status document, resolved once
 * in a static initializer. Reflection handles are looked up first and then wrapped in accessors
 * that carry the same names. TOPIC is the only indexed declared property, and _KEY names the
 * storage key.
 */
package com.synefen.tenant.open.document.domains.documents;

public final class RdSyncStatusDocument$ {

    /**
     * Each handle names a field declared directly on the sync status document; getDeclaredField
     * does not reach fields inherited from a superclass.
     */
    public static java.lang.reflect.Field totalSyncCount;

    public static java.lang.reflect.Field lastOffset;

    public static java.lang.reflect.Field lastIds;

    public static java.lang.reflect.Field topic;

    public static java.lang.reflect.Field ts;

    /**
     * TOTAL_SYNC_COUNT, LAST_OFFSET and TS are typed Long and use the non-indexed numeric kind, so
     * they are carried with the document without being searchable.
     */
    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField<com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument, java.lang.Long> TOTAL_SYNC_COUNT;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField<com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument, java.lang.Long> LAST_OFFSET;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument, java.lang.String> LAST_IDS;

    public static com.redis.om.spring.metamodel.indexed.TextTagField<com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument, java.lang.String> TOPIC;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField<com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument, java.lang.Long> TS;

    public static com.redis.om.spring.metamodel.MetamodelField<com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument, java.lang.String> _KEY;

    static {
        // Lookups come before the constructors that wrap them; a NoSuchFieldException from a
        // renamed property stops the block at that point.
        try {
            totalSyncCount = com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument.class.getDeclaredField("totalSyncCount");
            lastOffset = com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument.class.getDeclaredField("lastOffset");
            lastIds = com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument.class.getDeclaredField("lastIds");
            topic = com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument.class.getDeclaredField("topic");
            ts = com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument.class.getDeclaredField("ts");
            TOTAL_SYNC_COUNT =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField(new com.redis.om.spring.metamodel.SearchFieldAccessor("totalSyncCount", new java.lang.reflect.Field[]{totalSyncCount}), false);
            LAST_OFFSET =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField(new com.redis.om.spring.metamodel.SearchFieldAccessor("lastOffset", new java.lang.reflect.Field[]{lastOffset}), false);
            LAST_IDS =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("lastIds", new java.lang.reflect.Field[]{lastIds}), false);
            TOPIC =
                    new com.redis.om.spring.metamodel.indexed.TextTagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("topic", new java.lang.reflect.Field[]{topic}), true);
            TS =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField(new com.redis.om.spring.metamodel.SearchFieldAccessor("ts", new java.lang.reflect.Field[]{ts}), false);
            // _KEY is built from the literal "__key" with type String and has no Java field behind
            // it.
            _KEY =
                    new com.redis.om.spring.metamodel.MetamodelField("__key", java.lang.String.class, true);
        } catch (java.lang.NoSuchFieldException | SecurityException e) {
            // Failure is reported only on standard error, leaving the failing handle and every
            // later assignment null.
            System.err.println(e.getMessage());
        }
    }
}
