/*
 * Converts between JSON and an object with two optional members, "data" and "definitions", each
 * parsed and written by its own type's methods. parseFromJson reads the object's fields from a
 * streaming Jackson parser and passes each name to processSingleField. serializeToJson writes the
 * same two names and leaves out any member that is null. toString and the Deserializer wrap these
 * calls and return null instead of throwing on I/O or JSON errors.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySingleDefinitionResponse;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinySingleDefinitionResponse extends BnetDataModel {

    public BnetDestinySingleDefinitionResponse data;
    public BnetDefinitionSetDestinySingleDefinitionResponse definitions;

    /**
     * The caller must already have moved the parser onto the value's first token. When an object
     * is read, the parser is left on its matching END_OBJECT, so an enclosing loop can carry on
     * from there.
     */
    public static BnetServiceResultDestinySingleDefinitionResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinySingleDefinitionResponse instance = new BnetServiceResultDestinySingleDefinitionResponse();

        // Any value that is not an object, such as null or an array, gives null. skipChildren
        // jumps past an array's contents and does nothing for a scalar.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String field = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, field, jp);
                // Skips the value of an unknown field when that value is an object or array. It
                // does nothing for scalars. Example: for {"extra":[1,2],"definitions":null} the
                // array is skipped, then definitions is set to null.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Returns true only for "data" and "definitions". Any other name leaves the instance unchanged
     * and returns false.
     */
    public static boolean processSingleField(BnetServiceResultDestinySingleDefinitionResponse instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
            case "data":
                // A JSON null is stored as null without calling the nested parser.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinySingleDefinitionResponse.parseFromJson(jp) : null;
                return true;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinySingleDefinitionResponse.parseFromJson(jp) : null;
                return true;
        }

        return false;
    }

    public static String serializeToJson(BnetServiceResultDestinySingleDefinitionResponse object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, object, true);

        // Closing the generator flushes its buffered output into the StringWriter. Reading the
        // writer before this could give incomplete text.
        jg.close();

        return sw.toString();
    }

    /**
     * When writeMarkers is false, only the field entries are written. The caller must open and
     * close the surrounding object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinySingleDefinitionResponse object, boolean writeMarkers) throws IOException {
        if (writeMarkers) {
            jg.writeStartObject();
        }

        // data (object: BnetDestinySingleDefinitionResponse)
        {
            // A null member is left out rather than written as JSON null. Parsing the output still
            // leaves it null.
            if (object.data != null) {
                jg.writeFieldName("data");
                BnetDestinySingleDefinitionResponse.serializeToJson(jg, object.data, true);
            }
        }

        // definitions (object: BnetDefinitionSetDestinySingleDefinitionResponse)
        {
            if (object.definitions != null) {
                jg.writeFieldName("definitions");
                BnetDefinitionSetDestinySingleDefinitionResponse.serializeToJson(jg, object.definitions, true);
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
            json = BnetServiceResultDestinySingleDefinitionResponse.serializeToJson(this);
        } catch (IOException e) {
            // After this warning, toString returns null.
            Log.w("BnetServiceResultDestinySingleDefinitionResponse", "Failed to serialize ");
        }

        return json;
    }

    public static final Deserializer DESERIALIZER = new BnetServiceResultDestinySingleDefinitionResponse.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinySingleDefinitionResponse> {
        @Override
        public BnetServiceResultDestinySingleDefinitionResponse deserializer(JsonParser jp) {
            // An IOException or JSONException is printed and null is returned, as for a non-object
            // input.
            BnetServiceResultDestinySingleDefinitionResponse instance = null;
            try {
                instance = BnetServiceResultDestinySingleDefinitionResponse.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
            }

            return instance;
        }
    }
}
