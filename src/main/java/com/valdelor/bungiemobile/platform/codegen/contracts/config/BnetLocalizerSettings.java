/*
 * Models a settings contract that declares no fields of its own and converts it to and from JSON
 * using Jackson's streaming parser and generator. parseFromJson walks the fields of one JSON
 * object and offers each to processSingleField, then skips whatever value is left; because that
 * method accepts nothing, every field is discarded and an empty instance comes back.
 * serializeToJson writes an empty object, and toString and the nested Deserializer wrap these two
 * methods, turning failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.config;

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

public class BnetLocalizerSettings extends BnetDataModel {
    /**
     * A single shared instance works because Deserializer holds no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetLocalizerSettings parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetLocalizerSettings result = new BnetLocalizerSettings();

        JsonToken token = jp.getCurrentToken();
        // The parser must sit on START_OBJECT. For any other value, such as an array, skipChildren
        // moves past it and null is returned.
        if (token != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while ((token = jp.nextToken()) != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // This moves the parser onto the value, so skipChildren below passes over an object or
            // array value and does nothing for a scalar.
            token = jp.nextToken();

            processSingleField(result, fieldName, jp);
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetLocalizerSettings result, String fieldName, JsonParser jp) throws IOException, JSONException {
        // No name is recognised, so this returns false for every field and parseFromJson skips
        // each value.
        return false;
    }

    public static String serializeToJson(BnetLocalizerSettings bnetLocalizerSettings) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jsonGenerator, bnetLocalizerSettings, true);

        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, BnetLocalizerSettings bnetLocalizerSettings, boolean writeWrapperObject) throws IOException {
        // With writeWrapperObject true the output is exactly "{}"; with false nothing is written
        // at all.
        if (writeWrapperObject) { jsonGen.writeStartObject(); }

        if (writeWrapperObject) { jsonGen.writeEndObject(); }
    }

    @Override
    public String toString() {
        // The result stays null if serialization throws, so callers must allow for a null string.
        String output = null;
        try {
            output = BnetLocalizerSettings.serializeToJson(this);
        }
        catch(IOException e) {
            Log.w("BnetLocalizerSettings", "Failed to serialize ");
        }
        return output;
    }

    public static class Deserializer implements ClassDeserializer<BnetLocalizerSettings> {
        @Override
        public BnetLocalizerSettings deserializer(JsonParser jp) {
            try {
                return BnetLocalizerSettings.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                // A parse failure and a non-object value both end in null, so callers cannot tell
                // them apart.
                e.printStackTrace();
                return null;
            }
        }
    }
}
