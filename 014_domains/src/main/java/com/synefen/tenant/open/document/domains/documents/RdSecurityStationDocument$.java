/*
 * Holds, for the station document type, one reflection handle per declared field and one typed
 * Redis OM Spring metamodel constant per field, so code can refer to document properties through
 * typed constants instead of raw strings. The static initializer first resolves every handle with
 * getDeclaredField, then wraps each one in a SearchFieldAccessor carrying the same property name.
 * For each property it picks an indexed or a non-indexed metamodel class, and the boolean flag
 * passed to it matches that choice. All members are public, static and mutable, and are set once
 * when the class initializes; if any lookup fails, that handle and every member assigned after it
 * stay null.
 */
package com.synefen.tenant.open.document.domains.documents;

public final class RdSecurityStationDocument$ {

    /**
     * Raw reflection handles, filled in by the static block; each must name a field declared
     * directly on the station document class, because getDeclaredField does not search
     * superclasses, and each is later wrapped by the matching upper-case constant below.
     */
    public static java.lang.reflect.Field principalContact;

    public static java.lang.reflect.Field organizationId;

    public static java.lang.reflect.Field followedDeviceNos;

    public static java.lang.reflect.Field serviceScope;

    public static java.lang.reflect.Field superviseDepartId;

    public static java.lang.reflect.Field keyword;

    public static java.lang.reflect.Field countOfCommunityUser;

    public static java.lang.reflect.Field superviseDepartName;

    public static java.lang.reflect.Field id;

    public static java.lang.reflect.Field lonLat;

    public static java.lang.reflect.Field hasVideo;

    public static java.lang.reflect.Field countOfSecurityMan;

    public static java.lang.reflect.Field principalId;

    public static java.lang.reflect.Field performRange;

    public static java.lang.reflect.Field address;

    public static java.lang.reflect.Field stationTypes;

    public static java.lang.reflect.Field projectId;

    public static java.lang.reflect.Field industry;

    public static java.lang.reflect.Field proprietorCompanyId;

    public static java.lang.reflect.Field projectName;

    public static java.lang.reflect.Field scopePermissions;

    public static java.lang.reflect.Field principalName;

    public static java.lang.reflect.Field resourceTypes;

    public static java.lang.reflect.Field companyName;

    public static java.lang.reflect.Field proprietorCompanyName;

    public static java.lang.reflect.Field isActivated;

    public static java.lang.reflect.Field siteState;

    public static java.lang.reflect.Field name;

    public static java.lang.reflect.Field institutional;

    /**
     * Each metamodel constant pairs a document property with its Java value type: single indexed
     * strings use TextTagField, string sets use TagField, and the number, boolean and point
     * properties use their own kinds, while the NonIndexed kinds mark properties that are held on
     * the document but left out of the search index.
     */
    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> PRINCIPAL_CONTACT;

    /**
     * Indexed in the same way as ID, NAME, COMPANY_NAME and SUPERVISE_DEPART_ID, so it is one of
     * the string properties that can act as a search criterion for stations.
     */
    public static com.redis.om.spring.metamodel.indexed.TextTagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> ORGANIZATION_ID;

    /**
     * A tag field whose value type is Set<String>, so it describes a collection property rather
     * than a single string; STATION_TYPES, SCOPE_PERMISSIONS and RESOURCE_TYPES follow the same
     * pattern.
     */
    public static com.redis.om.spring.metamodel.indexed.TagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.util.Set<java.lang.String>> FOLLOWED_DEVICE_NOS;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> SERVICE_SCOPE;

    public static com.redis.om.spring.metamodel.indexed.TextTagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> SUPERVISE_DEPART_ID;

    /**
     * KEYWORD is the only TextField in this class, the full-text kind, whereas every other indexed
     * string here uses TextTagField.
     */
    public static com.redis.om.spring.metamodel.indexed.TextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> KEYWORD;

    /**
     * The community user count is typed Integer but non-indexed, unlike COUNT_OF_SECURITY_MAN,
     * which uses the indexed NumericField and so can take part in numeric comparisons in searches.
     */
    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.Integer> COUNT_OF_COMMUNITY_USER;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> SUPERVISE_DEPART_NAME;

    /**
     * ID is a tag-indexed String property of the document; it is separate from _KEY, which refers
     * to each document's storage key rather than to a declared field.
     */
    public static com.redis.om.spring.metamodel.indexed.TextTagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> ID;

    /**
     * The location is a Spring Data Point held by GeoField, the only geo-indexed property of the
     * station.
     */
    public static com.redis.om.spring.metamodel.indexed.GeoField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, org.springframework.data.geo.Point> LON_LAT;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedBooleanField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.Boolean> HAS_VIDEO;

