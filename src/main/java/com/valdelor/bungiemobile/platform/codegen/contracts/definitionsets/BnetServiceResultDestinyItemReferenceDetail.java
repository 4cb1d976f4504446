/*
 * Converts a JSON object with "data" and "definitions" keys into this model and back, using
 * Jackson's token-level API. Reading starts in parseFromJson, which loops over the fields and lets
 * processSingleField pick a nested parser per key. Writing starts in the one-argument
 * serializeToJson, which sets up a string-backed generator and calls the three-argument form. That
 * form emits each non-null field through the nested type's serializer. Deserializer and toString
 * are thin wrappers that swallow exceptions and yield null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemReferenceDetail;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyItemReferenceDetail extends BnetDataModel {
    /**
     * Shared singleton, usable by any caller because the Deserializer keeps no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * IOException and JSONException are caught and printed, so callers get null for a failed parse
     * as well as for non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyItemReferenceDetail> { public BnetServiceResultDestinyItemReferenceDetail deserializer(JsonParser jp) { BnetServiceResultDestinyItemReferenceDetail result = null; try { result = parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return result; } }

    public BnetDestinyItemReferenceDetail data;
    /**
     * Null when the JSON lacks "definitions" or gives it as null.
     */
    public BnetDefinitionSetDestinyItemReferenceDetail definitions;

    public static BnetServiceResultDestinyItemReferenceDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyItemReferenceDetail instance = new BnetServiceResultDestinyItemReferenceDetail();
        // Requires the parser positioned on START_OBJECT. Otherwise the current value is skipped
        // in full and null is returned in place of an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // nextToken moves from the field name onto its value, which is where
            // processSingleField expects the parser to be.
            jp.nextToken(); processSingleField(instance,fieldname, jp);
            // Only acts when the value is an object or array that processSingleField left unread,
            // consuming it up to its matching close so the loop resumes at the next name.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetServiceResultDestinyItemReferenceDetail instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch(fieldname) {
            case "data":
                // JSON null maps straight to a null field; the nested parser is called only for
                // other tokens.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?BnetDestinyItemReferenceDetail.parseFromJson(jp): null;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?BnetDefinitionSetDestinyItemReferenceDetail.parseFromJson(jp): null;
                break;
            // Unknown keys are reported as false but otherwise ignored.
            default: parsed = false; break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetServiceResultDestinyItemReferenceDetail object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg,object,true);
        // The generator buffers output, so closing it first is what puts the full text into the
        // StringWriter.
        jg.close();
        return sw.toString();
    }

    /**
     * root controls only the enclosing braces. With false, the two field entries go into whatever
     * object the caller has open on jg.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyItemReferenceDetail instance, boolean root) throws IOException {
        if (root) {

            jg.writeStartObject();
        }
        // A field is written only when non-null, so a null field is simply absent from the output
        // and parses back as null.
        if (instance.data != null) {
            jg.writeFieldName("data");
            BnetDestinyItemReferenceDetail.serializeToJson(jg, instance.data, true);
        }
        if (instance.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyItemReferenceDetail.serializeToJson(jg, instance.definitions, true);
        }
        if (root) {
            jg.writeEndObject();
        }
    }

    /**
     * Serializes this object to a JSON string. On IOException it logs a warning and returns null.
     */
    @Override
    public String toString() { String result = null; try { result = serializeToJson(this); } catch (IOException e) { Log.w("BnetServiceResultDestinyItemReferenceDetail", "Failed to serialize "); } return result; }
}
