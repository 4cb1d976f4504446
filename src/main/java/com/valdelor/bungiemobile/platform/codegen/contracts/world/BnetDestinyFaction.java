/*
 * Converts a faction entry between JSON and an object holding a numeric faction hash and a nested
 * progression. parseFromJson passes each field to processSingleField, which reads the hash
 * directly and hands the progression object to BnetDestinyProgression's parser. serializeToJson
 * writes both fields back, skipping nulls, and delegates the progression to its own serializer on
 * the same generator.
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

public class BnetDestinyFaction extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Catches parse exceptions, prints them and returns null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyFaction> {
        @Override
        public BnetDestinyFaction deserializer(JsonParser jp) {
            BnetDestinyFaction result = null;
            try {
                result = BnetDestinyFaction.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /** A unique identifier for the faction item. */
    public Long factionHash;

    /** The progression associated with the faction. */
    public BnetDestinyProgression progression;

    /**
     * Expects the parser on the object's opening token. Otherwise the value is skipped and null is
     * returned.
     */
    public static BnetDestinyFaction parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyFaction result = new BnetDestinyFaction();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Positions the parser on the value before the field is dispatched.
                jp.nextToken();

                processSingleField(result, fieldName, jp);
                // For unknown fields with a container value, this skips the whole value. After a
                // parsed progression, the parser is on END_OBJECT and the call has no effect.
                jp.skipChildren();
            }
        }

        return result;
    }

    public static boolean processSingleField(BnetDestinyFaction result, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        switch (fieldName) {
            // Processing "factionHash"
            case "factionHash": {
                // Read as a 64-bit long. JSON null is kept as null rather than 0.
                result.factionHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }

            // Processing "progression"
            case "progression": {
                // The nested parse consumes the progression object up to its closing brace.
                result.progression = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgression.parseFromJson(jp);
                return true;
            }

            default:
                return false;
        }
    }

    /**
     * Writes to an in-memory string using the shared application JSON factory.
     */
    public static String serializeToJson(BnetDestinyFaction value) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, value, true);
        gen.close();
        return writer.toString();
    }

    /**
     * value must be non-null. includeStartEnd false emits only the fields, so they can go into an
     * object the caller has already started.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyFaction value, boolean includeStartEnd) throws IOException {
        if (includeStartEnd) generator.writeStartObject();
        if (value.factionHash != null) {
            generator.writeFieldName("factionHash");
            generator.writeNumber(value.factionHash);
        }

        if (value.progression != null) {
            generator.writeFieldName("progression");
            BnetDestinyProgression.serializeToJson(generator, value.progression, true);
        }

        if (includeStartEnd) generator.writeEndObject();
    }

    /**
     * Returns the JSON form, or null with a logged warning if writing fails.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyFaction.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyFaction", "Failed to serialize ");
        }
        return result;
    }
}
