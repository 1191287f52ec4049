/*
 * Builds a static metamodel for RdCompanyDocument for use with Redis OM Spring: each document
 * field gets a reflective Field handle plus a typed search-field object that names the field and
 * its kind. The static block first looks up every handle by name on RdCompanyDocument, then wraps
 * each one in a SearchFieldAccessor inside a field kind (text-tag, tag, text, numeric, geo or
 * non-indexed) with an indexed flag. The handles must be assigned before the wrappers, since each
 * wrapper reads them. A failed lookup ends the try block at that point, prints the message and
 * leaves every later member null.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.GeoField;
import com.redis.om.spring.metamodel.indexed.NumericField;
import com.redis.om.spring.metamodel.indexed.TagField;
import com.redis.om.spring.metamodel.indexed.TextField;
import com.redis.om.spring.metamodel.indexed.TextTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField;

import java.lang.reflect.Field;
import java.util.Set;

import org.springframework.data.geo.Point;

/**
 * Every member is public and static, so callers use the class name directly; the values are set
 * once, by the static block, when the class is first initialized.
 */
public final class RdCompanyDocument$ {

  /**
   * Reflective handles to the fields of RdCompanyDocument, one for each typed member below; each
   * must be assigned before the wrapper that uses it.
   */
  public static Field        organizationId;
  public static Field        industry;
  public static Field        followedDeviceNos;
  public static Field        hasLonLatFlag;
  public static Field        keyword;
  public static Field        points;
  public static Field        registerAddress;
  public static Field        name;
  public static Field        id;
  public static Field        scopePermissions;
  public static Field        countOfMan;
  public static Field        superviseDepartId;
  public static Field        institutional;
  public static Field        superviseRegionCode;
  public static Field        legalTelephone;
  public static Field        businessAddress;
  public static Field        countOfDesk;
  public static Field        countOfSecurityMan;
  public static Field        countOfTemporaryProject;
  public static Field        lonLat;
  public static Field        resourceTypes;
  public static Field        countOfActivityStation;
  public static Field        serviceScope;
  public static Field        superviseDepartName;
  public static Field        legal;

  /**
   * The second type argument gives the Java value type the query field works with: Set<String> for
   * the tag collections, Integer or Long for numeric fields, Point for the geo field and String
   * for the rest.
   */
  public static TextTagField          <RdCompanyDocument, String     >     ORGANIZATION_ID;
  public static NonIndexedTextField   <RdCompanyDocument, String     >     INDUSTRY;
  public static TagField              <RdCompanyDocument, Set<String>>     FOLLOWED_DEVICE_NOS;
  /**
   * Indexed as numeric with an Integer value type, so this flag can be filtered by value range
   * rather than by text.
   */
  public static NumericField          <RdCompanyDocument, Integer    >     HAS_LON_LAT_FLAG;
  public static TextField             <RdCompanyDocument, String     >     KEYWORD;
  public static NumericField          <RdCompanyDocument, Long       >     POINTS;
  public static TextTagField          <RdCompanyDocument, String     >     REGISTER_ADDRESS;
  public static TextTagField          <RdCompanyDocument, String     >     NAME;
  public static TextTagField          <RdCompanyDocument, String     >     ID;
  public static TagField              <RdCompanyDocument, Set<String>>     SCOPE_PERMISSIONS;
  /**
   * Non-indexed numeric members carry a Long type but are built with the indexed flag set to
   * false.
   */
  public static NonIndexedNumericField<RdCompanyDocument, Long       >     COUNT_OF_MAN;
  public static TextTagField          <RdCompanyDocument, String     >     SUPERVISE_DEPART_ID;
  public static TextTagField          <RdCompanyDocument, String     >     INSTITUTIONAL;
  public static NonIndexedTextField   <RdCompanyDocument, String     >     SUPERVISE_REGION_CODE;
  public static NonIndexedTextField   <RdCompanyDocument, String     >     LEGAL_TELEPHONE;
  public static TextTagField          <RdCompanyDocument, String     >     BUSINESS_ADDRESS;
  public static NumericField          <RdCompanyDocument, Integer    >     COUNT_OF_DESK;
  public static NonIndexedNumericField<RdCompanyDocument, Long       >     COUNT_OF_SECURITY_MAN;
  public static NonIndexedNumericField<RdCompanyDocument, Long       >     COUNT_OF_TEMPORARY_PROJECT;
  /**
   * The only geo field; its Point value type matches org.springframework.data.geo.Point.
   */
  public static GeoField              <RdCompanyDocument, Point      >     LON_LAT;
  public static TagField              <RdCompanyDocument, Set<String>>     RESOURCE_TYPES;
  public static NonIndexedNumericField<RdCompanyDocument, Long       >     COUNT_OF_ACTIVITY_STATION;
  public static NonIndexedTextField   <RdCompanyDocument, String     >     SERVICE_SCOPE;
  public static NonIndexedTextField   <RdCompanyDocument, String     >     SUPERVISE_DEPART_NAME;
  public static NonIndexedTextField   <RdCompanyDocument, String     >     LEGAL;

