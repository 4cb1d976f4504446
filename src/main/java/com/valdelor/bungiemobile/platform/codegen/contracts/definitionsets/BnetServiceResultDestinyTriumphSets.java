/*
 * Maps a JSON object with optional "data" and "definitions" members to and from this model,
 * handing each member to its own type's parse and serialize methods. Parsing goes field by field
 * through processSingleField. Writing omits null members and can run with or without the enclosing
 * braces. toString and the shared Deserializer turn failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumphSets;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyTriumphSets extends BnetDataModel {

    public BnetDestinyTriumphSets data;
    public BnetDefinitionSetDestinyTriumphSets definitions;

    /**
     * The parser must already be on the value's first token. After an object is read, the current
     * token is its END_OBJECT.
     */
    public static BnetServiceResultDestinyTriumphSets parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyTriumphSets instance = new BnetServiceResultDestinyTriumphSets();

        // A non-object value, including JSON null, returns null. For an array, skipChildren
        // advances past its contents.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String field = jp.getCurrentName();
                // Moves from the field name onto that field's value before dispatching.
                jp.nextToken();
                processSingleField(instance, field, jp);
                // Skips an unknown field's object or array value so the loop resumes at the next
                // name. Example: {"x":{"y":1},"data":null} skips x's object, then sets data to
                // null.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Gives false and changes nothing when the name is neither "data" nor "definitions".
     */
    public static boolean processSingleField(BnetServiceResultDestinyTriumphSets instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
            case "data":
                // A JSON null sets the member to null; any other token goes to the nested parser.
                instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyTriumphSets.parseFromJson(jp) : null;
                return true;
            case "definitions":
                instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDefinitionSetDestinyTriumphSets.parseFromJson(jp) : null;
                return true;
        }

        return false;
    }

    public static String serializeToJson(BnetServiceResultDestinyTriumphSets object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, object, true);

        // close flushes the generator into the StringWriter, so it must come before reading the
        // text.
        jg.close();

        return sw.toString();
    }

    /**
     * Passing writeMarkers as false writes only the fields, for embedding inside an object the
     * caller has already opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetServiceResultDestinyTriumphSets object, boolean writeMarkers) throws IOException {
        if (writeMarkers) {
            jg.writeStartObject();
        }

        // data (object: BnetDestinyTriumphSets)
        {
            // A null member produces no output, not a JSON null.
            if (object.data != null) {
                jg.writeFieldName("data");
                BnetDestinyTriumphSets.serializeToJson(jg, object.data, true);
            }
        }

        // definitions (object: BnetDefinitionSetDestinyTriumphSets)
        {
            if (object.definitions != null) {
                jg.writeFieldName("definitions");
                BnetDefinitionSetDestinyTriumphSets.serializeToJson(jg, object.definitions, true);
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
            json = BnetServiceResultDestinyTriumphSets.serializeToJson(this);
        } catch (IOException e) {
            // On failure toString returns null.
            Log.w("BnetServiceResultDestinyTriumphSets", "Failed to serialize ");
        }

        return json;
    }

    public static final Deserializer DESERIALIZER = new BnetServiceResultDestinyTriumphSets.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyTriumphSets> {
        @Override
        public BnetServiceResultDestinyTriumphSets deserializer(JsonParser jp) {
            BnetServiceResultDestinyTriumphSets instance = null;
            try {
                instance = BnetServiceResultDestinyTriumphSets.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                // Errors are printed and swallowed, so callers see null.
                e.printStackTrace();
            }

            return instance;
        }
    }
}
