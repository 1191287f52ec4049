/*
 * Builds a static, type-safe metamodel of RdEmployeeDocument, so that queries can name its
 * properties through typed constants instead of raw strings. Class initialization runs once, on
 * the first access to any static member, and works in two ordered phases. First it looks up each
 * listed property of RdEmployeeDocument by reflection. Then it wraps each looked-up Field,
 * together with the same property name, in a search field whose type records how that property may
 * be queried. Callers read the resulting public static constants as shared, process-wide state.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.BooleanField;
import com.redis.om.spring.metamodel.indexed.GeoField;
import com.redis.om.spring.metamodel.indexed.TagField;
import com.redis.om.spring.metamodel.indexed.TextTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedBooleanField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Set;

import org.springframework.data.geo.Point;

/**
 * <B>类名称：</B>RdEmployeeDocument 的元模型<BR>
 * <B>概要说明：</B>方便以类型安全、可重构的方式构造查询。<BR>
 */
public final class RdEmployeeDocument$ {
    /**
     * Reflected handles to RdEmployeeDocument's declared properties, one per property listed
     * below. The static initializer fills them, and they exist mainly to feed the
     * SearchFieldAccessor of the matching upper-case constant. Each holds null until
     * initialization reaches its lookup.
     */
    public static Field tenantImUserId;
    public static Field lonLat;
    public static Field idCardNo;
    public static Field thirdParty;
    public static Field tenantEmployeeId;
    public static Field contact;
    public static Field tenantUserId;
    public static Field proprietorCompanyName;
    public static Field proprietorCompanyId;
    public static Field industry;
    public static Field dispatchable;
    public static Field securityStationRailIds;
    public static Field id;
    public static Field paymentOrgId;
    public static Field superviseRegionCode;
    public static Field stationTypes;
    public static Field scopePermissions;
    public static Field organizationId;
    public static Field hiredDate;
    public static Field securityCertificateNo;
    public static Field superviseDepartName;
    public static Field deviceNumber;
    public static Field resourceTypes;
    public static Field institutional;
    public static Field countOfStation;
    public static Field dutyStatus;
    public static Field headPhoto;
    public static Field superviseDepartId;
    public static Field responsibleOfStationIds;
    public static Field insure;
    public static Field securityStationId;
    public static Field militaryStatus;
    public static Field examSiteId;
    public static Field securityStationName;
    public static Field domainAdmin;
    /**
     * cLevel and cId are looked up by those exact spellings, so the strings passed to
     * getDeclaredField must keep the same case and letter order as the document's fields.
     */
    public static Field cLevel;
    public static Field cId;
    public static Field yardmanType;
    public static Field name;
    public static Field followedDeviceNos;
    public static Field companyName;