  /**
   * Unlike the others, this member refers to the stored "__key" rather than to a Java field, so it
   * needs no reflective handle.
   */
  public static MetamodelField        <RdCompanyDocument, String     >     _KEY;

  static {
    // Lookups run before any wrapper is built, because the wrappers below pass these Field objects
    // into their accessors; reversing the order would hand null handles to the accessors.
    try {
      // getDeclaredField matches only fields declared directly on RdCompanyDocument, not inherited
      // ones, and the name string must match exactly; a renamed field makes this line throw
      // NoSuchFieldException and stops all later assignments.
      organizationId          =RdCompanyDocument.class.getDeclaredField("organizationId"         );
      industry                =RdCompanyDocument.class.getDeclaredField("industry"               );
      followedDeviceNos       =RdCompanyDocument.class.getDeclaredField("followedDeviceNos"      );
      hasLonLatFlag           =RdCompanyDocument.class.getDeclaredField("hasLonLatFlag"          );
      keyword                 =RdCompanyDocument.class.getDeclaredField("keyword"                );
      points                  =RdCompanyDocument.class.getDeclaredField("points"                 );
      registerAddress         =RdCompanyDocument.class.getDeclaredField("registerAddress"        );
      name                    =RdCompanyDocument.class.getDeclaredField("name"                   );
      id                      =RdCompanyDocument.class.getDeclaredField("id"                     );
      scopePermissions        =RdCompanyDocument.class.getDeclaredField("scopePermissions"       );
      countOfMan              =RdCompanyDocument.class.getDeclaredField("countOfMan"             );
      superviseDepartId       =RdCompanyDocument.class.getDeclaredField("superviseDepartId"      );
      institutional           =RdCompanyDocument.class.getDeclaredField("institutional"          );
      superviseRegionCode     =RdCompanyDocument.class.getDeclaredField("superviseRegionCode"    );
      legalTelephone          =RdCompanyDocument.class.getDeclaredField("legalTelephone"         );
      businessAddress         =RdCompanyDocument.class.getDeclaredField("businessAddress"        );
      countOfDesk             =RdCompanyDocument.class.getDeclaredField("countOfDesk"            );
      countOfSecurityMan      =RdCompanyDocument.class.getDeclaredField("countOfSecurityMan"     );
      countOfTemporaryProject =RdCompanyDocument.class.getDeclaredField("countOfTemporaryProject");
      lonLat                  =RdCompanyDocument.class.getDeclaredField("lonLat"                 );
      resourceTypes           =RdCompanyDocument.class.getDeclaredField("resourceTypes"          );
      countOfActivityStation  =RdCompanyDocument.class.getDeclaredField("countOfActivityStation" );
      serviceScope            =RdCompanyDocument.class.getDeclaredField("serviceScope"           );
      superviseDepartName     =RdCompanyDocument.class.getDeclaredField("superviseDepartName"    );
      legal                   =RdCompanyDocument.class.getDeclaredField("legal"                  );

      // Each wrapper gets an accessor holding the same name string as the lookup and a one-element
      // Field array with its handle; the last argument is true for every indexed kind and false
      // for every NonIndexed kind, so it must change whenever a member's declared type changes.
      ORGANIZATION_ID            =new TextTagField          <>(new SearchFieldAccessor("organizationId"         , new Field[]{organizationId         }), true );
      // Example of the non-indexed pattern: INDUSTRY is a NonIndexedTextField, so its flag is
      // false, while ORGANIZATION_ID above is a TextTagField with true.
      INDUSTRY                   =new NonIndexedTextField   <>(new SearchFieldAccessor("industry"               , new Field[]{industry               }), false);
      // Tag fields wrap Set<String> members, so each element of the set is handled as its own tag
      // value.
      FOLLOWED_DEVICE_NOS        =new TagField              <>(new SearchFieldAccessor("followedDeviceNos"      , new Field[]{followedDeviceNos      }), true );
      HAS_LON_LAT_FLAG           =new NumericField          <>(new SearchFieldAccessor("hasLonLatFlag"          , new Field[]{hasLonLatFlag          }), true );
      // KEYWORD is the only plain TextField; the other indexed strings use TextTagField instead.
      KEYWORD                    =new TextField             <>(new SearchFieldAccessor("keyword"                , new Field[]{keyword                }), true );
      POINTS                     =new NumericField          <>(new SearchFieldAccessor("points"                 , new Field[]{points                 }), true );
      REGISTER_ADDRESS           =new TextTagField          <>(new SearchFieldAccessor("registerAddress"        , new Field[]{registerAddress        }), true );
      NAME                       =new TextTagField          <>(new SearchFieldAccessor("name"                   , new Field[]{name                   }), true );
      ID                         =new TextTagField          <>(new SearchFieldAccessor("id"                     , new Field[]{id                     }), true );
      SCOPE_PERMISSIONS          =new TagField              <>(new SearchFieldAccessor("scopePermissions"       , new Field[]{scopePermissions       }), true );
      // COUNT_OF_MAN and the other count members are non-indexed Longs, except COUNT_OF_DESK,
      // which is an indexed Integer.
      COUNT_OF_MAN               =new NonIndexedNumericField<>(new SearchFieldAccessor("countOfMan"             , new Field[]{countOfMan             }), false);
      SUPERVISE_DEPART_ID        =new TextTagField          <>(new SearchFieldAccessor("superviseDepartId"      , new Field[]{superviseDepartId      }), true );
      INSTITUTIONAL              =new TextTagField          <>(new SearchFieldAccessor("institutional"          , new Field[]{institutional          }), true );
      SUPERVISE_REGION_CODE      =new NonIndexedTextField   <>(new SearchFieldAccessor("superviseRegionCode"    , new Field[]{superviseRegionCode    }), false);
      LEGAL_TELEPHONE            =new NonIndexedTextField   <>(new SearchFieldAccessor("legalTelephone"         , new Field[]{legalTelephone         }), false);
      BUSINESS_ADDRESS           =new TextTagField          <>(new SearchFieldAccessor("businessAddress"        , new Field[]{businessAddress        }), true );
      COUNT_OF_DESK              =new NumericField          <>(new SearchFieldAccessor("countOfDesk"            , new Field[]{countOfDesk            }), true );
      COUNT_OF_SECURITY_MAN      =new NonIndexedNumericField<>(new SearchFieldAccessor("countOfSecurityMan"     , new Field[]{countOfSecurityMan     }), false);
      COUNT_OF_TEMPORARY_PROJECT =new NonIndexedNumericField<>(new SearchFieldAccessor("countOfTemporaryProject", new Field[]{countOfTemporaryProject}), false);
      // Built like the others but as a GeoField over the lonLat handle, with the indexed flag
      // true.
      LON_LAT                    =new GeoField              <>(new SearchFieldAccessor("lonLat"                 , new Field[]{lonLat                 }), true );
      RESOURCE_TYPES             =new TagField              <>(new SearchFieldAccessor("resourceTypes"          , new Field[]{resourceTypes          }), true );
      COUNT_OF_ACTIVITY_STATION  =new NonIndexedNumericField<>(new SearchFieldAccessor("countOfActivityStation" , new Field[]{countOfActivityStation }), false);
      SERVICE_SCOPE              =new NonIndexedTextField   <>(new SearchFieldAccessor("serviceScope"           , new Field[]{serviceScope           }), false);
      SUPERVISE_DEPART_NAME      =new NonIndexedTextField   <>(new SearchFieldAccessor("superviseDepartName"    , new Field[]{superviseDepartName    }), false);
      LEGAL                      =new NonIndexedTextField   <>(new SearchFieldAccessor("legal"                  , new Field[]{legal                  }), false);

      // Assigned last, with String.class as its value type and true as its flag; if any lookup
      // above throws, this line is never reached and _KEY stays null.
      _KEY              = new  MetamodelField <RdCompanyDocument, String>("__key"                , String.class               , true  );
    } catch (NoSuchFieldException | SecurityException e) {
      // Only the exception message is written to standard error and nothing is rethrown, so the
      // class still finishes initializing; every member after the failed lookup stays null, and
      // code that dereferences one of them gets a NullPointerException.
      System.err.println(e.getMessage());
    }
  }
}