    public static com.redis.om.spring.metamodel.indexed.NumericField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.Integer> COUNT_OF_SECURITY_MAN;

    /**
     * Identifier strings such as PRINCIPAL_ID, PROJECT_ID and PROPRIETOR_COMPANY_ID are
     * non-indexed, so unlike ORGANIZATION_ID and SUPERVISE_DEPART_ID they are not part of the
     * search index.
     */
    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> PRINCIPAL_ID;

    /**
     * PERFORM_RANGE is the only Double-typed property and is non-indexed, so it is carried with
     * the document without being searchable.
     */
    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.Double> PERFORM_RANGE;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> ADDRESS;

    public static com.redis.om.spring.metamodel.indexed.TagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.util.Set<java.lang.String>> STATION_TYPES;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> PROJECT_ID;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> INDUSTRY;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> PROPRIETOR_COMPANY_ID;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> PROJECT_NAME;

    public static com.redis.om.spring.metamodel.indexed.TagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.util.Set<java.lang.String>> SCOPE_PERMISSIONS;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> PRINCIPAL_NAME;

    public static com.redis.om.spring.metamodel.indexed.TagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.util.Set<java.lang.String>> RESOURCE_TYPES;

    public static com.redis.om.spring.metamodel.indexed.TextTagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> COMPANY_NAME;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> PROPRIETOR_COMPANY_NAME;

    /**
     * IS_ACTIVATED is the single indexed boolean; HAS_VIDEO also holds a Boolean but uses the
     * non-indexed form.
     */
    public static com.redis.om.spring.metamodel.indexed.BooleanField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.Boolean> IS_ACTIVATED;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> SITE_STATE;

    /**
     * NAME and COMPANY_NAME use the tag-style text kind, the same one used for the identifier
     * properties, rather than the full-text kind used by KEYWORD.
     */
    public static com.redis.om.spring.metamodel.indexed.TextTagField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> NAME;

    public static com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> INSTITUTIONAL;

    /**
     * _KEY is not tied to any Java field: it is built from the literal name "__key" with type
     * String and an indexed flag of true, and refers to each document's storage key.
     */
    public static com.redis.om.spring.metamodel.MetamodelField<com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument, java.lang.String> _KEY;

