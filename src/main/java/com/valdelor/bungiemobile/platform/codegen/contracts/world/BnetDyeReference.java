/*
 * Maps a dye reference, a pair of 64-bit hashes for a channel and a dye, between JSON and this
 * model with Jackson streaming. parseFromJson walks the object key by key and lets
 * processSingleField fill the known keys, and serializeToJson writes the non-null ones back.
 * Deserializer and toString wrap those calls so that failures give null.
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

/**
 * Derives from: BnetDataModel
 */
public class BnetDyeReference extends BnetDataModel {
    /**
     * Both hashes are boxed, so a JSON null or a missing key is kept as null and then left out
     * when serialising.
     */
    public Long channelHash;
    public Long dyeHash;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /*parse from json*/
    public static BnetDyeReference parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDyeReference model = new BnetDyeReference();

        // Anything other than an opening brace, JSON null included, is skipped and yields null
        // rather than an empty model.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            processSingleField(model, fieldName, parser);

            // Steps over a nested object or array under an unknown key; for the two known keys it
            // does nothing, since their values are scalars.
            parser.skipChildren();
        }

        return model;
    }

    /**
     * Returns true for "channelHash" and "dyeHash" and false for any other key, whose value is
     * left for parseFromJson to skip.
     */
    public static boolean processSingleField(BnetDyeReference model, String fieldName, JsonParser parser) throws IOException, JSONException {
        switch (fieldName) {
        case "channelHash":
            model.channelHash = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (parser.getLongValue()));
            return true;
        case "dyeHash":
            model.dyeHash = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (parser.getLongValue()));
            return true;
        }

        return false;
    }

    /*serialize to json*/
    public static String serializeToJson(BnetDyeReference model) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(generator, model, true);
        // Closing flushes the generator into the StringWriter, so the returned text is complete.
        generator.close();

        return stringWriter.toString();
    }

    /**
     * Passing false writes only the key/value pairs into an object the caller has already opened.
     * A model with only dyeHash set to 42 produces an object holding just dyeHash: 42.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDyeReference model, boolean writeObjectBrackets) throws IOException {
        if (writeObjectBrackets == true) generator.writeStartObject();

        if (model.channelHash != null) {
            generator.writeFieldName("channelHash");
            generator.writeNumber(model.channelHash);
        }

        if (model.dyeHash != null) {
            generator.writeFieldName("dyeHash");
            generator.writeNumber(model.dyeHash);
        }

        if (writeObjectBrackets == true) generator.writeEndObject();
    }

    /*deserializer*/
    public static class Deserializer implements ClassDeserializer<BnetDyeReference> {
        /**
         * Turns both checked exceptions into a printed stack trace and a null result.
         */
        @Override
        public BnetDyeReference deserializer(JsonParser parser) {
            try {
                return BnetDyeReference.parseFromJson(parser);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /*toString serializes to Json*/
    @Override
    public String toString() {
        // Left null when serialisation throws, so toString can return null.
        String s = null;
        try {
            s = BnetDyeReference.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDyeReference", "Failed to serialize ");
        }

        return s;
    }

}
