/*
 * Converts a JSON object with optional "data" and "definitions" members to and from this model,
 * leaving each member's contents to its own type's methods. parseFromJson iterates the object's
 * fields and dispatches each through processSingleField. serializeToJson writes only the members
 * that are set, optionally inside braces. toString and the shared Deserializer return null when
 * parsing or writing fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.vendors.BnetDestinyVendorItemResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyVendorItemResult extends BnetDataModel {

    public BnetDestinyVendorItemResult data;
    public BnetDefinitionSetDestinyVendorItemResult definitions;

    /**
     * The caller must have advanced the parser onto the value's first token. When an object is
     * read, the parser is left on its END_OBJECT.
     */
    public static BnetServiceResultDestinyVendorItemResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyVendorItemResult instance = new BnetServiceResultDestinyVendorItemResult();

        // For any non-object value this returns null. An array's contents are skipped; a scalar or
        // null needs no skipping.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String field = jp.getCurrentName();
                // Moves onto the value of the current field name.
                jp.nextToken();
                processSingleField(instance, field, jp);
                // Skips an unknown field's nested object or array so the loop stays on field
                // names. Example: for {"z":[3,4],"data":null} the array is skipped and data
                // becomes null.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Returns true for the two known names and false for any other, which leaves the instance
     * unchanged.
     */
    public static boolean processSingleField(BnetServiceResultDestinyVendorItemResult instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
            case "data":
                // A JSON null stores null directly; any other token is parsed by the nested type.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyVendorItemResult.parseFromJson(jp) : null;
                return true;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyVendorItemResult.parseFromJson(jp) : null;
                return true;
        }

        return false;
    }

    public static String serializeToJson(BnetServiceResultDestinyVendorItemResult object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, object, true);

        // close flushes the generator's output into the StringWriter; the text is read only after
        // that.
        jg.close();

        return sw.toString();
    }

    /**
     * With writeMarkers false, the caller provides the enclosing object and only the fields are
     * written.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyVendorItemResult object, boolean writeMarkers) throws IOException {
        if (writeMarkers) {
            jg.writeStartObject();
        }

        // data (object: BnetDestinyVendorItemResult)
        {
            // Members that are null are omitted from the output.
            if (object.data != null) {
                jg.writeFieldName("data");
                BnetDestinyVendorItemResult.serializeToJson(jg, object.data, true);
            }
        }

        // definitions (object: BnetDefinitionSetDestinyVendorItemResult)
        {
            if (object.definitions != null) {
                jg.writeFieldName("definitions");
                BnetDefinitionSetDestinyVendorItemResult.serializeToJson(jg, object.definitions, true);
            }
        }

        if (writeMarkers) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String json = null;
        try {
            json = BnetServiceResultDestinyVendorItemResult.serializeToJson(this);
        } catch (IOException e) {
            // After a failure toString returns null.
            Log.w("BnetServiceResultDestinyVendorItemResult", "Failed to serialize ");
        }

        return json;
    }

    public static final Deserializer DESERIALIZER = new BnetServiceResultDestinyVendorItemResult.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyVendorItemResult> {
        @Override
        public BnetServiceResultDestinyVendorItemResult deserializer(JsonParser jp) {
            BnetServiceResultDestinyVendorItemResult instance = null;
            try {
                instance = BnetServiceResultDestinyVendorItemResult.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                // Errors are printed and null is returned, the same result as for a non-object
                // input.
                e.printStackTrace();
            }

            return instance;
        }
    }
}
