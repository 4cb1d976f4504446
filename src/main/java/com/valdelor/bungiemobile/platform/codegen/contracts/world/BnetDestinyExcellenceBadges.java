/*
 * Converts a collection of Excellence Badges between JSON and a list. parseFromJson finds the
 * "badges" field, and processSingleField steps into the array, parsing each element with
 * BnetDestinyExcellenceBadge.parseFromJson. serializeToJson writes the list back as an array of
 * complete badge objects, calling each badge's own serializer on the same generator.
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

/** A collection of Excellence Badges. */
public class BnetDestinyExcellenceBadges extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Prints any parse exception and returns null in its place.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyExcellenceBadges> {
        @Override
        public BnetDestinyExcellenceBadges deserializer(JsonParser jp) {
            BnetDestinyExcellenceBadges result = null;
            try {
                result = BnetDestinyExcellenceBadges.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /** A list of Excellence Badges. */
    public List<BnetDestinyExcellenceBadge> badges;

    /**
     * A non-object value at the current token is skipped and produces null, not an empty
     * collection.
     */
    public static BnetDestinyExcellenceBadges parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyExcellenceBadges result = new BnetDestinyExcellenceBadges();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Advances to the value token, which the array handling below checks for
                // START_ARRAY.
                jp.nextToken();

                processSingleField(result, fieldName, jp);
                // Skips the object or array value of any field other than "badges". After the
                // badge array has been read, the parser sits on END_ARRAY, so this call has no
                // effect.
                jp.skipChildren();
            }
        }

        return result;
    }

    public static boolean processSingleField(BnetDestinyExcellenceBadges result, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        switch (fieldName) {
            // Processing "badges"
            case "badges": {
                // Created up front, so a null or non-array "badges" value gives an empty list
                // rather than null.
                List<BnetDestinyExcellenceBadge> badges = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {//If the next token is the value (an array), step into the array
                    // Each pass advances to the next element. A badge parse finishes on that
                    // badge's closing brace, so the next call moves to the following element or to
                    // END_ARRAY.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyExcellenceBadge entry = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyExcellenceBadge.parseFromJson(jp));
                        // Null elements, and elements that are not objects (which parse to null),
                        // are left out. For example [null, 3, {...}] yields one badge.
                        if (entry != null) badges.add(entry);
                    }
                }

                result.badges = badges;
                return true;
            }

            default:
                return false;
        }
    }

    public static String serializeToJson(BnetDestinyExcellenceBadges value) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, value, true);
        gen.close();
        return writer.toString();
    }

    /**
     * value must be non-null, as must every badge in the list. A null list leaves out the "badges"
     * field, while an empty list writes "badges":[].
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyExcellenceBadges value, boolean includeStartEnd) throws IOException {
        if (includeStartEnd) generator.writeStartObject();
        if (value.badges != null) {
            generator.writeFieldName("badges");
            generator.writeStartArray();

            for (BnetDestinyExcellenceBadge outversion : value.badges) {
                // includeStartEnd true is needed so that each array element is a full object.
                BnetDestinyExcellenceBadge.serializeToJson(generator, outversion, true);
            }

            generator.writeEndArray();
        }

        if (includeStartEnd) generator.writeEndObject();
    }

    /**
     * Returns the JSON text, or null after logging a warning on failure.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyExcellenceBadges.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyExcellenceBadges", "Failed to serialize ");
        }
        return result;
    }
}
