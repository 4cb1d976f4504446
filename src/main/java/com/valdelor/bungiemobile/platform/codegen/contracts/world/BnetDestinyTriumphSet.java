/*
 * Reads a JSON object holding a set hash and an array of triumph objects, and writes the same
 * shape back. Control runs from parseFromJson to processSingleField for each key, then to
 * BnetDestinyTriumph.parseFromJson for each array element. Serializing mirrors that order through
 * BnetDestinyTriumph.serializeToJson. Absent keys stay null and are omitted on output.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyTriumphSet extends BnetDataModel {
    private static final String TAG = "BnetDestinyTriumphSet";
    public static final Deserializer DESERIALIZER = new Deserializer();

    public Long triumphSetHash;
    public List<BnetDestinyTriumph> triumphs;

    // Parsing
    public static BnetDestinyTriumphSet parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDestinyTriumphSet instance = new BnetDestinyTriumphSet();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            // After the triumphs array is read, the parser sits on END_ARRAY. skipChildren here is
            // then a no-op for it and only skips unread objects or arrays.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyTriumphSet instance, String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "triumphSetHash":
                instance.triumphSetHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Long.valueOf(jp.getLongValue());
                handled = true;
                break;
            // Any non-array value, including JSON null or an object, yields an empty list rather
            // than null. Serializing then writes "triumphs":[] where the input had
            // "triumphs":null.
            case "triumphs":
                {
                    List<BnetDestinyTriumph> list = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // The loop stops on END_ARRAY, the array's last token, which keeps the
                        // caller's skipChildren step correct.
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // For [ {"progress":1}, null, 3 ] the list gets one element. The null
                            // is filtered here, and the 3 makes the nested parser return null,
                            // which the next line drops.
                            final BnetDestinyTriumph val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                                : BnetDestinyTriumph.parseFromJson(jp);
                            if (val != null) list.add(val);
                        }
                    }
                    // A repeated triumphs key replaces the earlier list instead of appending to
                    // it.
                    instance.triumphs = list;
                    handled = true;
                    break;
                }
            default:
                handled = false;
        }
        return handled;
    }

    // Serialization
    public static String serializeToJson(final BnetDestinyTriumphSet object) throws IOException {
        final StringWriter writer = new StringWriter();
        final JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        // Closing flushes the generator so the writer holds the complete text.
        gen.close();
        return writer.toString();
    }

    public static void serializeToJson(final JsonGenerator gen, final BnetDestinyTriumphSet object, final boolean shouldWriteStartAndEndObject) throws IOException {
        if (shouldWriteStartAndEndObject) gen.writeStartObject();
        if (object.triumphSetHash != null) {
          gen.writeFieldName("triumphSetHash");
          gen.writeNumber(object.triumphSetHash);
        }
        if (object.triumphs != null) {
            gen.writeFieldName("triumphs");
            // Each element is written as a full object. Parsing never puts a null element into
            // this list.
            gen.writeStartArray();
            for (BnetDestinyTriumph val : object.triumphs) {
                BnetDestinyTriumph.serializeToJson(gen, val, true);
            }
            gen.writeEndArray();
        }
        if (shouldWriteStartAndEndObject) gen.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (final IOException e) {
            Log.w(TAG, "Failed to serialize ");
            return null;
        }
    }

    // Class Deserializer
    public static class Deserializer implements ClassDeserializer<BnetDestinyTriumphSet> {
        @Override
        public BnetDestinyTriumphSet deserializer(final JsonParser jp) {
            try {
                return BnetDestinyTriumphSet.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
