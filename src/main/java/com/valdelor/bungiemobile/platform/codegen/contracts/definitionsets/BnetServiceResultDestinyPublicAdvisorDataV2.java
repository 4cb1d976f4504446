/*
 * Holds the "data" and "definitions" parts of a JSON response and converts them to and from text
 * with Jackson streaming calls. parseFromJson owns the object-level loop: for each field it steps
 * onto the value and lets processSingleField decide which nested parser fills which field. On
 * output, serializeToJson(object) creates a generator over a StringWriter, and serializeToJson(jg,
 * instance, root) writes the non-null fields, each via its nested type's serializer with root
 * true. Errors surface as exceptions from these methods and as null from Deserializer and
 * toString.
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

public class BnetServiceResultDestinyPublicAdvisorDataV2 extends BnetDataModel {
    /**
     * Reusable shared instance; the Deserializer holds no fields.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapts parseFromJson to ClassDeserializer by catching its exceptions, printing them and
     * returning null.
     */
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyPublicAdvisorDataV2> { public BnetServiceResultDestinyPublicAdvisorDataV2 deserializer(JsonParser jp) { BnetServiceResultDestinyPublicAdvisorDataV2 result = null; try { result = parseFromJson(jp); } catch (IOException | JSONException e) { e.printStackTrace(); } return result; } }

    /**
     * Left null if the JSON omits "data" or sets it to null.
     */
    public com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyPublicAdvisorDataV2 data;
    public BnetDefinitionSetDestinyPublicAdvisorDataV2 definitions;

    public static BnetServiceResultDestinyPublicAdvisorDataV2 parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyPublicAdvisorDataV2 instance = new BnetServiceResultDestinyPublicAdvisorDataV2();
        // A non-object value at the start is consumed entirely so the parser ends past it, and
        // null signals the mismatch.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // The value token is made current before dispatch because processSingleField reads the
            // value, not the name.
            jp.nextToken(); processSingleField(instance,fieldname, jp);
            // Covers the unknown-key case: an unread object or array value is skipped to its end,
            // keeping the loop on field names. Scalar values need no skipping.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetServiceResultDestinyPublicAdvisorDataV2 instance, String fieldname, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        // Matching is exact and case-sensitive via the string switch; unmatched names fall to
        // default and return false.
        switch(fieldname) {
            case "data":
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyPublicAdvisorDataV2.parseFromJson(jp): null;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL)?BnetDefinitionSetDestinyPublicAdvisorDataV2.parseFromJson(jp): null;
                // A JSON null stores null here without calling the nested parser.
                break;
            default: parsed = false; break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetServiceResultDestinyPublicAdvisorDataV2 object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg,object,true);
        // Flushes buffered output so sw holds the complete JSON when read.
        jg.close();
        return sw.toString();
    }

    /**
     * root true brackets the fields in their own object; root false appends only the field entries
     * to the caller's open object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyPublicAdvisorDataV2 instance, boolean root) throws IOException {
        if (root) {

            jg.writeStartObject();
        }
        // Only non-null fields are written. Both null produces {}, and only definitions set
        // produces {"definitions":{...}}.
        if (instance.data != null) {
            jg.writeFieldName("data");
            com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyPublicAdvisorDataV2.serializeToJson(jg, instance.data, true);
        }
        if (instance.definitions != null) {
            jg.writeFieldName("definitions");
            BnetDefinitionSetDestinyPublicAdvisorDataV2.serializeToJson(jg, instance.definitions, true);
        }
        if (root) {
            jg.writeEndObject();
        }
    }

    /**
     * Gives the JSON form, or null if writing fails, after a log warning.
     */
    @Override
    public String toString() { String result = null; try { result = serializeToJson(this); } catch (IOException e) { Log.w("BnetServiceResultDestinyPublicAdvisorDataV2", "Failed to serialize "); } return result; }
}
