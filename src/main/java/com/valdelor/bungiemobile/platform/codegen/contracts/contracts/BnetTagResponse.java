/*
 * Reads and writes a tag entry as JSON, holding its text, a nested ignore status and an optional
 * end date. It follows the same streaming pattern as the other contract types. parseFromJson walks
 * the object's fields through processSingleField, the Deserializer wraps it and turns parse
 * exceptions into null, and serializeToJson writes only the non-null fields. The nested status is
 * handed to BnetIgnoreResponse's own static read and write methods, so its shape is defined there.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoreResponse;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

@SuppressWarnings("UnusedParameters")
public class BnetTagResponse extends BnetDataModel {
    public String tagText;
    public BnetIgnoreResponse ignoreStatus;
    public DateTime globalIgnoreEndDate;

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetTagResponse> {
        @Override public BnetTagResponse deserializer(JsonParser jp) {
            BnetTagResponse instance = null;
            try {
                instance = BnetTagResponse.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    public static BnetTagResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetTagResponse instance = new BnetTagResponse();
        // Requires the parser on START_OBJECT; any other value is skipped whole and null is
        // returned.
        if( jp.getCurrentToken() != JsonToken.START_OBJECT ) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // Skips the body of an unknown key's object or array value so the loop resumes on the
            // next field name.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetTagResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch( fieldName )
        {
            case "tagText":
                // HTML entities are decoded on read but not re-encoded on write. "&amp;" therefore
                // comes back as "&" after a round trip.
                instance.tagText = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "ignoreStatus":
                // The nested parser receives the parser positioned on the value's START_OBJECT
                // token.
                instance.ignoreStatus = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetIgnoreResponse.parseFromJson(jp);
                break;
            case "globalIgnoreEndDate":
                // The text goes to Joda's DateTime constructor, which reads ISO-8601 strings. A
                // string it cannot parse throws IllegalArgumentException, which is neither an
                // IOException nor a JSONException.
                instance.globalIgnoreEndDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                break;
            default:
            {
                parsed = false;
            }
        }

        return parsed;
    }
   
    public static String serializeToJson(BnetTagResponse object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, object, true);
        jgen.close();
        return sw.toString();
    }
    
    /**
     * With writeWrapperObject false, only the field entries are written, into an object the caller
     * opened and will close.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetTagResponse object, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject )
        { jgen.writeStartObject(); }
        
        if (object.tagText != null)
        {
            jgen.writeFieldName("tagText");
            jgen.writeString(object.tagText);
        }
        
        if (object.ignoreStatus != null)
        {
            jgen.writeFieldName( "ignoreStatus" );
            // The nested status is written with its own braces because it is a JSON object value
            // under this key.
            BnetIgnoreResponse.serializeToJson(jgen, object.ignoreStatus, true);
        }
        
        if (object.globalIgnoreEndDate != null)
        {
            jgen.writeFieldName("globalIgnoreEndDate");
            // The date is written as DateTime.toString(), Joda's ISO-8601 form, which the
            // constructor in processSingleField reads back.
            jgen.writeString(object.globalIgnoreEndDate.toString());
        }
        
        if (writeWrapperObject) jgen.writeEndObject();
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws.
     */
    @Override public String toString() {
        try { return serializeToJson(this); }
        catch (IOException e) { Log.w("BnetTagResponse", "Failed to serialize "); }
        return null;
    }


}
