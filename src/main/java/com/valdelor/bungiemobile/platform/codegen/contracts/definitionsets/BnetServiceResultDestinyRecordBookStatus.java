/*
 * Wraps a record-book status and its definition set as the "data" and "definitions" keys of one
 * JSON object, with read and write paths built on Jackson's low-level API. Reading enters at
 * parseFromJson, which iterates the object's fields and passes each current value to
 * processSingleField for assignment. Writing enters at the one-argument serializeToJson and
 * continues in the generator-based overload, emitting each non-null field through the nested
 * class's serializer. Deserializer and toString catch exceptions and report failure as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBookStatus;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyRecordBookStatus extends BnetDataModel {
    /**
     * One instance is enough because the nested Deserializer carries no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Failures while parsing are printed and reported as null, which is indistinguishable from the
     * null given for non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyRecordBookStatus> { public BnetServiceResultDestinyRecordBookStatus deserializer(JsonParser jp) { BnetServiceResultDestinyRecordBookStatus result = null; try { result = parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return result; } }

    /**
     * Null unless the JSON provides a non-null "data" value.
     */
    public BnetDestinyRecordBookStatus data;
    public BnetDefinitionSetDestinyRecordBookStatus definitions;

    public static BnetServiceResultDestinyRecordBookStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyRecordBookStatus instance = new BnetServiceResultDestinyRecordBookStatus();
        // The parser must already be on START_OBJECT. Otherwise the current value, nested content
        // included, is skipped and null returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Advances from the field name to its value, since processSingleField reads from the
            // current token.
            jp.nextToken(); processSingleField(instance,fieldname, jp);
            // Needed so an unknown key's object or array value is passed over in full and the next
            // nextToken lands on a field name or the closing brace.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Returns whether fieldname was one of the two known keys. A later duplicate key replaces the
     * earlier value.
     */
    public static boolean processSingleField(BnetServiceResultDestinyRecordBookStatus instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch(fieldname) {
            case "data":
                // Null tokens become a null field without invoking the nested parser.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?BnetDestinyRecordBookStatus.parseFromJson(jp): null;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?BnetDefinitionSetDestinyRecordBookStatus.parseFromJson(jp): null;
                break;
            default: parsed = false; break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetServiceResultDestinyRecordBookStatus object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg,object,true);
        // The generator must be closed before reading sw, because closing flushes its buffer.
        jg.close();
        return sw.toString();
    }

    /**
     * With root false, the caller must already have started an object on jg, since no braces are
     * written here.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyRecordBookStatus instance, boolean root) throws IOException {
        if (root) {

            jg.writeStartObject();
        }
        // Null fields are omitted, not written as null. Data set with definitions null gives
        // {"data":{...}}.
        if (instance.data != null) {
            jg.writeFieldName("data");
            BnetDestinyRecordBookStatus.serializeToJson(jg, instance.data, true);
        }
        if (instance.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyRecordBookStatus.serializeToJson(jg, instance.definitions, true);
        }
        if (root) {
            jg.writeEndObject();
        }
    }

    /**
     * Returns the JSON string, or null after a logged warning if serialization throws.
     */
    @Override
    public String toString() { String result = null; try { result = serializeToJson(this); } catch (IOException e) { Log.w("BnetServiceResultDestinyRecordBookStatus", "Failed to serialize "); } return result; }
}
