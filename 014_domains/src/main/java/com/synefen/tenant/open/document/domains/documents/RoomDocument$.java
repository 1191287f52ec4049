/*
 * Gives static, typed handles to six of RoomDocument's properties for Redis OM Spring queries: id,
 * organizationId, employeeId, referenceNumber, activated and yardmanType. The static initializer
 * resolves each property to a reflected Field, then wraps it in a SearchFieldAccessor inside a
 * field type that fits its Java type. Strings become text fields, activated becomes a boolean
 * field, and id and yardmanType become numeric fields. Other RoomDocument properties, such as
 * deskType, the timestamps, referenceType and roomUsers, get no handle here.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.redis.om.spring.metamodel.MetamodelField;
import com.redis.om.spring.metamodel.SearchFieldAccessor;
import com.redis.om.spring.metamodel.indexed.NumericField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedBooleanField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedNumericField;
import com.redis.om.spring.metamodel.nonindexed.NonIndexedTextField;

import java.lang.reflect.Field;

public final class RoomDocument$
{
    public static Field organizationId;
    public static Field employeeId;
    public static Field referenceNumber;
    public static Field id;
    public static Field activated;
    public static Field yardmanType;
    public static NonIndexedTextField<RoomDocument, String> ORGANIZATION_ID;
    public static NonIndexedTextField<RoomDocument, String> EMPLOYEE_ID;
    public static NonIndexedTextField<RoomDocument, String> REFERENCE_NUMBER;
    public static NumericField<RoomDocument, Long> ID;
    public static NonIndexedBooleanField<RoomDocument, Boolean> ACTIVATED;
    public static NonIndexedNumericField<RoomDocument, Integer> YARDMAN_TYPE;
    public static MetamodelField<RoomDocument, String> _KEY;
    
    static {
        // A failed lookup only prints its message to standard error, and the handle that failed
        // and all later ones in the block then stay null.
        try {
        	RoomDocument$.organizationId = RoomDocument.class.getDeclaredField("organizationId");
        	RoomDocument$.employeeId = RoomDocument.class.getDeclaredField("employeeId");
        	RoomDocument$.referenceNumber = RoomDocument.class.getDeclaredField("referenceNumber");
        	RoomDocument$.id = RoomDocument.class.getDeclaredField("id");
        	RoomDocument$.activated = RoomDocument.class.getDeclaredField("activated");
        	RoomDocument$.yardmanType = RoomDocument.class.getDeclaredField("yardmanType");
        	// These constructions must follow all six lookups, since each accessor receives a
        	// Field assigned above; the false flag marks the property as not indexed.
        	RoomDocument$.ORGANIZATION_ID = new NonIndexedTextField<RoomDocument, String>(new SearchFieldAccessor("organizationId", RoomDocument$.organizationId), false);
        	RoomDocument$.EMPLOYEE_ID = new NonIndexedTextField<RoomDocument, String>(new SearchFieldAccessor("employeeId", RoomDocument$.employeeId), false);
        	RoomDocument$.REFERENCE_NUMBER = new NonIndexedTextField<RoomDocument, String>(new SearchFieldAccessor("referenceNumber", RoomDocument$.referenceNumber), false);
        	// Only id is flagged true, matching the @Indexed annotation on RoomDocument's id.
        	RoomDocument$.ID = new NumericField<RoomDocument, Long>(new SearchFieldAccessor("id", RoomDocument$.id), true);
        	RoomDocument$.ACTIVATED = new NonIndexedBooleanField<RoomDocument, Boolean>(new SearchFieldAccessor("activated", RoomDocument$.activated), false);
        	// yardmanType is a primitive int in RoomDocument and is typed here through its boxed
        	// Integer form.
        	RoomDocument$.YARDMAN_TYPE = new NonIndexedNumericField<RoomDocument, Integer>(new SearchFieldAccessor("yardmanType", RoomDocument$.yardmanType), false);
        	// Names the stored key "__key" directly, with no backing Java field.
        	RoomDocument$._KEY = new MetamodelField<RoomDocument, String>("__key", String.class, true);
        }
        catch (NoSuchFieldException | SecurityException e) {
            System.err.println(e.getMessage());
        }
    }
}
