/*
 * Holds reflection handles and search-field metamodel objects for the five fields of the follow
 * document, all as static fields filled once by the static block when the class loads. The four
 * string fields become tag fields flagged true, while id becomes a non-indexed numeric field
 * flagged false. _KEY is built at declaration and refers to the name "__key". If a field lookup
 * fails, the assignments after it in the try block are skipped and those statics stay null.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.TextTagField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField;

import java.lang.reflect.Field;

public final class TenantContentFollowDocument$ {
   public static Field contentFollowId;

   public static Field followerId;

   public static Field businessId;

   public static Field followType;

   public static Field id;

   public static TextTagField<TenantContentFollowDocument, java.lang.String> CONTENT_FOLLOW_ID;

   public static TextTagField<TenantContentFollowDocument, java.lang.String> FOLLOWER_ID;

   public static TextTagField<TenantContentFollowDocument, java.lang.String> BUSINESS_ID;

   public static TextTagField<TenantContentFollowDocument, java.lang.String> FOLLOW_TYPE;

   public static NonIndexedNumericField<TenantContentFollowDocument, java.lang.Long> ID;

   @SuppressWarnings({ "unchecked", "rawtypes" })
   public static MetamodelField<TenantContentFollowDocument, java.lang.String> _KEY = new MetamodelField("__key", java.lang.String.class, true);

   static {
      try {
         contentFollowId = TenantContentFollowDocument.class.getDeclaredField("contentFollowId");
         followerId = TenantContentFollowDocument.class.getDeclaredField("followerId");
         businessId = TenantContentFollowDocument.class.getDeclaredField("businessId");
         followType = TenantContentFollowDocument.class.getDeclaredField("followType");
         id = TenantContentFollowDocument.class.getDeclaredField("id");
         // Each accessor pairs a field name with the reflected Field looked up above, so the
         // getDeclaredField calls have to run first.
         CONTENT_FOLLOW_ID = new TextTagField(new SearchFieldAccessor("contentFollowId", contentFollowId), true);
         FOLLOWER_ID = new TextTagField(new SearchFieldAccessor("followerId", followerId), true);
         BUSINESS_ID = new TextTagField(new SearchFieldAccessor("businessId", businessId), true);
         FOLLOW_TYPE = new TextTagField(new SearchFieldAccessor("followType", followType), true);
         ID = new NonIndexedNumericField(new SearchFieldAccessor("id", id), false);
      } catch(NoSuchFieldException | SecurityException e) {
         // Only the message is printed and the class still loads, so callers can meet null
         // metamodel fields later.
         System.err.println(e.getMessage());
      }
   }
}
