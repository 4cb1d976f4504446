/*
 * Top level of a three-level JSON model: an object with a triumphSets array. Each element is
 * parsed by BnetDestinyTriumphSet.parseFromJson, which in turn parses its triumph objects. Parsing
 * and serialization both recurse down that chain, sharing one parser or one generator the whole
 * way. Each level must therefore leave the parser on its own closing token so the next level stays
 * aligned.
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

public class BnetDestinyTriumphSets extends BnetDataModel {
    private static final String TAG = "BnetDestinyTriumphSets";
    public static final Deserializer DESERIALIZER = new Deserializer();

    public List<BnetDestinyTriumphSet> triumphSets;

    // Parsing
    public static BnetDestinyTriumphSets parseFromJson(final JsonParser jp) throws IOException, JSONException {
        BnetDestinyTriumphSets instance = new BnetDestinyTriumphSets();

        // A top-level value that is not an object gives null, the same as a failed parse through
        // the Deserializer.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyTriumphSets instance, String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            // An error thrown inside any nested set or triumph propagates out of this case and
            // discards the whole result; no partial list is returned.
            case "triumphSets":
                {
                    List<BnetDestinyTriumphSet> list = new ArrayList<>();
                    // Elements that are null or not objects are left out, so the list may be
                    // shorter than the input array. A non-array value gives an empty list.
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            final BnetDestinyTriumphSet val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                                : BnetDestinyTriumphSet.parseFromJson(jp);
                            if (val != null) list.add(val);
                        }
                    }
                    // Assigned even when empty, so after parsing this field is null only if the
                    // key was absent.
                    instance.triumphSets = list;
                    handled = true;
                    break;
                }
            default:
                handled = false;
        }
        return handled;
    }

    // Serialization
    public static String serializeToJson(final BnetDestinyTriumphSets object) throws IOException {
        final StringWriter writer = new StringWriter();
        // Each call creates its own generator and writer.
        final JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        gen.close();
        return writer.toString();
    }

    public static void serializeToJson(final JsonGenerator gen, final BnetDestinyTriumphSets object, final boolean shouldWriteStartAndEndObject) throws IOException {
        if (shouldWriteStartAndEndObject) gen.writeStartObject();
        if (object.triumphSets != null) {
            gen.writeFieldName("triumphSets");
            gen.writeStartArray();
            // Nested sets write their own start and end tokens because the flag passed down is
            // true.
            for (BnetDestinyTriumphSet val : object.triumphSets) {
                BnetDestinyTriumphSet.serializeToJson(gen, val, true);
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
    public static class Deserializer implements ClassDeserializer<BnetDestinyTriumphSets> {
        @Override
        public BnetDestinyTriumphSets deserializer(final JsonParser jp) {
            try {
                return BnetDestinyTriumphSets.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
