package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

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
 * Data model for one tier of a heroic strike. Any field may be null.
 */
public class BnetDestinyAdvisorHeroicStrikeTier extends BnetDataModel {
    public Long activityHash;
    public Boolean isCompleted;
    public List<Integer> activeRewardIndexes;
    public List<Integer> skullIndexes;

    /**
     * @param jp instance of {@link JsonParser}
     */
    public static BnetDestinyAdvisorHeroicStrikeTier parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorHeroicStrikeTier instance = new BnetDestinyAdvisorHeroicStrikeTier();

        // Non-object input, including JSON null, is skipped and returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null; // we return null rather than instance
        }

        // The loop ends on this object's END_OBJECT. That leaves the parser where the array loop
        // in BnetDestinyAdvisorHeroicStrike expects it before reading the next tier.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // This only acts on START_OBJECT or START_ARRAY. It skips the contents of unknown
            // fields and leaves fields that were already read untouched.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * @param instance the instance of {@link BnetDestinyAdvisorHeroicStrikeTier} to set the field on
     * @param fieldName the name of the field we're going to parse
     * @param jp the {@link JsonParser} that we're using to parse this string
     * @return true if we process the field and false otherwise
     */
    public static boolean processSingleField(BnetDestinyAdvisorHeroicStrikeTier instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "activityHash":
                // Hash values are read as 64-bit longs.
                instance.activityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
                return true;
            case "isCompleted":
                instance.isCompleted = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                return true;
            case "activeRewardIndexes":
                // The list is created before the array check, so JSON null or a non-array value
                // leaves an empty list. Null elements are dropped, which can make the list shorter
                // than the JSON array: [0, null, 2] becomes [0, 2].
                instance.activeRewardIndexes = new ArrayList<Integer>();
                if (jp.getCurrentToken() ==  JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // getIntValue reads each element as a 32-bit int.
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if(item != null) {
                            instance.activeRewardIndexes.add(item);
                        }
                    }
                }
                return true;
            case "skullIndexes":
                instance.skullIndexes = new ArrayList<Integer>();
                if (jp.getCurrentToken() ==  JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if(item != null) {
                            instance.skullIndexes.add(item);
                        }
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * @param o the object that we're converting into a {@link String}
     */
    public static String serializeToJson(BnetDestinyAdvisorHeroicStrikeTier o) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, o, true);
        // Closing flushes the generator into stringWriter before toString reads it.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * @param jg the {@link JsonGenerator} that we're using to construct this string
     * @param o the instance of {@link BnetDestinyAdvisorHeroicStrikeTier} that we're serializing
     * @param fullObject should we wrap this in {} characters (often times when we're serializing a sub-object you don't want to do this)
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorHeroicStrikeTier o, boolean fullObject) throws IOException {
        // With fullObject false only the fields are written, for embedding in an object the caller
        // already opened.
        if (fullObject) {
            jg.writeStartObject();
        }

        if (o.activityHash != null) {
            jg.writeFieldName("activityHash");
            jg.writeNumber(o.activityHash.longValue());
        }
        if (o.isCompleted != null) {
            jg.writeFieldName("isCompleted");
            jg.writeBoolean(o.isCompleted);
        }
        // An empty list is written as [] and parses back as an empty list. A null list is omitted
        // and stays null.
        if (o.activeRewardIndexes != null) {
            jg.writeFieldName("activeRewardIndexes");
            jg.writeStartArray();
            for (Integer item : o.activeRewardIndexes) {
                jg.writeNumber(item.intValue());
            }
            jg.writeEndArray();
        }
        if (o.skullIndexes != null) {
            jg.writeFieldName("skullIndexes");
            jg.writeStartArray();
            for (Integer item : o.skullIndexes) {
                jg.writeNumber(item.intValue());
            }
            jg.writeEndArray();
        }

        if (fullObject) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String toReturn;
        try {
            toReturn = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorHeroicStrikeTier", "Failed to serialize ");
            toReturn = null;
        }
        return toReturn;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorHeroicStrikeTier> {
        /**
         * @param jp the {@link JsonParser} containing our instance of {@link BnetDestinyAdvisorHeroicStrikeTier} that we're going to deserialize
         */
        @Override
        public BnetDestinyAdvisorHeroicStrikeTier deserializer(JsonParser jp) {
            BnetDestinyAdvisorHeroicStrikeTier data;
            try {
                // Any IOException or JSONException becomes null after its stack trace is printed.
                data = parseFromJson(jp);
            } catch(IOException | JSONException e) {
                e.printStackTrace();
                data = null;
            }

            return data;
        }
    }
}
