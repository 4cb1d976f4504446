/*
 * Models a request that names one ignored item by its id and item type, converted to and from JSON
 * with streaming Jackson calls. parseFromJson reads the fields of one object through
 * processSingleField, and the Deserializer wraps it for generic callers, mapping parse exceptions
 * to null. serializeToJson writes the non-null fields, and toString reuses it. The type is a
 * BnetIgnoredItemType read from either a number or a name string and written only as a number.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

@SuppressWarnings("UnusedParameters")
public class BnetUnignoreItemRequest extends BnetDataModel {
    public String ignoredItemId;
    public BnetIgnoredItemType ignoredItemType;

    /**
     * The Deserializer holds no fields, so one shared instance serves every call.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetUnignoreItemRequest> {
        @Override public BnetUnignoreItemRequest deserializer(JsonParser jp) {
            BnetUnignoreItemRequest instance = null;
            try {
                instance = BnetUnignoreItemRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    public static BnetUnignoreItemRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetUnignoreItemRequest instance = new BnetUnignoreItemRequest();
        // A non-object value is skipped whole and null is returned, so an array here never reaches
        // processSingleField.
        if( jp.getCurrentToken() != JsonToken.START_OBJECT ) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // After an unknown key with an object or array value, this skips its body so the next
            // token read is a field name.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetUnignoreItemRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch( fieldName )
        {
            case "ignoredItemId":
                // Entities are decoded on read and written back raw. An id containing "&amp;"
                // therefore does not survive a round trip unchanged.
                instance.ignoredItemId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "ignoredItemType":
                // Numeric tokens go to fromInt and every other token's text goes to fromString, so
                // both 3 and a name string are accepted. What either method returns for an unknown
                // value is decided by BnetIgnoredItemType.
                instance.ignoredItemType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetIgnoredItemType.fromInt(jp.getIntValue()) : BnetIgnoredItemType.fromString(jp.getText()));
                break;
            default:
            {
                parsed = false;
            }
        }

        return parsed;
    }
   
    public static String serializeToJson(BnetUnignoreItemRequest object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, object, true);
        jgen.close();
        return sw.toString();
    }
    
    /**
     * With writeWrapperObject false, a caller can emit these fields inside an object it opened
     * itself.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetUnignoreItemRequest object, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject )
        { jgen.writeStartObject(); }
        
        if (object.ignoredItemId != null)
        {
            jgen.writeFieldName("ignoredItemId");
            jgen.writeString(object.ignoredItemId);
        }
        
        if (object.ignoredItemType != null)
        {
            jgen.writeFieldName("ignoredItemType");
            // The type is written only as its number from getValue. A request read with a name
            // string therefore comes back numeric after a round trip; for example, a name whose
            // value is 3 is written as 3.
            jgen.writeNumber(object.ignoredItemType.getValue());
        }
        
        if (writeWrapperObject) jgen.writeEndObject();
    }

    /**
     * Returns the JSON text, or null after logging a warning if the generator fails.
     */
    @Override public String toString() {
        try { return serializeToJson(this); }
        catch (IOException e) { Log.w("BnetUnignoreItemRequest", "Failed to serialize "); }
        return null;
    }


}
