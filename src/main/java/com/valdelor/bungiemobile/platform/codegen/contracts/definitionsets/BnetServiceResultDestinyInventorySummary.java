/*
 * Maps a JSON object with the keys "data" and "definitions" onto two public fields and writes it
 * back out, using Jackson's streaming parser and generator. parseFromJson walks the object's
 * fields and hands each name and value to processSingleField, which passes each known key to the
 * nested type's own parseFromJson. serializeToJson runs the other way, handing each non-null field
 * to the nested type's serializer. The Deserializer and toString wrap these two paths and turn
 * their exceptions into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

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

public class BnetServiceResultDestinyInventorySummary extends BnetDataModel {
    /**
     * One shared instance serves every caller, since the Deserializer has no fields of its own.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Returns null both when parsing throws (after printing the stack trace) and when the input is
     * not an object, so the result alone cannot tell the two apart.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyInventorySummary> { public BnetServiceResultDestinyInventorySummary deserializer(JsonParser jp) { BnetServiceResultDestinyInventorySummary result = null; try { result = parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return result; } }

    /**
     * Stays null when the "data" key is missing or holds JSON null.
     */
    public com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventorySummary data;
    public BnetDefinitionSetDestinyInventorySummary definitions;

    public static BnetServiceResultDestinyInventorySummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyInventorySummary instance = new BnetServiceResultDestinyInventorySummary();
        // The caller must leave the parser on the object's opening token. Any other value, e.g. an
        // array, is skipped whole so the stream stays aligned, and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); processSingleField(instance,fieldname, jp);
            // For an unknown key whose value is an object or array, this skips that whole value so
            // the next nextToken reaches the following field name. For scalar values it does
            // nothing.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Returns false for an unrecognised key and leaves the instance untouched. parseFromJson
     * ignores this result, and a repeated key overwrites the earlier value.
     */
    public static boolean processSingleField(BnetServiceResultDestinyInventorySummary instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch(fieldname) {
            case "data":
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventorySummary.parseFromJson(jp): null;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?BnetDefinitionSetDestinyInventorySummary.parseFromJson(jp): null;
                break;
            default: parsed = false; break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetServiceResultDestinyInventorySummary object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg,object,true);
        // Closing flushes the generator's buffered output into the writer, so it must come before
        // toString.
        jg.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyInventorySummary instance, boolean root) throws IOException {
        if (root) {

            jg.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null. With data set and definitions
        // null the output is {"data":{...}}, and with both null it is {}.
        if (instance.data != null) {
            jg.writeFieldName("data");
            com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventorySummary.serializeToJson(jg, instance.data, true);
        }
        if (instance.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyInventorySummary.serializeToJson(jg, instance.definitions, true);
        }
        if (root) {
            jg.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or logs a warning and returns null if serialization throws.
     */
    @Override
    public String toString() { String result = null; try { result = serializeToJson(this); } catch (IOException e) { Log.w("BnetServiceResultDestinyInventorySummary", "Failed to serialize "); } return result; }
}
