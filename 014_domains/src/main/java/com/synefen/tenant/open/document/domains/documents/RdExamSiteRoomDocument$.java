/*
 * Holds the Redis OM Spring metamodel for RdExamSiteRoomDocument. A static initializer first looks
 * up each persisted property as a java.lang.reflect.Field. It then wraps each Field in a typed
 * search-field object that query code can use to refer to that property. The wrapper class chosen
 * for each property (text, tag, boolean, geo or numeric, indexed or not) follows that property's
 * annotations on the document class. All of this state is static and is filled once, when the
 * class loads.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.BooleanField;
import com.redis.om.spring.metamodel.indexed.GeoField;
import com.redis.om.spring.metamodel.indexed.TagField;
import com.redis.om.spring.metamodel.indexed.TextField;
import com.redis.om.spring.metamodel.indexed.TextTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedBooleanField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField;

import java.lang.reflect.Field;
import java.util.Set;

import org.springframework.data.geo.Point;

/**
 * The fields are non-final so the static block can assign them inside a try, since a final static
 * would also need definite assignment on the catch path.
 */
public  final class RdExamSiteRoomDocument$ {
   /**
    * Each of these must name a field declared directly on RdExamSiteRoomDocument, because
    * getDeclaredField does not search superclasses.
    */
   public static Field companyName;
   public static Field examSiteName;
   public static Field scopeRange;
   public static Field superviseDepartId;
   public static Field superviseDepartName;
   public static Field hasVideo;
   public static Field id;
   public static Field examSiteId;
   public static Field name;
   public static Field organizationId;
   public static Field capacityOfPerson;
   public static Field status;
   public static Field lonLat;
   public static Field followedDeviceNos;
   /**
    * The NonIndexed wrappers are used for properties that carry no index annotation on the
    * document.
    */
   public static NonIndexedTextField<RdExamSiteRoomDocument, String> COMPANY_NAME;
   public static NonIndexedTextField<RdExamSiteRoomDocument, String> EXAM_SITE_NAME;
   public static NonIndexedTextField<RdExamSiteRoomDocument, String> SCOPE_RANGE;
   public static TextTagField<RdExamSiteRoomDocument, String> SUPERVISE_DEPART_ID;
   public static NonIndexedTextField<RdExamSiteRoomDocument, String> SUPERVISE_DEPART_NAME;
   public static NonIndexedBooleanField<RdExamSiteRoomDocument, Boolean> HAS_VIDEO;
   public static TextTagField<RdExamSiteRoomDocument, String> ID;
   public static TextTagField<RdExamSiteRoomDocument, String> EXAM_SITE_ID;
   public static TextField<RdExamSiteRoomDocument, String> NAME;
   public static TextTagField<RdExamSiteRoomDocument, String> ORGANIZATION_ID;
   public static NonIndexedNumericField<RdExamSiteRoomDocument, Integer> CAPACITY_OF_PERSON;
   public static BooleanField<RdExamSiteRoomDocument, Boolean> STATUS;
   public static GeoField<RdExamSiteRoomDocument, Point> LON_LAT;
   public static TagField<RdExamSiteRoomDocument, Set<String>> FOLLOWED_DEVICE_NOS;
    /**
     * Unlike the others, this one is not backed by a reflected Field.
     */
    public static MetamodelField<RdExamSiteRoomDocument, String> _KEY;
   
   
   static {
    try {
     // These strings must match the Java property names exactly, so renaming a document field
     // without changing its string here throws NoSuchFieldException.
     companyName = RdExamSiteRoomDocument.class.getDeclaredField("companyName");
     examSiteName = RdExamSiteRoomDocument.class.getDeclaredField("examSiteName");
     scopeRange = RdExamSiteRoomDocument.class.getDeclaredField("scopeRange");
     superviseDepartId = RdExamSiteRoomDocument.class.getDeclaredField("superviseDepartId");
     superviseDepartName = RdExamSiteRoomDocument.class.getDeclaredField("superviseDepartName");

     hasVideo = RdExamSiteRoomDocument.class.getDeclaredField("hasVideo");

     id = RdExamSiteRoomDocument.class.getDeclaredField("id");
     examSiteId = RdExamSiteRoomDocument.class.getDeclaredField("examSiteId");
     name = RdExamSiteRoomDocument.class.getDeclaredField("name");
     organizationId = RdExamSiteRoomDocument.class.getDeclaredField("organizationId");
     capacityOfPerson = RdExamSiteRoomDocument.class.getDeclaredField("capacityOfPerson");
     status = RdExamSiteRoomDocument.class.getDeclaredField("status");
     lonLat = RdExamSiteRoomDocument.class.getDeclaredField("lonLat");
     followedDeviceNos = RdExamSiteRoomDocument.class.getDeclaredField("followedDeviceNos");
    
    
    
    
    
      // Each wrapper takes the Field found above, so all lookups must run first. The string
      // repeats the property name, and the trailing flag is true exactly for properties the
      // document marks @Indexed, @Searchable or @GeoIndexed.
      COMPANY_NAME = new NonIndexedTextField(new SearchFieldAccessor("companyName",companyName),false);
      EXAM_SITE_NAME = new NonIndexedTextField(new SearchFieldAccessor("examSiteName",examSiteName),false);
      SCOPE_RANGE = new NonIndexedTextField(new SearchFieldAccessor("scopeRange",scopeRange),false);
      SUPERVISE_DEPART_ID = new TextTagField(new SearchFieldAccessor("superviseDepartId",superviseDepartId),true);
      SUPERVISE_DEPART_NAME = new NonIndexedTextField(new SearchFieldAccessor("superviseDepartName",superviseDepartName),false);
    
      HAS_VIDEO = new NonIndexedBooleanField(new SearchFieldAccessor("hasVideo",hasVideo),false);

      // The String id carries both @Id and @Indexed, so it is wrapped as a TextTagField.
      ID = new TextTagField(new SearchFieldAccessor("id",id),true);
      EXAM_SITE_ID = new TextTagField(new SearchFieldAccessor("examSiteId",examSiteId),true);
      // Because name is @Searchable rather than @Indexed, it gets a full-text TextField instead of
      // a tag field.
      NAME = new TextField(new SearchFieldAccessor("name",name),true);
      ORGANIZATION_ID = new TextTagField(new SearchFieldAccessor("organizationId",organizationId),true);
      CAPACITY_OF_PERSON = new NonIndexedNumericField(new SearchFieldAccessor("capacityOfPerson",capacityOfPerson),false);
      STATUS = new BooleanField(new SearchFieldAccessor("status",status),true);
      // lonLat is a Spring Data Point marked @GeoIndexed, so it gets a GeoField for radius-style
      // queries.
      LON_LAT = new GeoField(new SearchFieldAccessor("lonLat",lonLat),true);
      FOLLOWED_DEVICE_NOS = new TagField(new SearchFieldAccessor("followedDeviceNos",followedDeviceNos),true);
      // The key wrapper uses the name "__key" and String.class directly, with no property lookup.
      _KEY = new MetamodelField<RdExamSiteRoomDocument, String>("__key",String.class,true);
    }catch (final NoSuchFieldException | SecurityException e){
     // The first failing lookup skips every assignment after it and leaves those statics null. The
     // class still loads, so any later use of a null field throws NullPointerException.
     System.err.println(e.getMessage());
    }
   }
}