    /**
     * Typed query constants, one per reflected Field above plus _KEY. The first type argument ties
     * each one to RdEmployeeDocument, and the second gives the Java type of the property's value.
     * The wrapper class separates properties meant for search, such as TextTagField, TagField,
     * GeoField and BooleanField, from the NonIndexed variants that only describe a stored value.
     * Changing a wrapper type here also changes the flag passed in the static initializer.
     */
    public static NonIndexedTextField<RdEmployeeDocument, String> TENANT_IM_USER_ID;
    /**
     * A Point-typed geo field, so queries on the stored coordinate go through this constant rather
     * than through text or tag matching.
     */
    public static GeoField<RdEmployeeDocument, Point> LON_LAT;
    public static TextTagField<RdEmployeeDocument, String> ID_CARD_NO;
    public static NonIndexedTextField<RdEmployeeDocument, String> THIRD_PARTY;
    public static NonIndexedTextField<RdEmployeeDocument, String> TENANT_EMPLOYEE_ID;
    public static NonIndexedTextField<RdEmployeeDocument, String> CONTACT;
    public static TextTagField<RdEmployeeDocument, String> TENANT_USER_ID;
    public static NonIndexedTextField<RdEmployeeDocument, String> PROPRIETOR_COMPANY_NAME;
    public static NonIndexedTextField<RdEmployeeDocument, String> PROPRIETOR_COMPANY_ID;
    public static NonIndexedTextField<RdEmployeeDocument, String> INDUSTRY;
    public static BooleanField<RdEmployeeDocument, Boolean> DISPATCHABLE;
    /**
     * A Set of strings held as a non-indexed tag, so its values travel with the document but are
     * not registered as searchable.
     */
    public static NonIndexedTagField<RdEmployeeDocument, Set<String>> SECURITY_STATION_RAIL_IDS;
    public static TextTagField<RdEmployeeDocument, String> ID;
    public static NonIndexedTextField<RdEmployeeDocument, String> PAYMENT_ORG_ID;
    public static NonIndexedTextField<RdEmployeeDocument, String> SUPERVISE_REGION_CODE;
    /**
     * The element type is Set<String>, so one document can carry several tag values here, and a
     * tag query matches on any of them.
     */
    public static TagField<RdEmployeeDocument, Set<String>> STATION_TYPES;
    public static TagField<RdEmployeeDocument, Set<String>> SCOPE_PERMISSIONS;
    public static TextTagField<RdEmployeeDocument, String> ORGANIZATION_ID;
    /**
     * HIRED_DATE uses a numeric wrapper over java.util.Date. The date is therefore described as a
     * number, not as text.
     */
    public static NonIndexedNumericField<RdEmployeeDocument, Date> HIRED_DATE;
    public static NonIndexedTextField<RdEmployeeDocument, String> SECURITY_CERTIFICATE_NO;
    public static NonIndexedTextField<RdEmployeeDocument, String> SUPERVISE_DEPART_NAME;
    public static NonIndexedTextField<RdEmployeeDocument, String> DEVICE_NUMBER;
    public static TagField<RdEmployeeDocument, Set<String>> RESOURCE_TYPES;
    public static NonIndexedTextField<RdEmployeeDocument, String> INSTITUTIONAL;
    /**
     * Both COUNT_OF_STATION and C_LEVEL carry Integer values in non-indexed numeric wrappers,
     * which keeps them out of numeric range search.
     */
    public static NonIndexedNumericField<RdEmployeeDocument, Integer> COUNT_OF_STATION;
    public static TextTagField<RdEmployeeDocument, String> DUTY_STATUS;
    public static NonIndexedTextField<RdEmployeeDocument, String> HEAD_PHOTO;
    public static TextTagField<RdEmployeeDocument, String> SUPERVISE_DEPART_ID;
    public static NonIndexedTagField<RdEmployeeDocument, Set<String>> RESPONSIBLE_OF_STATION_IDS;
    public static NonIndexedBooleanField<RdEmployeeDocument, Boolean> INSURE;
    public static TextTagField<RdEmployeeDocument, String> SECURITY_STATION_ID;
    public static NonIndexedTextField<RdEmployeeDocument, String> MILITARY_STATUS;
    /**
     * Despite the singular name, EXAM_SITE_ID is typed as Set<String>, like the other tag-style
     * collections.
     */
    public static NonIndexedTagField<RdEmployeeDocument, Set<String>> EXAM_SITE_ID;
    public static TextTagField<RdEmployeeDocument, String> SECURITY_STATION_NAME;
    public static NonIndexedBooleanField<RdEmployeeDocument, Boolean> DOMAIN_ADMIN;
    public static NonIndexedNumericField<RdEmployeeDocument, Integer> C_LEVEL;
    public static NonIndexedTextField<RdEmployeeDocument, String> C_ID;
    public static NonIndexedNumericField<RdEmployeeDocument, Integer> YARDMAN_TYPE;
    public static TextTagField<RdEmployeeDocument, String> NAME;
    public static TagField<RdEmployeeDocument, Set<String>> FOLLOWED_DEVICE_NOS;
    public static TextTagField<RdEmployeeDocument, String> COMPANY_NAME;
    /**
     * Refers to the entry key by the literal name "__key" rather than by a document property. It
     * is the only constant here with no reflected Field behind it.
     */
    public static MetamodelField<RdEmployeeDocument, String> _KEY;

