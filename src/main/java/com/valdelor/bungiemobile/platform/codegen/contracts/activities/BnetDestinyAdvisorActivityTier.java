/*
 * Maps one advisor activity tier between JSON and Java fields using Jackson's streaming parser and
 * generator. parseFromJson walks an object's keys and hands each value to processSingleField,
 * which fills the matching field and delegates nested objects and array elements to those types'
 * own parseFromJson. serializeToJson writes the non-null fields back, delegating nested values to
 * the same types' serializeToJson. toString and DESERIALIZER are thin wrappers over these two
 * paths. Both paths rely on the parser or generator being positioned inside the object being
 * handled.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityRewardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyActivity;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field stays null until its JSON key is seen. A list field whose key is seen is always set
 * to a list, even when the value is null or not an array, so a null list means the key was absent.
 */
public class BnetDestinyAdvisorActivityTier extends BnetDataModel {
    public BnetDestinyActivity activityData;
    public String tierDisplayName;
    public List<BnetDestinySkullCategory> skullCategories;
    public List<BnetDestinyAdvisorActivityTierStep> steps;
    public Long activityHash;
    public BnetDestinyAdvisorActivityTierExtendedContent extended;
    public List<BnetDestinyActivityRewardDefinition> rewards;
    public BnetDestinyAdvisorActivityCompletionStatus completion;

