/*
 * Reads a progression mapping definition from a streaming Jackson parser and writes it back as
 * JSON. parseFromJson walks the object's fields and hands each one to processSingleField, which
 * fills the matching public field. serializeToJson writes the non-null fields back in a fixed
 * order, and toString returns that text. The Deserializer lets callers reach parseFromJson through
 * the ClassDeserializer interface.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyProgressionMappingDefinition extends BnetDestinyDefinition {

    public Long mappingHash;
    public String displayName;
    public String description;
    public String displayUnits;

    /**
     * Any IOException or JSONException from parsing is printed and turned into a null result, so a
     * caller sees a failure only as null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyProgressionMappingDefinition> {
        @Override
        public BnetDestinyProgressionMappingDefinition deserializer(JsonParser jp) {
            BnetDestinyProgressionMappingDefinition val = null;
            try {
                val = BnetDestinyProgressionMappingDefinition.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return val;
        }
    }

    /**
     * The deserializer holds no state, so one shared instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyProgressionMappingDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyProgressionMappingDefinition instance = new BnetDestinyProgressionMappingDefinition();
        // The parser must already be on the object's START_OBJECT. On any other token,
        // skipChildren passes over a nested array (a scalar is left as is) and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // For an unknown field whose value is an object or array, this skips the whole subtree
            // so that the next nextToken lands on the following field name. For scalars it does
            // nothing.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * The parser must be on the field's value. Returns true if the name matched a known field; an
     * unknown name changes nothing and returns false.
     */
    public static boolean processSingleField(BnetDestinyProgressionMappingDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean found = true;

        switch(fieldName) {
            // getLongValue throws a parse exception for a non-numeric value, which reaches
            // Deserializer callers as a null result.
            case "mappingHash": { instance.mappingHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : (Long)jp.getLongValue(); break; }
            // HTML entities are unescaped on read but not re-escaped on write, so "&amp;" read in
            // is written out as "&".
            case "displayName": { instance.displayName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "description": { instance.description = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "displayUnits": { instance.displayUnits = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            // hash is inherited from the superclass, and it is filled in the same pass as this
            // class's own fields.
            case "hash": { instance.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : (Long)jp.getLongValue(); break; }
            default: {
                found = false;
                 break;
            }
        }

        return found;
    }

    /**
     * Closing the generator flushes its buffer into the StringWriter, so the text is complete
     * before it is read.
     */
    public static String serializeToJson(BnetDestinyProgressionMappingDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Null fields are left out rather than written as null, so an absent key and a JSON null read
     * back the same. With writeStartAndEndObject false, only the fields are written, for a caller
     * that has already opened the enclosing object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyProgressionMappingDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        if (object.mappingHash != null) { jg.writeFieldName("mappingHash"); jg.writeNumber(object.mappingHash); }
        if (object.displayName != null) { jg.writeFieldName("displayName"); jg.writeString(object.displayName); }
        if (object.description != null) { jg.writeFieldName("description"); jg.writeString(object.description); }
        if (object.displayUnits != null) { jg.writeFieldName("displayUnits"); jg.writeString(object.displayUnits); }
        if (object.hash != null) { jg.writeFieldName("hash"); jg.writeNumber(object.hash); }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    /**
     * Returns the JSON text, or logs a warning and returns null if serializeToJson throws.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w(BnetDestinyProgressionMappingDefinition.class.getSimpleName(), "Failed to serialize ");
            return null;
        }
    }
}
