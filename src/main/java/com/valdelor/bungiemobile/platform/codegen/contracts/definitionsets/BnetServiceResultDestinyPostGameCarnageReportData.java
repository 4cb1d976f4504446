/*
 * Reads and writes a two-field JSON wrapper whose "data" key holds a historical-stats record and
 * whose "definitions" key holds a definition set. Parsing is a single pass: parseFromJson advances
 * the JsonParser field by field and delegates each value to processSingleField, which selects the
 * matching nested parseFromJson. Serialization mirrors it, writing the fields in order data then
 * definitions and skipping nulls. The public Deserializer and toString adapt these methods for
 * callers that want null instead of an exception.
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

public class BnetServiceResultDestinyPostGameCarnageReportData extends BnetDataModel {
    /**
     * Stateless, so this single instance can be reused by every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Any IOException or JSONException is printed and converted to null, the same value returned
     * for input that is not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyPostGameCarnageReportData> { public BnetServiceResultDestinyPostGameCarnageReportData deserializer(JsonParser jp) { BnetServiceResultDestinyPostGameCarnageReportData result = null; try { result = parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return result; } }

    /**
     * Populated only from a non-null "data" value; otherwise null.
     */
    public com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData data;
    public BnetDefinitionSetDestinyPostGameCarnageReportData definitions;

    public static BnetServiceResultDestinyPostGameCarnageReportData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyPostGameCarnageReportData instance = new BnetServiceResultDestinyPostGameCarnageReportData();
        // Expects the current token to be START_OBJECT. For anything else the value is skipped
        // wholesale so the caller's stream position is still valid, and null comes back.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            // At the top of each pass the current token is a field name, read here before the
            // parser moves on to the value.
            String fieldname = jp.getCurrentName();
            jp.nextToken(); processSingleField(instance,fieldname, jp);
            // When processSingleField did not read an object or array value, for example under an
            // unrecognised key, this jumps past its closing token. Scalars are unaffected.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Precondition: the parser sits on the value for fieldname. The boolean is true only for
     * "data" and "definitions", and the caller discards it.
     */
    public static boolean processSingleField(BnetServiceResultDestinyPostGameCarnageReportData instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch(fieldname) {
            case "data":
                // Checking for VALUE_NULL first keeps a JSON null from reaching the nested parser
                // and simply stores null.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData.parseFromJson(jp): null;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?BnetDefinitionSetDestinyPostGameCarnageReportData.parseFromJson(jp): null;
                break;
            default: parsed = false; break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetServiceResultDestinyPostGameCarnageReportData object) throws IOException {
        StringWriter sw = new StringWriter();
        // The generator writes into the StringWriter, whose contents become the return value.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg,object,true);
        // Must precede sw.toString(), since closing is what flushes the buffered JSON into the
        // writer.
        jg.close();
        return sw.toString();
    }

    /**
     * Passing root as false writes just the field entries and no braces, for embedding into an
     * object already started on jg.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyPostGameCarnageReportData instance, boolean root) throws IOException {
        if (root) {

            jg.writeStartObject();
        }
        // Skipping null fields means an empty instance serializes to {} and a half-filled one to a
        // single key.
        if (instance.data != null) {
            jg.writeFieldName("data");
            com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportData.serializeToJson(jg, instance.data, true);
        }
        if (instance.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyPostGameCarnageReportData.serializeToJson(jg, instance.definitions, true);
        }
        if (root) {
            jg.writeEndObject();
        }
    }

    /**
     * Falls back to null, with a warning in the log, if serializeToJson throws.
     */
    @Override
    public String toString() { String result = null; try { result = serializeToJson(this); } catch (IOException e) { Log.w("BnetServiceResultDestinyPostGameCarnageReportData", "Failed to serialize "); } return result; }
}
