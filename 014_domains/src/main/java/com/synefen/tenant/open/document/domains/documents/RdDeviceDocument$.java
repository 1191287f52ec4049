/*
 * Holds the Redis OM Spring query metamodel for RdDeviceDocument. Static Field handles point at
 * the entity's declared fields, and each typed constant wraps one of them for building index
 * queries. A static initializer looks up every field by its exact name and then builds the typed
 * descriptors from those handles. The kind chosen for each descriptor follows the field's
 * annotation and Java type: indexed String is TextTagField, indexed Set<String> is TagField,
 * searchable text is TextField, Point is GeoField, Boolean is BooleanField, and unannotated String
 * is NonIndexedTextField.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.BooleanField;
import com.redis.om.spring.metamodel.indexed.GeoField;
import com.redis.om.spring.metamodel.indexed.TagField;
import com.redis.om.spring.metamodel.indexed.TextField;
import com.redis.om.spring.metamodel.indexed.TextTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField;

import java.lang.reflect.Field;
import java.util.Set;

import org.springframework.data.geo.Point;

public final class RdDeviceDocument$ {
    /**
     * Raw reflection handles. They are filled first because each descriptor below takes its handle
     * in a one-element Field array.
     */
    public static Field proprietorCompanyName;
    public static Field scopePermissions;
    public static Field deviceUid;
    public static Field resourceTypes;
    public static Field securityStationId;
    public static Field dispatchable;
    public static Field securityStationName;
    public static Field id;
    public static Field keyword;
    public static Field deviceModel;
    public static Field proprietorCompanyId;
    public static Field deviceNo;
    public static Field lonLat;
    public static Field organizationId;
    public static Field dispatchNo;
    public static Field organizationName;
    public static NonIndexedTextField<RdDeviceDocument, String> PROPRIETOR_COMPANY_NAME;
    /**
     * Set<String> fields become TagField, so a query matches against individual members of the
     * set.
     */
    public static TagField<RdDeviceDocument, Set<String>> SCOPE_PERMISSIONS;
    public static NonIndexedTextField<RdDeviceDocument, String> DEVICE_UID;
    public static TagField<RdDeviceDocument, Set<String>> RESOURCE_TYPES;
    /**
     * Indexed String fields are exposed as TextTagField, which can be queried as a tag.
     */
    public static TextTagField<RdDeviceDocument, String> SECURITY_STATION_ID;
    public static BooleanField<RdDeviceDocument, Boolean> DISPATCHABLE;
    public static NonIndexedTextField<RdDeviceDocument, String> SECURITY_STATION_NAME;
    public static TextTagField<RdDeviceDocument, String> ID;
    public static TextField<RdDeviceDocument, String> KEYWORD;
    public static NonIndexedTextField<RdDeviceDocument, String> DEVICE_MODEL;
    public static NonIndexedTextField<RdDeviceDocument, String> PROPRIETOR_COMPANY_ID;
    public static NonIndexedTextField<RdDeviceDocument, String> DEVICE_NO;
    public static GeoField<RdDeviceDocument, Point> LON_LAT;
    public static TextTagField<RdDeviceDocument, String> ORGANIZATION_ID;
    public static TextTagField<RdDeviceDocument, String> DISPATCH_NO;
    public static NonIndexedTextField<RdDeviceDocument, String> ORGANIZATION_NAME;
    /**
     * Refers to the stored Redis key itself rather than an entity field.
     */
    public static MetamodelField<RdDeviceDocument, String> _KEY;

    static {
        // All lookups share one try block, so the first failing lookup skips every assignment
        // after it and those statics stay null.
        try {
            // Each string must match the declared field name in RdDeviceDocument exactly. Renaming
            // a field there without changing it here makes getDeclaredField throw
            // NoSuchFieldException.
            proprietorCompanyName = RdDeviceDocument.class.getDeclaredField("proprietorCompanyName");
            scopePermissions = RdDeviceDocument.class.getDeclaredField("scopePermissions");
            deviceUid = RdDeviceDocument.class.getDeclaredField("deviceUid");
            resourceTypes = RdDeviceDocument.class.getDeclaredField("resourceTypes");
            securityStationId = RdDeviceDocument.class.getDeclaredField("securityStationId");
            dispatchable = RdDeviceDocument.class.getDeclaredField("dispatchable");
            securityStationName = RdDeviceDocument.class.getDeclaredField("securityStationName");
            id = RdDeviceDocument.class.getDeclaredField("id");
            keyword = RdDeviceDocument.class.getDeclaredField("keyword");
            deviceModel = RdDeviceDocument.class.getDeclaredField("deviceModel");
            proprietorCompanyId = RdDeviceDocument.class.getDeclaredField("proprietorCompanyId");
            deviceNo = RdDeviceDocument.class.getDeclaredField("deviceNo");
            lonLat = RdDeviceDocument.class.getDeclaredField("lonLat");
            organizationId = RdDeviceDocument.class.getDeclaredField("organizationId");
            dispatchNo = RdDeviceDocument.class.getDeclaredField("dispatchNo");
            organizationName = RdDeviceDocument.class.getDeclaredField("organizationName");
            // The alias given to SearchFieldAccessor is the same name as the Java field, so index
            // attribute names follow the entity's field names.
            PROPRIETOR_COMPANY_NAME = new NonIndexedTextField<>(new SearchFieldAccessor("proprietorCompanyName", new Field[]{proprietorCompanyName}), false);
            SCOPE_PERMISSIONS = new TagField<>(new SearchFieldAccessor("scopePermissions", new Field[]{scopePermissions}), true);
            DEVICE_UID = new NonIndexedTextField<>(new SearchFieldAccessor("deviceUid", new Field[]{deviceUid}), false);
            RESOURCE_TYPES = new TagField<>(new SearchFieldAccessor("resourceTypes", new Field[]{resourceTypes}), true);
            SECURITY_STATION_ID = new TextTagField<>(new SearchFieldAccessor("securityStationId", new Field[]{securityStationId}), true);
            DISPATCHABLE = new BooleanField<>(new SearchFieldAccessor("dispatchable", new Field[]{dispatchable}), true);
            SECURITY_STATION_NAME = new NonIndexedTextField<>(new SearchFieldAccessor("securityStationName", new Field[]{securityStationName}), false);
            ID = new TextTagField<>(new SearchFieldAccessor("id", new Field[]{id}), true);
            KEYWORD = new TextField<>(new SearchFieldAccessor("keyword", new Field[]{keyword}), true);
            DEVICE_MODEL = new NonIndexedTextField<>(new SearchFieldAccessor("deviceModel", new Field[]{deviceModel}), false);
            PROPRIETOR_COMPANY_ID = new NonIndexedTextField<>(new SearchFieldAccessor("proprietorCompanyId", new Field[]{proprietorCompanyId}), false);
            DEVICE_NO = new NonIndexedTextField<>(new SearchFieldAccessor("deviceNo", new Field[]{deviceNo}), false);
            // Flagged true like the other indexed fields, matching the @Indexed and @GeoIndexed
            // annotations on lonLat.
            LON_LAT = new GeoField<>(new SearchFieldAccessor("lonLat", new Field[]{lonLat}), true);
            ORGANIZATION_ID = new TextTagField<>(new SearchFieldAccessor("organizationId", new Field[]{organizationId}), true);
            DISPATCH_NO = new TextTagField<>(new SearchFieldAccessor("dispatchNo", new Field[]{dispatchNo}), true);
            ORGANIZATION_NAME = new NonIndexedTextField<>(new SearchFieldAccessor("organizationName", new Field[]{organizationName}), false);
            // Uses "__key" with type String and is built without a reflection handle, because it
            // names the document key rather than a declared field.
            _KEY = new MetamodelField<>("__key", String.class, true);
        } catch (NoSuchFieldException | SecurityException e) {
            // Failures only print their message to stderr, so class initialization still completes
            // and the error is not rethrown.
            System.err.println(e.getMessage());
        }
    }
}
