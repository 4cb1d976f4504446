/*
 * Converts one record reference, a record hash plus a spotlight flag, between JSON and an object.
 * parseFromJson loops over the object's fields and processSingleField stores the two known ones,
 * while serializeToJson writes back whichever are non-null. Deserializer and toString wrap these
 * so that failures surface as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinyRecordBookPageRecordReference extends BnetDataModel {

    //
    // All the class members
    //
    public Long recordHash;
    /**
     * Boxed so that a missing or null flag stays distinguishable from false.
     */
    public Boolean spotlight;

    //
    // Parsing and serialization
    //
    public static BnetDestinyRecordBookPageRecordReference parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRecordBookPageRecordReference obj = new BnetDestinyRecordBookPageRecordReference();
        // Only an object is parsed; for any other token the value is skipped and null returned,
        // which is how the page's records loop drops such elements.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldname, jp);
            // Skips the nested object or array of an unknown field; scalar values need no
            // skipping.
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyRecordBookPageRecordReference obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "recordHash":
            // Example: {"recordHash":123} stores 123L; JSON null leaves the field null, so the key
            // is omitted when written again.
            obj.recordHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? Long.valueOf(jp.getLongValue()) : null;
            return true;

        case "spotlight":
            obj.spotlight = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? Boolean.valueOf(jp.getBooleanValue()) : null;
            return true;
        default:
            return false;
        }
    }
    public static String serializeToJson(BnetDestinyRecordBookPageRecordReference obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, obj, true);

        jg.close();
        return writer.toString();
    }
    /**
     * Output field order is fixed, recordHash then spotlight, whatever the input order was.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordBookPageRecordReference obj, boolean writeBraces) throws IOException {
        if (writeBraces) {
            jg.writeStartObject();
        }
        // Example: recordHash 123 with spotlight null serializes as {"recordHash":123}.
        if (obj.recordHash != null) {
            jg.writeFieldName("recordHash");
            jg.writeNumber(obj.recordHash.longValue());
        }
        if (obj.spotlight != null) {
            jg.writeFieldName("spotlight");
            jg.writeBoolean(obj.spotlight);
        }
        if (writeBraces) {
            jg.writeEndObject();
        }
    }

    //
    // Deserializer
    //
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyRecordBookPageRecordReference> {
        @Override
        public BnetDestinyRecordBookPageRecordReference deserializer(JsonParser jp) {
            try {
                return BnetDestinyRecordBookPageRecordReference.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // A failure is only printed; callers get the same null as for non-object input.
                e.printStackTrace();
            }
            return null;
        }
    }

    // toString returns the JSON form, or null if serialization fails
    @Override
    public String toString(){
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyRecordBookPageRecordReference", "Failed to serialize ");
        }
        return ret;
    }
}
