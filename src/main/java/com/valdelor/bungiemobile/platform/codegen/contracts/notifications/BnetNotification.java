/*
 * Holds one notification record and converts it to and from JSON with a streaming Jackson parser
 * and generator. parseFromJson expects the parser on an object's START_OBJECT, steps through each
 * field name and hands the value token to processSingleField, which fills the matching public
 * field and ignores unknown names. serializeToJson writes back only the non-null fields, either
 * wrapped in their own object or, with doStartEnd false, appended to an object the caller has
 * already opened. toString and the nested Deserializer wrap these calls and turn failures into
 * null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field is nullable: a field absent from the JSON or given as JSON null stays null, and null
 * fields are omitted again on output.
 */
public class BnetNotification extends BnetDataModel {
    public String notificationId;
    public String membershipId;
    public Integer notificationType;
    public DateTime createdDate;
    public String notificationDetail;
    public String memberInitiatedId;
    public String relatedItemId;
    public String relatedChildItemId;
    public String groupId;
    public Boolean isNew;
    public String icon;
    public BnetGeneralUser memberInitiated;
    public String relatedItemDetail;
    public BnetEntityType relatedEntityType;
    public String invitationId;

    /**
     * Precondition: the parser sits on the value token for this object. On return from the object
     * branch the parser rests on the matching END_OBJECT, which lets a caller looping over an
     * array advance to the next element with a single nextToken.
     */
    public static BnetNotification parseFromJson(JsonParser jp) throws IOException, JSONException {
    BnetNotification instance = new BnetNotification();
    JsonToken token = jp.getCurrentToken();

    // A scalar, array or object in the wrong place yields null; skipChildren moves past an array
    // so the caller's loop stays aligned, and is a no-op for a scalar.
    if (token != JsonToken.START_OBJECT) {
        jp.skipChildren();
        instance = null;
    } else {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move to value, or START_OBJECT/START_ARRAY
            jp.nextToken();

            processSingleField(instance, fieldName, jp);

            // Needed for fields that processSingleField does not consume: an unknown field holding
            // an object or array is skipped to its end so the next nextToken lands on the
            // following field name. For scalars, and for memberInitiated, which is already parsed
            // to its END_OBJECT, this does nothing.
            jp.skipChildren();
        }
    }

    return instance;
}

/**
 * Returns true only when fieldName matches a known field. The parser must already be on the value
 * token; a VALUE_NULL token sets the field to null, and a missing case leaves the instance
 * untouched.
 */