    static {
        // All reflection lookups run before any metamodel construction because each constructor
        // receives a handle resolved here; if a constant were built before its handle, it would
        // wrap a null.
        try {
            // getDeclaredField throws NoSuchFieldException when this name no longer matches a
            // field on the document class, so renaming a property there means changing this string
            // too, not just the constant name.
            principalContact = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("principalContact");
            organizationId = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("organizationId");
            followedDeviceNos = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("followedDeviceNos");
            serviceScope = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("serviceScope");
            superviseDepartId = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("superviseDepartId");
            keyword = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("keyword");
            countOfCommunityUser = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("countOfCommunityUser");
            superviseDepartName = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("superviseDepartName");
            id = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("id");
            lonLat = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("lonLat");
            hasVideo = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("hasVideo");
            countOfSecurityMan = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("countOfSecurityMan");
            principalId = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("principalId");
            performRange = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("performRange");
            address = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("address");
            stationTypes = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("stationTypes");
            projectId = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("projectId");
            industry = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("industry");
            proprietorCompanyId = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("proprietorCompanyId");
            projectName = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("projectName");
            scopePermissions = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("scopePermissions");
            principalName = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("principalName");
            resourceTypes = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("resourceTypes");
            companyName = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("companyName");
            proprietorCompanyName = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("proprietorCompanyName");
            isActivated = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("isActivated");
            siteState = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("siteState");
            // Lookup strings are case-sensitive and must equal the declared field names exactly,
            // just as the accessor names passed below do.
            name = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("name");
            institutional = com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument.class.getDeclaredField("institutional");
            // Each constant receives a one-element Field array inside a SearchFieldAccessor
            // together with the same property name; the trailing false matches the NonIndexed
            // class chosen.
            PRINCIPAL_CONTACT =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("principalContact", new java.lang.reflect.Field[]{principalContact}), false);
            // The trailing true, as on every indexed kind in this block, is the only argument that
            // differs from the NonIndexed constructions.
            ORGANIZATION_ID =
                    new com.redis.om.spring.metamodel.indexed.TextTagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("organizationId", new java.lang.reflect.Field[]{organizationId}), true);
            FOLLOWED_DEVICE_NOS =
                    new com.redis.om.spring.metamodel.indexed.TagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("followedDeviceNos", new java.lang.reflect.Field[]{followedDeviceNos}), true);
            SERVICE_SCOPE =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("serviceScope", new java.lang.reflect.Field[]{serviceScope}), false);
            SUPERVISE_DEPART_ID =
                    new com.redis.om.spring.metamodel.indexed.TextTagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("superviseDepartId", new java.lang.reflect.Field[]{superviseDepartId}), true);
            KEYWORD =
                    new com.redis.om.spring.metamodel.indexed.TextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("keyword", new java.lang.reflect.Field[]{keyword}), true);
            COUNT_OF_COMMUNITY_USER =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField(new com.redis.om.spring.metamodel.SearchFieldAccessor("countOfCommunityUser", new java.lang.reflect.Field[]{countOfCommunityUser}), false);
            SUPERVISE_DEPART_NAME =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("superviseDepartName", new java.lang.reflect.Field[]{superviseDepartName}), false);
            ID =
                    new com.redis.om.spring.metamodel.indexed.TextTagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("id", new java.lang.reflect.Field[]{id}), true);
            // GeoField is constructed exactly like the other indexed kinds; only the class chosen
            // tells it apart.
            LON_LAT =
                    new com.redis.om.spring.metamodel.indexed.GeoField(new com.redis.om.spring.metamodel.SearchFieldAccessor("lonLat", new java.lang.reflect.Field[]{lonLat}), true);
            HAS_VIDEO =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedBooleanField(new com.redis.om.spring.metamodel.SearchFieldAccessor("hasVideo", new java.lang.reflect.Field[]{hasVideo}), false);
            // COUNT_OF_SECURITY_MAN is the only property built with the indexed NumericField;
            // every other numeric property uses NonIndexedNumericField with false.
            COUNT_OF_SECURITY_MAN =
                    new com.redis.om.spring.metamodel.indexed.NumericField(new com.redis.om.spring.metamodel.SearchFieldAccessor("countOfSecurityMan", new java.lang.reflect.Field[]{countOfSecurityMan}), true);
            PRINCIPAL_ID =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("principalId", new java.lang.reflect.Field[]{principalId}), false);
            PERFORM_RANGE =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField(new com.redis.om.spring.metamodel.SearchFieldAccessor("performRange", new java.lang.reflect.Field[]{performRange}), false);
            ADDRESS =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("address", new java.lang.reflect.Field[]{address}), false);
            STATION_TYPES =
                    new com.redis.om.spring.metamodel.indexed.TagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("stationTypes", new java.lang.reflect.Field[]{stationTypes}), true);
            PROJECT_ID =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("projectId", new java.lang.reflect.Field[]{projectId}), false);
            INDUSTRY =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("industry", new java.lang.reflect.Field[]{industry}), false);
            PROPRIETOR_COMPANY_ID =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("proprietorCompanyId", new java.lang.reflect.Field[]{proprietorCompanyId}), false);
            PROJECT_NAME =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("projectName", new java.lang.reflect.Field[]{projectName}), false);
            SCOPE_PERMISSIONS =
                    new com.redis.om.spring.metamodel.indexed.TagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("scopePermissions", new java.lang.reflect.Field[]{scopePermissions}), true);
            PRINCIPAL_NAME =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("principalName", new java.lang.reflect.Field[]{principalName}), false);
            RESOURCE_TYPES =
                    new com.redis.om.spring.metamodel.indexed.TagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("resourceTypes", new java.lang.reflect.Field[]{resourceTypes}), true);
            COMPANY_NAME =
                    new com.redis.om.spring.metamodel.indexed.TextTagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("companyName", new java.lang.reflect.Field[]{companyName}), true);
            PROPRIETOR_COMPANY_NAME =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("proprietorCompanyName", new java.lang.reflect.Field[]{proprietorCompanyName}), false);
            IS_ACTIVATED =
                    new com.redis.om.spring.metamodel.indexed.BooleanField(new com.redis.om.spring.metamodel.SearchFieldAccessor("isActivated", new java.lang.reflect.Field[]{isActivated}), true);
            SITE_STATE =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("siteState", new java.lang.reflect.Field[]{siteState}), false);
            NAME =
                    new com.redis.om.spring.metamodel.indexed.TextTagField(new com.redis.om.spring.metamodel.SearchFieldAccessor("name", new java.lang.reflect.Field[]{name}), true);
            INSTITUTIONAL =
                    new com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField(new com.redis.om.spring.metamodel.SearchFieldAccessor("institutional", new java.lang.reflect.Field[]{institutional}), false);
            // Built last and without any reflection lookup, so it stays null only if an earlier
            // lookup in this block has already thrown.
            _KEY =
                    new com.redis.om.spring.metamodel.MetamodelField("__key", java.lang.String.class, true);
        } catch (java.lang.NoSuchFieldException | SecurityException e) {
            // A failed lookup is only printed to standard error; class initialization still
            // completes, and the failing handle plus every assignment after it stay null for any
            // code that reads them.
            System.err.println(e.getMessage());
        }
    }
}
