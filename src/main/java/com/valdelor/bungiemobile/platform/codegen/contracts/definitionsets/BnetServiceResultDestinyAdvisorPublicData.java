/*
 * Maps a JSON object with optional "data" and "definitions" members onto this model and back,
 * delegating each member to its own nested type. parseFromJson reads keys one at a time from a
 * shared parser and passes each to processSingleField, which fills the matching field. The two
 * serializeToJson overloads write the model back, leaving out null fields, and toString turns the
 * model into JSON text through them.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorPublicData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetServiceResultDestinyAdvisorPublicData extends BnetDataModel {
    /**
     * Tag used by toString when logging a failed serialization.
     */
    private static final String LOG_TAG = "BnetServiceResultDestinyAdvisorPublicData";

    public BnetDestinyAdvisorPublicData data;
    public BnetDefinitionSetDestinyAdvisorPublicData definitions;

    /**
     * One reusable instance; the Deserializer has no fields, so sharing it across callers is
     * harmless.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAdvisorPublicData> {
        /**
         * Swallows IOException and JSONException after printing them and returns null, the same
         * value parseFromJson gives for non-object input.
         */
        @Override public BnetServiceResultDestinyAdvisorPublicData deserializer(JsonParser jp) {
            BnetServiceResultDestinyAdvisorPublicData result;
            try { result = parseFromJson(jp); } catch (IOException | JSONException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    public static BnetServiceResultDestinyAdvisorPublicData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetServiceResultDestinyAdvisorPublicData result = new BnetServiceResultDestinyAdvisorPublicData();

        // Precondition: the current token is the object's START_OBJECT. Otherwise skipChildren
        // skips an array's contents or does nothing on a scalar or JSON null, and the method
        // returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Loops over key/value pairs until the matching END_OBJECT; each pass starts on a key, so
        // getCurrentName reads it before nextToken steps to the value.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(result, fieldName, jp);
            // Needed for keys that processSingleField does not know: when such a value is an
            // object or array, this skips past its end so the loop resumes at the next key;
            // scalars are unaffected.
            jp.skipChildren();
        }
        return result;
    }

    /**
     * Fills the field whose JSON key equals fieldName exactly, case included, and returns true;
     * any other key returns false and leaves result unchanged. When a key appears twice, the later
     * value wins.
     */
    public static boolean processSingleField(BnetServiceResultDestinyAdvisorPublicData result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
        case "data":
            // JSON null assigns null directly and skips the nested parser, making an explicit null
            // and an absent key indistinguishable afterwards.
            result.data = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorPublicData.parseFromJson(jp);
            handled = true;
            break;
        case "definitions":
            result.definitions = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDefinitionSetDestinyAdvisorPublicData.parseFromJson(jp);
            handled = true;
            break;
        default:
            handled = false;
            break;
        }
        return handled;
    }
    public static String serializeToJson(BnetServiceResultDestinyAdvisorPublicData value) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, value, true);
        // close flushes whatever the generator has buffered into sw, so it must come before
        // sw.toString().
        gen.close();
        return sw.toString();
    }

    /**
     * When writeEmbeddedClassStartEndObject is false the fields are emitted without braces,
     * letting a caller place them inside an object it opened itself. value must not be null,
     * because its fields are dereferenced.
     */
    public static void serializeToJson(JsonGenerator gen, BnetServiceResultDestinyAdvisorPublicData value, boolean writeEmbeddedClassStartEndObject) throws IOException {
        if (writeEmbeddedClassStartEndObject) {
            gen.writeStartObject();
        }

        // Only non-null fields are written; a model with both fields null serializes as {}.
        if (value.data != null) {
            gen.writeFieldName("data");
            BnetDestinyAdvisorPublicData.serializeToJson(gen, value.data, true);
        }

        if (value.definitions != null) {
            gen.writeFieldName("definitions");
            BnetDefinitionSetDestinyAdvisorPublicData.serializeToJson(gen, value.definitions, true);
        }

        if (writeEmbeddedClassStartEndObject) {
            gen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Remains null when serializeToJson throws, so the method can return null rather than a
        // string.
        String result = null;

        try {
            result = BnetServiceResultDestinyAdvisorPublicData.serializeToJson(this);
        }
        catch (IOException e) {
            Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }
}
