/*
 * Converts the result of a multi-item equip between JSON and an object holding per-item results,
 * the character and the character summary. parseFromJson walks the top-level object and sends each
 * field to processSingleField. That method hands nested values to the parse methods of the
 * matching types, so the parser moves through the whole tree in a single pass. serializeToJson
 * mirrors this, calling the nested types' serializers on the same generator so the output is one
 * JSON document.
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

/**
 * Describes the results of a multi-item equip request against a single character.
 */
public class BnetDestinyEquipItemResults extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Catches parse exceptions, prints them and returns null, so callers see only null on failure.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyEquipItemResults> {
        @Override
        public BnetDestinyEquipItemResults deserializer(JsonParser jp) {
            BnetDestinyEquipItemResults result = null;
            try {
                result = BnetDestinyEquipItemResults.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Per-item outcomes. A parsed instance has a non-null list here whenever the field was
     * present, and the list holds no null entries.
     */
    public List<BnetDestinyEquipItemResult> equipResults;

    /**
     * The state of the character after evaluating the equip requests.
     */
    public BnetDestinyCharacter character;

    /**
     * The summary state of the character after evaluating the equip requests.
     */
    public BnetDestinyCharacterSummary summary;

    /**
     * Needs the parser positioned on the object's opening token. Anything else is skipped and
     * yields null.
     */
    public static BnetDestinyEquipItemResults parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyEquipItemResults result = new BnetDestinyEquipItemResults();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves onto the field's value, which is the token the nested parse methods start
                // from.
                jp.nextToken();

                processSingleField(result, fieldName, jp);
                // Has no effect once a nested parse has ended on its closing brace. It only skips
                // object or array values of unknown fields.
                jp.skipChildren();
            }
        }

        return result;
    }

    public static boolean processSingleField(BnetDestinyEquipItemResults result, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        switch (fieldName) {
            // Processing "equipResults"
            case "equipResults": {
                // The list is created before the token is checked, so "equipResults": null, or any
                // value that is not an array, leaves an empty list rather than null.
                List<BnetDestinyEquipItemResult> equipResults = new ArrayList<>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {//If the next token is the value (an array), step into the array
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is parsed from its own first token. Elements that are not
                        // objects come back as null from parseFromJson after being skipped.
                        BnetDestinyEquipItemResult entry = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyEquipItemResult.parseFromJson(jp));
                        // Drops JSON nulls and non-object elements, so [null, {...}] yields a
                        // one-entry list.
                        if (entry != null) equipResults.add(entry);
                    }
                }

                result.equipResults = equipResults;
                return true;
            }

            // Processing "character"
            case "character": {
                // BnetDestinyCharacter.parseFromJson consumes the whole nested object, leaving the
                // parser on its closing brace for the caller's loop.
                result.character = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyCharacter.parseFromJson(jp);
                return true;
            }

            // Processing "summary"
            case "summary": {
                result.summary = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyCharacterSummary.parseFromJson(jp);
                return true;
            }

            default:
                return false;
        }
    }

    public static String serializeToJson(BnetDestinyEquipItemResults value) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, value, true);
        gen.close();
        return writer.toString();
    }

    /**
     * value and every element of equipResults must be non-null. An empty list is still written as
     * "equipResults":[], while a null list leaves the field out.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyEquipItemResults value, boolean includeStartEnd) throws IOException {
        if (includeStartEnd) generator.writeStartObject();
        if (value.equipResults != null) {
            generator.writeFieldName("equipResults");
            generator.writeStartArray();

            for (BnetDestinyEquipItemResult outversion : value.equipResults) {
                // Each entry writes its own braces (includeStartEnd true), because inside an array
                // every element must be a complete object.
                BnetDestinyEquipItemResult.serializeToJson(generator, outversion, true);
            }

            generator.writeEndArray();
        }

        if (value.character != null) {
            generator.writeFieldName("character");
            BnetDestinyCharacter.serializeToJson(generator, value.character, true);
        }

        if (value.summary != null) {
            generator.writeFieldName("summary");
            BnetDestinyCharacterSummary.serializeToJson(generator, value.summary, true);
        }

        if (includeStartEnd) generator.writeEndObject();
    }

    /**
     * Returns the full nested JSON, or null after logging a warning if writing fails.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyEquipItemResults.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyEquipItemResults", "Failed to serialize ");
        }
        return result;
    }
}
