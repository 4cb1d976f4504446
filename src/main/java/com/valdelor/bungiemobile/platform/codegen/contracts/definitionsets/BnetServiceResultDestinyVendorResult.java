/*
 * Carries a vendor result and its definition set, and converts both to and from JSON with
 * Jackson's streaming API. parseFromJson walks the object's fields and passes each name and value
 * to processSingleField, which hands nested objects to the member types' own parse methods.
 * Serializing mirrors this through those types' serializers. A field missing from the JSON or sent
 * as null stays null and is left out on output. DESERIALIZER wraps parsing so that failures come
 * back as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.vendors.BnetDestinyVendorResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

@SuppressWarnings("unused")
public class BnetServiceResultDestinyVendorResult extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetDestinyVendorResult data;

    public BnetDefinitionSetDestinyVendorResult definitions;

    public static BnetServiceResultDestinyVendorResult parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetServiceResultDestinyVendorResult result = new BnetServiceResultDestinyVendorResult();
        // The parser must already sit on this object's START_OBJECT. On any other token,
        // skipChildren consumes the value if it is an array or object (a scalar is left as is) and
        // the caller gets null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldName, jp);
            // A parsed nested object leaves the parser on its own END_OBJECT, where skipChildren
            // does nothing. An unrecognized object or array is skipped whole here, so the next
            // nextToken lands on the following field name.
            jp.skipChildren();
        }
        return result;
    }

    /**
     * Called with the parser on the field's value. The boolean tells whether the name was known;
     * parseFromJson ignores it and relies on skipChildren for unknown names.
     */
    public static boolean processSingleField(BnetServiceResultDestinyVendorResult instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;

        //noinspection CollapsibleTernaryExpression
        //noinspection ConstantConditions
        switch (fieldName) {
            case "data":
                instance.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorResult.parseFromJson(jp);
                handled = true;
                break;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDefinitionSetDestinyVendorResult.parseFromJson(jp);
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public static String serializeToJson(BnetServiceResultDestinyVendorResult object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jGen, object, true);
        // Closing flushes the generator's buffered output into the StringWriter; reading sw before
        // this could return incomplete JSON.
        jGen.close();
        return sw.toString();
    }

    /**
     * Pass writeStartEnd as false to emit only the fields into an object the caller has already
     * opened with writeStartObject.
     */
    public static void serializeToJson(JsonGenerator jGen, BnetServiceResultDestinyVendorResult object, boolean writeStartEnd) throws IOException {

        if (writeStartEnd)
            jGen.writeStartObject();
        if (object.data != null) {
            jGen.writeFieldName("data");
            BnetDestinyVendorResult.serializeToJson(jGen, object.data, true);
        }
        if (object.definitions != null) {
            jGen.writeFieldName("definitions");
            BnetDefinitionSetDestinyVendorResult.serializeToJson(jGen, object.definitions, true);
        }

        if (writeStartEnd)
            jGen.writeEndObject();
    }

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyVendorResult> {
        @Override
        public BnetServiceResultDestinyVendorResult deserializer(JsonParser jp) {
            try {
                return BnetServiceResultDestinyVendorResult.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetServiceResultDestinyVendorResult", "Failed to serialize ");
        }

        return null;
    }
}
