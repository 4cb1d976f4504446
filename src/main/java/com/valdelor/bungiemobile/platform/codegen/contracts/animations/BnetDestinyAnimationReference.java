/*
 * Maps an animation reference between JSON and three optional string fields. parseFromJson walks
 * one JSON object and passes each field to processSingleField, which stores the names it
 * recognises and ignores the rest. serializeToJson writes back only the fields that are non-null.
 * Deserializer and toString wrap these paths and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.animations;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetDestinyAnimationReference extends BnetDataModel {


    /**
     * Each string field stays null when its name is missing from the JSON or its value is JSON
     * null, and a null field is left out when serializing.
     */
    public String animName;

    public String animIdentifier;

    public String path;


    /**
     * Returns null without reading any fields when the current token is not START_OBJECT, such as
     * a bare string. If a field name repeats, the later value overwrites the earlier one.
     */
    public static BnetDestinyAnimationReference parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetDestinyAnimationReference __result = new BnetDestinyAnimationReference();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            __result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(__result, fieldName, jp);
                jp.skipChildren();
            }
        }
        return __result;

    }

    /**
    * Returns true if the fieldName was consumed and processed
    */
    public static boolean processSingleField(BnetDestinyAnimationReference __result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;

        switch (fieldName) {


            case "animName":
                
        String localanimName;
        // JSON null becomes a Java null, not the text "null".
        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                localanimName = null;
            } else {
                // HTML entities in the text are unescaped, e.g. "&amp;" becomes "&". A non-string
                // scalar is kept as its text, e.g. 5 becomes "5".
                localanimName = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            }
        __result.animName = localanimName;
        break;


            case "animIdentifier":
                
        String localanimIdentifier;
        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                localanimIdentifier = null;
            } else {
                localanimIdentifier = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            }
        __result.animIdentifier = localanimIdentifier;
        break;


            case "path":
                
        String localpath;
        if ( jp.getCurrentToken() == JsonToken.VALUE_NULL ) {
                localpath = null;
            } else {
                localpath = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
            }
        __result.path = localpath;
        break;


            // An unknown field returns false, and parseFromJson's skipChildren then passes over
            // any object or array value it has.
            default:
                // No field was consumed/processed, set it back to false
                fieldFound = false;
                break;
        }

        return fieldFound;
    }

    /**
     * Catches only IOException and JSONException, printing the stack trace and returning null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAnimationReference> {

        @Override
        public BnetDestinyAnimationReference deserializer(JsonParser jp) {
            BnetDestinyAnimationReference parsedData = null;
            try {
                parsedData = BnetDestinyAnimationReference.parseFromJson(jp);
            } catch (IOException |JSONException e) {
                e.printStackTrace();
            }

            return parsedData;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Builds a standalone JSON string with the shared APP_FACTORY. Closing the generator flushes
     * its buffer before sw is read.
     */
    public static String serializeToJson(BnetDestinyAnimationReference object) throws IOException {
        StringWriter sw = new StringWriter();

        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        jgen.close();

        return sw.toString();
    }

    /**
     * With party false the three fields go into whatever object the caller has already opened on
     * jgen.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyAnimationReference object, boolean party) throws IOException {
        if (party) {
            jgen.writeStartObject();
        }

        if (object.animName != null) {
            jgen.writeFieldName("animName");
            // The stored text is already unescaped, so an input "&amp;" is written back as a plain
            // "&", with only JSON escaping applied.
            jgen.writeString(object.animName);
        }

        if (object.animIdentifier != null) {
            jgen.writeFieldName("animIdentifier");
            jgen.writeString(object.animIdentifier);
        }

        if (object.path != null) {
            jgen.writeFieldName("path");
            jgen.writeString(object.path);
        }

        if (party) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException ex) {
            // After logging the warning, control falls through to return null, so toString can
            // yield null.
            Log.w("BnetDestinyAnimationReference", "Failed to serialize ");
        }
        return null;
    }
}