    // If a field lookup fails, the remaining metamodel fields are left unset
    static {
        // Every reflective lookup comes before any constant is built, because each constant reads
        // its Field variable. If any lookup throws, control jumps past the whole construction
        // phase, and all upper-case constants, _KEY included, stay null.
        try {
            // getDeclaredField sees only fields declared directly on RdEmployeeDocument, not
            // inherited ones. Moving a property into a superclass, or renaming it without updating
            // this string, makes the lookup throw NoSuchFieldException.
            tenantImUserId = RdEmployeeDocument.class.getDeclaredField("tenantImUserId");
            lonLat = RdEmployeeDocument.class.getDeclaredField("lonLat");
            idCardNo = RdEmployeeDocument.class.getDeclaredField("idCardNo");
            thirdParty = RdEmployeeDocument.class.getDeclaredField("thirdParty");
            tenantEmployeeId = RdEmployeeDocument.class.getDeclaredField("tenantEmployeeId");
            contact = RdEmployeeDocument.class.getDeclaredField("contact");
            tenantUserId = RdEmployeeDocument.class.getDeclaredField("tenantUserId");
            proprietorCompanyName = RdEmployeeDocument.class.getDeclaredField("proprietorCompanyName");
            proprietorCompanyId = RdEmployeeDocument.class.getDeclaredField("proprietorCompanyId");
            industry = RdEmployeeDocument.class.getDeclaredField("industry");
            dispatchable = RdEmployeeDocument.class.getDeclaredField("dispatchable");
            securityStationRailIds = RdEmployeeDocument.class.getDeclaredField("securityStationRailIds");
            // The document's id property is looked up like any other field. Its constant, ID, is
            // still an indexed TextTagField and stays separate from _KEY.
            id = RdEmployeeDocument.class.getDeclaredField("id");
            paymentOrgId = RdEmployeeDocument.class.getDeclaredField("paymentOrgId");
            superviseRegionCode = RdEmployeeDocument.class.getDeclaredField("superviseRegionCode");
            stationTypes = RdEmployeeDocument.class.getDeclaredField("stationTypes");
            scopePermissions = RdEmployeeDocument.class.getDeclaredField("scopePermissions");
            organizationId = RdEmployeeDocument.class.getDeclaredField("organizationId");
            hiredDate = RdEmployeeDocument.class.getDeclaredField("hiredDate");
            securityCertificateNo = RdEmployeeDocument.class.getDeclaredField("securityCertificateNo");
            superviseDepartName = RdEmployeeDocument.class.getDeclaredField("superviseDepartName");
            deviceNumber = RdEmployeeDocument.class.getDeclaredField("deviceNumber");
            resourceTypes = RdEmployeeDocument.class.getDeclaredField("resourceTypes");
            institutional = RdEmployeeDocument.class.getDeclaredField("institutional");
            countOfStation = RdEmployeeDocument.class.getDeclaredField("countOfStation");
            dutyStatus = RdEmployeeDocument.class.getDeclaredField("dutyStatus");
            headPhoto = RdEmployeeDocument.class.getDeclaredField("headPhoto");
            superviseDepartId = RdEmployeeDocument.class.getDeclaredField("superviseDepartId");
            responsibleOfStationIds = RdEmployeeDocument.class.getDeclaredField("responsibleOfStationIds");
            insure = RdEmployeeDocument.class.getDeclaredField("insure");
            securityStationId = RdEmployeeDocument.class.getDeclaredField("securityStationId");
            militaryStatus = RdEmployeeDocument.class.getDeclaredField("militaryStatus");
            examSiteId = RdEmployeeDocument.class.getDeclaredField("examSiteId");
            securityStationName = RdEmployeeDocument.class.getDeclaredField("securityStationName");
            domainAdmin = RdEmployeeDocument.class.getDeclaredField("domainAdmin");
            cLevel = RdEmployeeDocument.class.getDeclaredField("cLevel");
            cId = RdEmployeeDocument.class.getDeclaredField("cId");
            yardmanType = RdEmployeeDocument.class.getDeclaredField("yardmanType");
            name = RdEmployeeDocument.class.getDeclaredField("name");
            followedDeviceNos = RdEmployeeDocument.class.getDeclaredField("followedDeviceNos");
            companyName = RdEmployeeDocument.class.getDeclaredField("companyName");

            // Each constant gets a SearchFieldAccessor built from the property's name string and
            // its reflected Field. The string must match the one given to getDeclaredField, or the
            // accessor and the Field would name different things.
            TENANT_IM_USER_ID =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("tenantImUserId", tenantImUserId), false);
            // The trailing boolean is true for every indexed wrapper type in this block: GeoField,
            // TextTagField, TagField and BooleanField.
            LON_LAT =
                    new GeoField<RdEmployeeDocument, Point>(new SearchFieldAccessor("lonLat", lonLat), true);
            // ID_CARD_NO, TENANT_USER_ID, ORGANIZATION_ID and the other TextTagField constants
            // wrap String values and pass true, matching the indexed group.
            ID_CARD_NO =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("idCardNo", idCardNo), true);
            THIRD_PARTY =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("thirdParty", thirdParty), false);
            TENANT_EMPLOYEE_ID =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("tenantEmployeeId", tenantEmployeeId), false);
            CONTACT =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("contact", contact), false);
            TENANT_USER_ID =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("tenantUserId", tenantUserId), true);
            PROPRIETOR_COMPANY_NAME =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("proprietorCompanyName", proprietorCompanyName), false);
            PROPRIETOR_COMPANY_ID =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("proprietorCompanyId", proprietorCompanyId), false);
            INDUSTRY =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("industry", industry), false);
            // DISPATCHABLE is the only indexed BooleanField. INSURE and DOMAIN_ADMIN use the
            // non-indexed boolean wrapper with false.
            DISPATCHABLE =
                    new BooleanField<RdEmployeeDocument, Boolean>(new SearchFieldAccessor("dispatchable", dispatchable), true);
            // Every NonIndexed wrapper in this block passes false, so the constant's class and its
            // flag agree for each property. Keep the two in step when moving a property between
            // groups.
            SECURITY_STATION_RAIL_IDS =
                    new NonIndexedTagField<RdEmployeeDocument, Set<String>>(new SearchFieldAccessor("securityStationRailIds", securityStationRailIds), false);
            ID =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("id", id), true);
            PAYMENT_ORG_ID =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("paymentOrgId", paymentOrgId), false);
            SUPERVISE_REGION_CODE =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("superviseRegionCode", superviseRegionCode), false);
            STATION_TYPES =
                    new TagField<RdEmployeeDocument, Set<String>>(new SearchFieldAccessor("stationTypes", stationTypes), true);
            SCOPE_PERMISSIONS =
                    new TagField<RdEmployeeDocument, Set<String>>(new SearchFieldAccessor("scopePermissions", scopePermissions), true);
            ORGANIZATION_ID =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("organizationId", organizationId), true);
            // The Date type argument must stay consistent with the HIRED_DATE declaration, because
            // the generic types on the field and on the constructor call have to agree for this
            // assignment to compile.
            HIRED_DATE =
                    new NonIndexedNumericField<RdEmployeeDocument, Date>(new SearchFieldAccessor("hiredDate", hiredDate), false);
            SECURITY_CERTIFICATE_NO =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("securityCertificateNo", securityCertificateNo), false);
            SUPERVISE_DEPART_NAME =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("superviseDepartName", superviseDepartName), false);
            DEVICE_NUMBER =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("deviceNumber", deviceNumber), false);
            RESOURCE_TYPES =
                    new TagField<RdEmployeeDocument, Set<String>>(new SearchFieldAccessor("resourceTypes", resourceTypes), true);
            INSTITUTIONAL =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("institutional", institutional), false);
            COUNT_OF_STATION =
                    new NonIndexedNumericField<RdEmployeeDocument, Integer>(new SearchFieldAccessor("countOfStation", countOfStation), false);
            DUTY_STATUS =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("dutyStatus", dutyStatus), true);
            HEAD_PHOTO =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("headPhoto", headPhoto), false);
            SUPERVISE_DEPART_ID =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("superviseDepartId", superviseDepartId), true);
            // RESPONSIBLE_OF_STATION_IDS and SECURITY_STATION_RAIL_IDS share the same non-indexed
            // Set<String> shape, unlike STATION_TYPES and RESOURCE_TYPES, which are indexed tags.
            RESPONSIBLE_OF_STATION_IDS =
                    new NonIndexedTagField<RdEmployeeDocument, Set<String>>(new SearchFieldAccessor("responsibleOfStationIds", responsibleOfStationIds), false);
            INSURE =
                    new NonIndexedBooleanField<RdEmployeeDocument, Boolean>(new SearchFieldAccessor("insure", insure), false);
            SECURITY_STATION_ID =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("securityStationId", securityStationId), true);
            MILITARY_STATUS =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("militaryStatus", militaryStatus), false);
            EXAM_SITE_ID =
                    new NonIndexedTagField<RdEmployeeDocument, Set<String>>(new SearchFieldAccessor("examSiteId", examSiteId), false);
            SECURITY_STATION_NAME =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("securityStationName", securityStationName), true);
            DOMAIN_ADMIN =
                    new NonIndexedBooleanField<RdEmployeeDocument, Boolean>(new SearchFieldAccessor("domainAdmin", domainAdmin), false);
            // C_LEVEL and YARDMAN_TYPE carry Integer values and are built exactly like
            // COUNT_OF_STATION, with false as their flag.
            C_LEVEL =
                    new NonIndexedNumericField<RdEmployeeDocument, Integer>(new SearchFieldAccessor("cLevel", cLevel), false);
            C_ID =
                    new NonIndexedTextField<RdEmployeeDocument, String>(new SearchFieldAccessor("cId", cId), false);
            YARDMAN_TYPE =
                    new NonIndexedNumericField<RdEmployeeDocument, Integer>(new SearchFieldAccessor("yardmanType", yardmanType), false);
            NAME =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("name", name), true);
            FOLLOWED_DEVICE_NOS =
                    new TagField<RdEmployeeDocument, Set<String>>(new SearchFieldAccessor("followedDeviceNos", followedDeviceNos), true);
            // COMPANY_NAME is indexed, while PROPRIETOR_COMPANY_NAME above is not. Only the former
            // can serve as a search condition.
            COMPANY_NAME =
                    new TextTagField<RdEmployeeDocument, String>(new SearchFieldAccessor("companyName", companyName), true);
            // Built last, from a name, String.class and true, with no reflective lookup. It cannot
            // fail by itself, but it is never reached when an earlier lookup throws.
            _KEY =
                    new MetamodelField<RdEmployeeDocument, String>("__key", String.class, true);
        } catch (NoSuchFieldException | SecurityException e) {
            // Only the exception message goes to standard error. Class initialization then
            // completes normally, so later readers of this class see whichever Field and constant
            // values were assigned before the failure, and null for the rest.
            System.err.println(e.getMessage());
        }
    }
}
