/*
 * Converts eight nullable fields to and from JSON: a bundle hash, an expiration time, a completion
 * flag, reward indexes, two image paths and two counts. parseFromJson iterates the object's
 * members and routes each one through processSingleField. That method converts the token according
 * to the field's type: numbers through the parser's int and long accessors, the date through
 * Joda-Time, and the two path strings through HTML unescaping. serializeToJson writes each
 * non-null field back in declaration order, and toString and the Deserializer wrap those two
 * paths.
 */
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorWeeklyCrucible extends BnetDataModel {

    public Long activityBundleHash;
    public DateTime expirationDate;
    public Boolean isCompleted;
    public List<Integer> activeRewardIndexes;
    public String iconPath;
    public String image;
    public Integer completionCount;
    public Integer maxCompletions;

// JsonParser parsing

    public static BnetDestinyAdvisorWeeklyCrucible parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorWeeklyCrucible result = new BnetDestinyAdvisorWeeklyCrucible();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            // Skips any object or array that processSingleField left unread, such as the value of
            // an unknown member, keeping the loop aligned on field names.
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetDestinyAdvisorWeeklyCrucible result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "activityBundleHash":
            result.activityBundleHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
            break;
        case "expirationDate":
            // Joda-Time parses the ISO-8601 text and holds the instant in the default time zone.
            // The string written back therefore names the same instant but may carry a different
            // offset. Unparsable text throws IllegalArgumentException, which the Deserializer's
            // catch does not cover.
            result.expirationDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
            break;
        case "isCompleted":
            // getBooleanValue accepts only true or false tokens; a string such as "true" makes it
            // throw.
            result.isCompleted = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "activeRewardIndexes":
            ArrayList<Integer> t_activeRewardIndexes = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    Integer c_activeRewardIndexes = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                    // Null entries are dropped, so [0, null, 2] becomes [0, 2] and the 2 moves
                    // from position two to position one.
                    if (c_activeRewardIndexes != null) {
                        t_activeRewardIndexes.add(c_activeRewardIndexes);
                    }
                }
            }
            result.activeRewardIndexes = t_activeRewardIndexes;
            break;
        case "iconPath":
            // HTML entities are decoded on read, but the serializer writes the decoded text. For
            // example, "a&amp;b" parses to "a&b" and is written back as "a&b", so entities do not
            // survive a round trip.
            result.iconPath = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "image":
            result.image = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            break;
        case "completionCount":
            // A number outside int range makes getIntValue throw instead of wrapping around; the
            // same holds for maxCompletions and the reward indexes.
            result.completionCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "maxCompletions":
            result.maxCompletions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        default:
            parsed = false;
            break;
        }
        return parsed;
    }

// JsonGenerator serializing
    public static String serializeToJson(BnetDestinyAdvisorWeeklyCrucible obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();

        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorWeeklyCrucible obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (obj.activityBundleHash != null) {
            jg.writeFieldName("activityBundleHash");
            jg.writeNumber(obj.activityBundleHash);
        }
        if (obj.expirationDate != null) {
            jg.writeFieldName("expirationDate");
            // DateTime.toString produces ISO-8601 text with milliseconds and an offset, which is
            // the form the Joda constructor in processSingleField reads back.
            jg.writeString(obj.expirationDate.toString());
        }
        if (obj.isCompleted != null) {
            jg.writeFieldName("isCompleted");
            jg.writeBoolean(obj.isCompleted);
        }
        // An empty list is written as an empty array, while a null list omits the key. Once the
        // key is present in the input, parsing never leaves this field null.
        if (obj.activeRewardIndexes != null) {
            jg.writeFieldName("activeRewardIndexes");
            jg.writeStartArray();
            for (Integer tmp : obj.activeRewardIndexes) {
                jg.writeNumber(tmp);
            }
            jg.writeEndArray();
        }
        if (obj.iconPath != null) {
            jg.writeFieldName("iconPath");
            jg.writeString(obj.iconPath);
        }
        if (obj.image != null) {
            jg.writeFieldName("image");
            jg.writeString(obj.image);
        }
        if (obj.completionCount != null) {
            jg.writeFieldName("completionCount");
            jg.writeNumber(obj.completionCount);
        }
        if (obj.maxCompletions != null) {
            jg.writeFieldName("maxCompletions");
            jg.writeNumber(obj.maxCompletions);
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

// ClassDeserializer

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorWeeklyCrucible> {

        @Override
        public BnetDestinyAdvisorWeeklyCrucible deserializer(JsonParser jp) {
            try {
                return BnetDestinyAdvisorWeeklyCrucible.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

    }

// toString

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorWeeklyCrucible", "Failed to serialize ");
            return null;
        }
    }
}
