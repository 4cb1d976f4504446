/*
 * Holds four optional progress values read from a JSON object and writes them back in a fixed key
 * order. parseFromJson steps through the object's keys and routes each value through
 * processSingleField. Unknown keys are skipped, and keys absent from the input leave their field
 * null. serializeToJson writes complete, progress, actual and showProgress in that order whatever
 * the input order was, and omits null ones, so {"actual":5,"complete":true} comes back as
 * {"complete":true,"actual":5}.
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

public class BnetDestinyTriumph extends BnetDataModel {
    private static final String TAG = "BnetDestinyTriumph";
    public static final Deserializer DESERIALIZER = new Deserializer();

    public Boolean complete;
    public Integer progress;
    public Integer actual;
    public Boolean showProgress;

    // Parsing
    public static BnetDestinyTriumph parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDestinyTriumph instance = new BnetDestinyTriumph();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            // Handled values leave the parser on their own last token. skipChildren therefore only
            // moves it when an unknown key held an object or array.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Only called with the parser on fieldName's value; parseFromJson ignores the boolean result.
     */
    public static boolean processSingleField(BnetDestinyTriumph instance, String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "complete":
                // A JSON null keeps the field null, so a later serialize omits the key. A string
                // such as "true" makes getBooleanValue throw.
                instance.complete = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Boolean.valueOf(jp.getBooleanValue());
                handled = true;
                break;
            case "progress":
                // getIntValue throws when the number does not fit an int, for example 3000000000,
                // and that error ends the parse.
                instance.progress = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Integer.valueOf(jp.getIntValue());
                handled = true;
                break;
            case "actual":
                instance.actual = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Integer.valueOf(jp.getIntValue());
                handled = true;
                break;
            case "showProgress":
                instance.showProgress = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Boolean.valueOf(jp.getBooleanValue());
                handled = true;
                break;
            default:
                handled = false;
        }
        return handled;
    }

    // Serialization
    public static String serializeToJson(final BnetDestinyTriumph object) throws IOException {
        final StringWriter writer = new StringWriter();
        final JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        // The generator buffers output, so it is closed before the writer's text is read.
        gen.close();
        return writer.toString();
    }

    /**
     * With shouldWriteStartAndEndObject false, the keys go into whatever object the caller has
     * open.
     */
    public static void serializeToJson(final JsonGenerator gen, final BnetDestinyTriumph object, final boolean shouldWriteStartAndEndObject) throws IOException {
        if (shouldWriteStartAndEndObject) gen.writeStartObject();
        if (object.complete != null) {
          gen.writeFieldName("complete");
          gen.writeBoolean(object.complete);
        }
        if (object.progress != null) {
          gen.writeFieldName("progress");
          gen.writeNumber(object.progress);
        }
        if (object.actual != null) {
          gen.writeFieldName("actual");
          gen.writeNumber(object.actual);
        }
        if (object.showProgress != null) {
          gen.writeFieldName("showProgress");
          gen.writeBoolean(object.showProgress);
        }
        if (shouldWriteStartAndEndObject) gen.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (final IOException e) {
            // Serialization failure is logged and reported as null, so printing an instance can
            // yield null.
            Log.w(TAG, "Failed to serialize ");
            return null;
        }
    }

    // Class Deserializer
    public static class Deserializer implements ClassDeserializer<BnetDestinyTriumph> {
        @Override
        public BnetDestinyTriumph deserializer(final JsonParser jp) {
            // Both IOException and JSONException end here as null, which cannot be told apart from
            // a non-object input.
            try {
                return BnetDestinyTriumph.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
