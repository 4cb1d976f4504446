/*
 * Carries an unlock flag's hash and whether it is set, parsed from and written to a JSON object.
 * parseFromJson routes each key through processSingleField and skips the rest, and serializeToJson
 * writes the non-null fields. For {"unlockFlagHash":123,"isSet":null,"extra":{"a":1}}, the result
 * has hash 123 and a null isSet, and the extra object is skipped. Serializing it then gives
 * {"unlockFlagHash":123}.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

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

public class BnetDestinyUnlockFlagStatus extends BnetDataModel {
    private static final String TAG = "BnetDestinyUnlockFlagStatus";
    public static final Deserializer DESERIALIZER = new Deserializer();

    public Long unlockFlagHash;
    public Boolean isSet;

    // Parsing
    public static BnetDestinyUnlockFlagStatus parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDestinyUnlockFlagStatus instance = new BnetDestinyUnlockFlagStatus();

        // Non-object input is skipped whole, so an array value moves the parser to its END_ARRAY
        // before null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                // Without this step processSingleField would see the FIELD_NAME token instead of
                // the value.
                jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyUnlockFlagStatus instance, String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "unlockFlagHash":
                // Hash values are read as long; a value past the long range makes Jackson throw
                // and abort the parse.
                instance.unlockFlagHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Long.valueOf(jp.getLongValue());
                handled = true;
                break;
            case "isSet":
                // Only JSON true or false are accepted; any other non-null token throws.
                instance.isSet = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Boolean.valueOf(jp.getBooleanValue());
                handled = true;
                break;
            default:
                // Unknown keys return false, but parseFromJson ignores the result and skipChildren
                // discards the value.
                handled = false;
        }
        return handled;
    }

    // Serialization
    public static String serializeToJson(final BnetDestinyUnlockFlagStatus object) throws IOException {
        final StringWriter writer = new StringWriter();
        final JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        // Close before reading so buffered output reaches the writer.
        gen.close();
        return writer.toString();
    }

    public static void serializeToJson(final JsonGenerator gen, final BnetDestinyUnlockFlagStatus object, final boolean shouldWriteStartAndEndObject) throws IOException {
        if (shouldWriteStartAndEndObject) gen.writeStartObject();
        if (object.unlockFlagHash != null) {
          gen.writeFieldName("unlockFlagHash");
          gen.writeNumber(object.unlockFlagHash);
        }
        if (object.isSet != null) {
          gen.writeFieldName("isSet");
          gen.writeBoolean(object.isSet);
        }
        if (shouldWriteStartAndEndObject) gen.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            // Returns JSON text, not a field summary, or null if serialization throws.
            return serializeToJson(this);
        } catch (final IOException e) {
            Log.w(TAG, "Failed to serialize ");
            return null;
        }
    }

    // Class Deserializer
    public static class Deserializer implements ClassDeserializer<BnetDestinyUnlockFlagStatus> {
        @Override
        public BnetDestinyUnlockFlagStatus deserializer(final JsonParser jp) {
            try {
                // The parser must already be on the value's first token, as for parseFromJson.
                return BnetDestinyUnlockFlagStatus.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
