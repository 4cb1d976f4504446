/*
 * Converts a JSON object holding a boolean, a nested object and a date-time to and from public
 * fields, using Jackson's streaming API. parseFromJson reads each field name, moves to its value
 * and lets processSingleField fill the field, handing the nested ignoreStatus object to
 * BnetIgnoreResponse's parser. serializeToJson writes the set fields back, again delegating the
 * nested object. The Deserializer and toString turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoreResponse;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetUserToUserContext extends BnetDataModel {
    public static class Deserializer implements ClassDeserializer<BnetUserToUserContext> {
        @Override
        public BnetUserToUserContext deserializer(final JsonParser jp) {
            BnetUserToUserContext result = null;
            try {
                result = BnetUserToUserContext.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    /**
     * Shared, stateless Deserializer instance.
     */
    public static final BnetUserToUserContext.Deserializer DESERIALIZER = new BnetUserToUserContext.Deserializer();
    
    public static BnetUserToUserContext parseFromJson(final JsonParser jp) throws IOException, org.json.JSONException {
        final BnetUserToUserContext instance = new BnetUserToUserContext();
        final JsonToken token = jp.getCurrentToken();
        // Any token other than START_OBJECT, including a parser not yet advanced, yields null
        // after the value is skipped.
        if (token != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // skipChildren acts only when the current token is START_OBJECT or START_ARRAY,
            // jumping to the matching end; on scalars and closing tokens it leaves the parser
            // where it is.
            jp.skipChildren();
        }
        return instance;
    }
    
    public static String serializeToJson(final BnetUserToUserContext object) throws IOException {
        final java.io.StringWriter stringWriter = new java.io.StringWriter();
        final JsonGenerator jsonGenerator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }
    
    public static boolean processSingleField(final BnetUserToUserContext instance, final String fieldName, final JsonParser jp) throws IOException, org.json.JSONException {
        boolean fieldFound = true;
        
        switch (fieldName) {
            case "isFollowing":
                // getBooleanValue accepts only true and false tokens; any other value, such as the
                // string "true", makes Jackson throw, and the whole parse fails.
                instance.isFollowing = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                break;
            case "ignoreStatus":
                // The nested object is parsed in place, starting from its START_OBJECT token, by
                // BnetIgnoreResponse's own parser.
                instance.ignoreStatus = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetIgnoreResponse.parseFromJson(jp));
                break;
            case "globalIgnoreEndDate":
                // Joda parses the text as ISO-8601. Writing uses DateTime.toString(), also
                // ISO-8601, in the zone Joda assigned while parsing, so the text can change form
                // while keeping the same instant.
                instance.globalIgnoreEndDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
                break;
        default:
            fieldFound = false;
        }
        
        return fieldFound;
    }
    
    /**
     * Passing writeStartAndEnd false writes only the entries, for a caller that opens and closes
     * the enclosing object itself.
     */
    public static void serializeToJson(final JsonGenerator jsonGenerator, final BnetUserToUserContext object, final boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        if (object.isFollowing != null) {
            jsonGenerator.writeFieldName("isFollowing");
            jsonGenerator.writeBoolean(object.isFollowing);
        }
        
        if (object.ignoreStatus != null) {
            jsonGenerator.writeFieldName("ignoreStatus");
            // Passing true makes the nested value a complete object after its field name.
            BnetIgnoreResponse.serializeToJson(jsonGenerator, object.ignoreStatus, true);
        }
        
        if (object.globalIgnoreEndDate != null) {
            jsonGenerator.writeFieldName("globalIgnoreEndDate");
            jsonGenerator.writeString(object.globalIgnoreEndDate.toString());
        }
        
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
    
    /**
     * Boxed so that null can mean absent, which the writer skips, as distinct from false.
     */
    public Boolean isFollowing;
    public BnetIgnoreResponse ignoreStatus;
    public DateTime globalIgnoreEndDate;
    
    @Override
    public String toString() {
        // Stays null if serialization throws IOException; the warning is logged and the exception
        // is dropped.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetUserToUserContext", "Failed to serialize ");
        }
        return result;
    }
}
