/*
 * Reads and writes one raid tier object with Jackson streaming. A tier holds an activity hash,
 * step counts, a list of BnetDestinyAdvisorRaidTierStep objects, a difficulty string and two
 * integer lists. The raid parser calls parseFromJson for each element of its "tiers" array while
 * the parser sits on that element, and each key is dispatched to processSingleField.
 * serializeToJson writes the non-null fields in a fixed order, and the raid serializer calls it
 * once per tier with start and end markers enabled.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Fields stay null when their key is missing or JSON null, and null fields are omitted on output.
 * List fields are the exception: they become empty lists whenever their key is present at all.
 */
@SuppressWarnings("unused")
public class BnetDestinyAdvisorRaidTier extends BnetDataModel {

    public Long activityHash;
    /**
     * No code ties stepsComplete to stepsTotal or to the size of steps; each value is copied from
     * its own key.
     */
    public Integer stepsComplete;
    public Integer stepsTotal;
    public java.util.List<BnetDestinyAdvisorRaidTierStep> steps;
    public java.lang.String difficultyIdentifier;
    public java.util.List<Integer> activeRewardIndexes;
    public java.util.List<Integer> skullIndexes;

    /**
     * Same contract as the raid parser: it returns null and skips the value unless the current
     * token is START_OBJECT, and on success it stops on the matching END_OBJECT.
     */
    public static BnetDestinyAdvisorRaidTier parseFromJson(JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyAdvisorRaidTier instance = new BnetDestinyAdvisorRaidTier();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips nested values under unknown keys so the loop's next token is the following
            // key. Arrays consumed by processSingleField already end on END_ARRAY, so this call
            // does nothing for them.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyAdvisorRaidTier instance, String fieldName, JsonParser jp) throws java.io.IOException, JSONException {
        boolean processed = true;
        switch (fieldName) {
           case "activityHash":
                instance.activityHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                break;
            case "stepsComplete":
                // getIntValue throws when the number is outside the int range, for example
                // 3000000000. Such a value fails the whole parse instead of being clamped.
                instance.stepsComplete = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                break;
            case "stepsTotal":
                instance.stepsTotal = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                break;
            case "steps":
                // A JSON null or non-array value gives an empty list here, not null.
                instance.steps = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                    {
                        // Entries that are JSON null or not objects are dropped, so the list can
                        // be shorter than the JSON array.
                        BnetDestinyAdvisorRaidTierStep value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorRaidTierStep.parseFromJson(jp));
                            if (value != null)
                                instance.steps.add( value );
                        }
                    }
                        }
                break;
            case "difficultyIdentifier":
                // HTML entities are resolved here, so the field holds the decoded text and that is
                // what serializeToJson later writes.
                instance.difficultyIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "activeRewardIndexes":
                // The two index lists follow the same rules as steps: a non-array value gives an
                // empty list, and null entries are skipped, so [0, null, 2] becomes [0, 2].
                instance.activeRewardIndexes = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                    {
                        // A non-numeric entry such as "x" makes getIntValue throw, which fails the
                        // parse of the whole enclosing raid as well.
                        Integer value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                            if (value != null)
                                instance.activeRewardIndexes.add( value );
                        }
                    }
                        }
                break;
            case "skullIndexes":
                instance.skullIndexes = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                    {
                        Integer value = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                            if (value != null)
                                instance.skullIndexes.add( value );
                        }
                    }
                        }
                break;
            default:
                processed = false;
        }
        return processed;
    }

    public static String serializeToJson(BnetDestinyAdvisorRaidTier object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(generator, object, true);
        // Closing flushes buffered output into the writer before its contents are read.
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Passing false writes only the key and value pairs, so the caller must already have opened an
     * object and must close it.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jg, BnetDestinyAdvisorRaidTier object, boolean writeStartAndEndObject) throws java.io.IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }
        if(object.activityHash != null) {
            jg.writeFieldName("activityHash");
            jg.writeNumber(object.activityHash);

        }
        if(object.stepsComplete != null) {
            jg.writeFieldName("stepsComplete");
            jg.writeNumber(object.stepsComplete);

        }
        if(object.stepsTotal != null) {
            jg.writeFieldName("stepsTotal");
            jg.writeNumber(object.stepsTotal);

        }
        if(object.steps != null) {
            jg.writeFieldName("steps");
            jg.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTierStep element : object.steps)
            {
                com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTierStep.serializeToJson(jg, element, true);
            }
            jg.writeEndArray();
        }
        if(object.difficultyIdentifier != null) {
            jg.writeFieldName("difficultyIdentifier");
            jg.writeString(object.difficultyIdentifier);

        }
        if(object.activeRewardIndexes != null) {
            jg.writeFieldName("activeRewardIndexes");
            jg.writeStartArray();
            // Entries are written as JSON numbers in list order. An empty list is still written,
            // as [].
            for (java.lang.Integer element : object.activeRewardIndexes)
            {
                jg.writeNumber(element);
            }
            jg.writeEndArray();
        }
        if(object.skullIndexes != null) {
            jg.writeFieldName("skullIndexes");
            jg.writeStartArray();
            for (java.lang.Integer element : object.skullIndexes)
            {
                jg.writeNumber(element);
            }
            jg.writeEndArray();
        }
        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    /**
     * The shared Deserializer keeps no state, so this single instance is reused by all callers.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorRaidTier>
    {
        @Override public BnetDestinyAdvisorRaidTier deserializer(JsonParser jp)
        {
            try {
                // Any IOException or JSONException is printed and turned into null, the same
                // result a non-object value gives.
                return parseFromJson(jp);
            } catch (java.io.IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public String toString() {
        String json = null;
        try {
            // Yields the tier as JSON text, or null when serialization fails.
            json = BnetDestinyAdvisorRaidTier.serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetDestinyAdvisorRaidTier", "Failed to serialize ");
        }
        return json;
    }

}