public static boolean processSingleField(BnetNotification instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean successfullyParsed = false;
    switch (fieldName) {
             
        case "notificationId":
        {
            // String fields are HTML-unescaped on read but written back unescaped, so "&amp;"
            // reads as "&" and serializes as "&".
            instance.notificationId =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "membershipId":
        {
            instance.membershipId =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "notificationType":
        {
            instance.notificationType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue()));
            successfullyParsed = true;
            break;
        }
        case "createdDate":
        {
            // The text is handed to the Joda DateTime constructor, which parses ISO-8601 strings;
            // output at the createdDate write uses DateTime.toString, also ISO-8601.
            instance.createdDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "notificationDetail":
        {
            instance.notificationDetail =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "memberInitiatedId":
        {
            instance.memberInitiatedId =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "relatedItemId":
        {
            instance.relatedItemId =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "relatedChildItemId":
        {
            instance.relatedChildItemId =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "groupId":
        {
            instance.groupId =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "isNew":
        {
            instance.isNew = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue()));
            successfullyParsed = true;
            break;
        }
        case "icon":
        {
            instance.icon =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "memberInitiated":
        {
            // With the parser on the nested START_OBJECT, parsing is delegated to BnetGeneralUser,
            // which leaves the parser where the skipChildren in the caller's loop can continue
            // from.
            instance.memberInitiated = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp));
            successfullyParsed = true;
            break;
        }
        case "relatedItemDetail":
        {
            instance.relatedItemDetail =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }
        case "relatedEntityType":
        {
            // Accepts either form of the enum: a numeric token such as 2 goes through fromInt(2)
            // and a string token through fromString; serialization always writes the numeric code.
            instance.relatedEntityType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetEntityType.fromInt(jp.getIntValue()) : BnetEntityType.fromString(jp.getText())));
            successfullyParsed = true;
            break;
        }
        case "invitationId":
        {
            instance.invitationId =  (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            successfullyParsed = true;
            break;
        }          
        default:
            break;
    }

    return successfullyParsed;
}

/**
 * Creates a fresh generator over a StringWriter from the shared APP_FACTORY; close must run before
 * reading the writer, because it flushes output the generator still holds in its buffer.
 */
public static String serializeToJson(BnetNotification object) throws IOException {
    StringWriter jsonStringWriter = new StringWriter();
    JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonStringWriter);

    serializeToJson(jsonGenerator, object, true);

    jsonGenerator.close();

    return jsonStringWriter.toString();
}

/**
 * The object argument is dereferenced immediately, so it must not be null. Pass doStartEnd false
 * only when the generator is already inside an open object, otherwise the field names have no
 * enclosing object. A field holding JSON null on input comes back as an absent field.
 */
public static void serializeToJson(JsonGenerator jsonGenerator, BnetNotification object, boolean doStartEnd) throws IOException {
    if (doStartEnd) {
        jsonGenerator.writeStartObject();
    }

    if (object.notificationId != null) {
        jsonGenerator.writeFieldName("notificationId");
        jsonGenerator.writeString(object.notificationId);
    }
    
    if (object.membershipId != null) {
        jsonGenerator.writeFieldName("membershipId");
        jsonGenerator.writeString(object.membershipId);
    }
    
    if (object.notificationType != null) {
        jsonGenerator.writeFieldName("notificationType");
        jsonGenerator.writeNumber(object.notificationType.intValue());
    }
    
    if (object.createdDate != null) {
        jsonGenerator.writeFieldName("createdDate");
        jsonGenerator.writeString(object.createdDate.toString());
    }
    
    if (object.notificationDetail != null) {
        jsonGenerator.writeFieldName("notificationDetail");
        jsonGenerator.writeString(object.notificationDetail);
    }
    
    if (object.memberInitiatedId != null) {
        jsonGenerator.writeFieldName("memberInitiatedId");
        jsonGenerator.writeString(object.memberInitiatedId);
    }
    
    if (object.relatedItemId != null) {
        jsonGenerator.writeFieldName("relatedItemId");
        jsonGenerator.writeString(object.relatedItemId);
    }
    
    if (object.relatedChildItemId != null) {
        jsonGenerator.writeFieldName("relatedChildItemId");
        jsonGenerator.writeString(object.relatedChildItemId);
    }
    
    if (object.groupId != null) {
        jsonGenerator.writeFieldName("groupId");
        jsonGenerator.writeString(object.groupId);
    }
    
    if (object.isNew != null) {
        jsonGenerator.writeFieldName("isNew");
        jsonGenerator.writeBoolean(object.isNew);
    }
    
    if (object.icon != null) {
        jsonGenerator.writeFieldName("icon");
        jsonGenerator.writeString(object.icon);
    }
    
    if (object.memberInitiated != null) {
        jsonGenerator.writeFieldName("memberInitiated");
        // The nested user is written as its own complete object (doStartEnd true) directly after
        // the field name.
        BnetGeneralUser.serializeToJson(jsonGenerator, object.memberInitiated, true);
    }
    
    if (object.relatedItemDetail != null) {
        jsonGenerator.writeFieldName("relatedItemDetail");
        jsonGenerator.writeString(object.relatedItemDetail);
    }
    
    if (object.relatedEntityType != null) {
        jsonGenerator.writeFieldName("relatedEntityType");
        // Written as the numeric code from getValue, regardless of whether it was read as a number
        // or a name.
        jsonGenerator.writeNumber(object.relatedEntityType.getValue());
    }
    
    if (object.invitationId != null) {
        jsonGenerator.writeFieldName("invitationId");
        jsonGenerator.writeString(object.invitationId);
    }

    if (doStartEnd) {
        jsonGenerator.writeEndObject();
    }
}

/**
 * Yields the JSON text, or null after logging a warning if serialization throws.
 */
public String toString() {
    String ret = null;

    try {
        ret = BnetNotification.serializeToJson(this);
    }
    catch (IOException e) {
        Log.w("BnetNotification", "Failed to serialize ");
    }

    return ret;
}

    /**
     * Exceptions are printed and converted to null, so a caller gets null both for a failed read
     * and for input that was not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetNotification> {
        @Override
        public BnetNotification deserializer(JsonParser jsonParser) {
            BnetNotification ret;
            try {
                ret = parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
}
