/*
 * Converts a record objective reference, which holds a single objective hash, between JSON and an
 * object. parseFromJson walks the object's fields, processSingleField keeps only objectiveHash,
 * and serializeToJson writes it back when it is set; Deserializer and toString turn failures into
 * null.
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

public class BnetDestinyRecordObjectiveDefinition extends BnetDataModel {

    //
    // All the class members
    //
    public Long objectiveHash;

    //
    // Parsing and serialization
    //
    public static BnetDestinyRecordObjectiveDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRecordObjectiveDefinition obj = new BnetDestinyRecordObjectiveDefinition();
        // Any non-object value, JSON null included, is skipped and gives null, which the record
        // definition's objectives loop treats as an element to drop.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldname, jp);
            // Skips the nested value of an unknown field, so extra keys are ignored rather than
            // stored.
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyRecordObjectiveDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "objectiveHash":
            // Example: {"objectiveHash":7} stores 7L; null leaves the field null.
            obj.objectiveHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? Long.valueOf(jp.getLongValue()) : null;
            return true;
        default:
            return false;
        }
    }
    public static String serializeToJson(BnetDestinyRecordObjectiveDefinition obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, obj, true);

        // Closing flushes the generator so the writer holds the full text before it is read.
        jg.close();
        return writer.toString();
    }
    /**
     * With writeBraces false only the field entry is written; an object whose hash is null writes
     * as {} with braces, or as nothing without them.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordObjectiveDefinition obj, boolean writeBraces) throws IOException {
        if (writeBraces) {
            jg.writeStartObject();
        }
        // As the only field, it decides whether the output object is empty.
        if (obj.objectiveHash != null) {
            jg.writeFieldName("objectiveHash");
            jg.writeNumber(obj.objectiveHash.longValue());
        }
        if (writeBraces) {
            jg.writeEndObject();
        }
    }

    //
    // Deserializer
    //
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyRecordObjectiveDefinition> {
        @Override
        public BnetDestinyRecordObjectiveDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyRecordObjectiveDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The exception is only printed; the caller cannot tell it apart from non-object
                // input.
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
            Log.w("BnetDestinyRecordObjectiveDefinition", "Failed to serialize ");
        }
        return ret;
    }
}