    /**
     * Expects the parser on the value token for fieldName and returns true only for the eight
     * names below. Nested parsers and the array loops leave the parser on the value's closing
     * token, so the caller's skipChildren has nothing left to skip. For an unknown name the value
     * is not touched here.
     */
    public static boolean processSingleField(BnetDestinyAdvisorActivityTier obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean found = false;

        switch (fieldName) {
            case "activityData":
                found = true;
                obj.activityData = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? null
                                    : BnetDestinyActivity.parseFromJson(jp);
                break;
            case "tierDisplayName":
                found = true;
                // The text is HTML-unescaped on the way in but written back unchanged, so "&amp;"
                // parses to "&" and serializes as "&".
                obj.tierDisplayName = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? null
                                    : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "skullCategories":
                found = true;
                List<BnetDestinySkullCategory> arrayList;
                arrayList = new ArrayList<>();
                // Any value that is not an array, JSON null included, leaves the list empty rather
                // than null.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken()
                            != JsonToken.END_ARRAY) {
                        BnetDestinySkullCategory value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySkullCategory.parseFromJson(jp);
                        // Null entries are dropped, as are non-object entries, which the element
                        // parser skips and returns as null. The list can therefore be shorter than
                        // the JSON array: [null, {...}] gives one element.
                        if (value != null) {
                            arrayList.add(value);
                        }
                    }
                }
                obj.skullCategories = arrayList;
                break;
            case "steps":
                found = true;
                List<BnetDestinyAdvisorActivityTierStep> arrayList2;
                arrayList2 = new ArrayList<>();
                // Built the same way as skullCategories: non-array values give an empty list, and
                // null or non-object entries are dropped.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken()
                            != JsonToken.END_ARRAY) {
                        BnetDestinyAdvisorActivityTierStep value2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorActivityTierStep.parseFromJson(jp);
                        if (value2 != null) {
                            arrayList2.add(value2);
                        }
                    }
                }
                obj.steps = arrayList2;
                break;
            case "activityHash":
                found = true;
                // A non-numeric token, or a number outside the long range, makes Jackson throw an
                // IOException, which leaves parseFromJson.
                obj.activityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? null
                                    : jp.getLongValue();
                break;
            case "extended":
                found = true;
                obj.extended = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? null
                                    : BnetDestinyAdvisorActivityTierExtendedContent.parseFromJson(jp);
                break;
            case "rewards":
                found = true;
                List<BnetDestinyActivityRewardDefinition> arrayList3;
                arrayList3 = new ArrayList<>();
                // Same list rules as skullCategories, applied to reward definitions.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken()
                            != JsonToken.END_ARRAY) {
                        BnetDestinyActivityRewardDefinition value3 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityRewardDefinition.parseFromJson(jp);
                        if (value3 != null) {
                            arrayList3.add(value3);
                        }
                    }
                }
                obj.rewards = arrayList3;
                break;
            case "completion":
                found = true;
                obj.completion = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? null
                                    : BnetDestinyAdvisorActivityCompletionStatus.parseFromJson(jp);
                break;
            default:
                break;
        }

        return found;
    }

    /**
     * Precondition: the current token is this tier's START_OBJECT. Anything else, such as a JSON
     * null or an array, is skipped whole and yields null. Otherwise the method returns with the
     * parser on the matching END_OBJECT.
     */
    public static BnetDestinyAdvisorActivityTier parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorActivityTier obj = new BnetDestinyAdvisorActivityTier();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the key to its value, which processSingleField expects to be current.
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            // Skips an object or array value that processSingleField did not consume, such as an
            // unknown key's value, so that nextToken lands on the following key. After a consumed
            // value the parser sits on a closing or scalar token, and this call does nothing.
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Builds a standalone JSON string. Closing the generator flushes its buffered output into the
     * StringWriter before the writer is read.
     */
    public static String serializeToJson(BnetDestinyAdvisorActivityTier obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator createGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyAdvisorActivityTier.serializeToJson(createGenerator, obj, true);
        createGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can add them to an
     * object it has already opened. Null fields are omitted. Keys come out in a fixed order unlike
     * the declaration order, which parseFromJson accepts because it matches by name.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyAdvisorActivityTier obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject();

        if (obj.activityHash != null)
            jsonGenerator.writeNumberField("activityHash", obj.activityHash);

        if (obj.tierDisplayName != null)
            jsonGenerator.writeStringField("tierDisplayName", obj.tierDisplayName);

        if (obj.completion != null) {
            jsonGenerator.writeFieldName("completion");
            BnetDestinyAdvisorActivityCompletionStatus.serializeToJson(jsonGenerator, obj.completion, true);
        }

        if (obj.steps != null) {
            jsonGenerator.writeFieldName("steps");
            jsonGenerator.writeStartArray();
            for (BnetDestinyAdvisorActivityTierStep value : obj.steps)
                BnetDestinyAdvisorActivityTierStep.serializeToJson(jsonGenerator, value, true);
            jsonGenerator.writeEndArray();
        }

        if (obj.skullCategories != null) {
            jsonGenerator.writeFieldName("skullCategories");
            jsonGenerator.writeStartArray();
            for (BnetDestinySkullCategory value : obj.skullCategories)
                BnetDestinySkullCategory.serializeToJson(jsonGenerator, value, true);
            jsonGenerator.writeEndArray();
        }

        if (obj.rewards != null) {
            jsonGenerator.writeFieldName("rewards");
            jsonGenerator.writeStartArray();
            for (BnetDestinyActivityRewardDefinition value : obj.rewards)
                BnetDestinyActivityRewardDefinition.serializeToJson(jsonGenerator, value, true);
            jsonGenerator.writeEndArray();
        }

        if (obj.activityData != null) {
            jsonGenerator.writeFieldName("activityData");
            BnetDestinyActivity.serializeToJson(jsonGenerator, obj.activityData, true);
        }

        if (obj.extended != null) {
            jsonGenerator.writeFieldName("extended");
            BnetDestinyAdvisorActivityTierExtendedContent.serializeToJson(jsonGenerator, obj.extended, true);
        }

        if (writeStartAndEnd)
            jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        }
        catch (IOException e) { Log.w("BnetDestinyAdvisorActivityTier", "Failed to serialize "); }

        return null;
    }

    /**
     * Shared stateless instance for code that takes a ClassDeserializer.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorActivityTier> {
        /**
         * Failures are printed and turned into null, so callers cannot tell a parse error from
         * non-object input.
         */
        @Override public BnetDestinyAdvisorActivityTier deserializer(JsonParser jp) {
            try { return BnetDestinyAdvisorActivityTier.parseFromJson(jp); }
            catch (IOException | JSONException e) { e.printStackTrace(); }

            return null;
        }
    }
}
