/*
 * Parses and writes a location definition whose only nested data is a list of release definitions.
 * processSingleField builds that list by calling
 * BnetDestinyLocationReleaseDefinition.parseFromJson for each array element. serializeToJson
 * writes the list back by calling that class's serializeToJson for each element. locationHash and
 * the inherited hash are plain longs handled as in the other definition classes here.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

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

public class BnetDestinyLocationDefinition extends BnetDestinyDefinition {
    public Long locationHash;
    public List<BnetDestinyLocationReleaseDefinition> locationReleases;
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyLocationDefinition>
    {
        /**
         * A null result means the input was not an object or parsing threw an IOException or
         * JSONException.
         */
        @Override
        public BnetDestinyLocationDefinition deserializer(JsonParser jsonParser) {
            BnetDestinyLocationDefinition ret;
            try {
                ret = parseFromJson(jsonParser);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;
        }
    }

    /**
     * Only a START_OBJECT token is parsed; any other value is skipped and null is returned.
     */
    public static BnetDestinyLocationDefinition parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyLocationDefinition ret = new BnetDestinyLocationDefinition();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldNameOuter = jsonParser.getCurrentName();
            jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(ret, fieldNameOuter, jsonParser);
            // After locationReleases is read, the parser sits on END_ARRAY, where this does
            // nothing. For a non-array value under that key, or for an unknown nested value, it
            // skips to the value's end.
            jsonParser.skipChildren();
        }
        return ret;
    }

    public static boolean processSingleField(BnetDestinyLocationDefinition ret, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean handled = false;
        switch (fieldName) {
            case "locationHash":
                ret.locationHash = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getLongValue();
                handled = true;
                break;
            case "locationReleases":
                {
                    // The list is assigned whenever the key is present, even when the value is
                    // null or not an array, so "locationReleases": null becomes an empty list and
                    // is written back as []. Only an absent key leaves the field null.
                    List<BnetDestinyLocationReleaseDefinition> listToPopulate = new ArrayList<>();
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        // Elements that are JSON null, or for which the child parser returns null,
                        // are dropped, so [{...}, null] keeps one entry.
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyLocationReleaseDefinition childToAdd = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyLocationReleaseDefinition.parseFromJson(jsonParser);
                            if (childToAdd!=null) {
                                listToPopulate.add(childToAdd);
                            }
                        }
                    }
                    ret.locationReleases = listToPopulate;
                }
                handled = true;
                break;
            case "hash":
                ret.hash = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getLongValue();
                handled = true;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyLocationDefinition val) throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, val, true);
        jsonGen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator gen, BnetDestinyLocationDefinition val, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            gen.writeStartObject();
        }
        if (val.locationHash != null) {
            gen.writeFieldName("locationHash");
            gen.writeNumber(val.locationHash);
        }
        if (val.locationReleases != null) {
            gen.writeFieldName("locationReleases");
            gen.writeStartArray();
            // Each element is written as a complete object because the nested call receives
            // writeStartEnd true.
            for (BnetDestinyLocationReleaseDefinition valInner : val.locationReleases) {
                BnetDestinyLocationReleaseDefinition.serializeToJson(gen, valInner, true);
            }
            gen.writeEndArray();
        }
        if (val.hash != null) {
            gen.writeFieldName("hash");
            gen.writeNumber(val.hash);
        }
        if (writeStartEnd) {
            gen.writeEndObject();
        }
    }

    /**
     * Returns null after a logged warning if serialization throws.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyLocationDefinition", "Failed to serialize ");
        }
        return null;
    }
}
