/*
 * Holds the second-generation advisor data: six maps from identifiers to activities, activity
 * categories, bounties, progressions, quests and record books, read from and written to JSON with
 * Jackson's streaming API. parseFromJson walks the top-level object and passes each field to
 * processSingleField, which builds a HashMap for each known field by reading every entry's field
 * name as a key and handing its value to the value type's own parseFromJson. serializeToJson
 * mirrors this, writing each non-null map as a JSON object whose field names are the keys as
 * strings. Deserializer and toString wrap the two directions and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.categories.BnetDestinyActivityCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Every field is a map set by processSingleField; a map whose name never appears in the input
 * stays null and is omitted when serializing.
 */
public class BnetDestinyAdvisorDataV2 extends BnetDataModel {

    // BnetDestinyAdvisorDataV2
    public Map<String, BnetDestinyAdvisorActivity> activities;
    /**
     * This field and the four after it use Long keys parsed from JSON field names; activities is
     * the only map with String keys.
     */
    public Map<Long, BnetDestinyActivityCategory> activityCategories;
    /**
     * bounties and quests share the value type BnetDestinyQuestStatus but are read and written as
     * separate fields.
     */
    public Map<Long, BnetDestinyQuestStatus> bounties;
    public Map<Long, BnetDestinyProgression> progressions;
    public Map<Long, BnetDestinyQuestStatus> quests;
    public Map<Long, BnetDestinyRecordBook> recordBooks;
    // END BnetDestinyAdvisorDataV2

    public final static Deserializer DESERIALIZER = new Deserializer();

    /**
     * Returns null in three cases: the current token is not an object start, parsing throws
     * IOException, or it throws JSONException; for the two exceptions the stack trace is printed
     * first.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorDataV2> {
        @Override
        public BnetDestinyAdvisorDataV2 deserializer(JsonParser parser) {
            try {
                return BnetDestinyAdvisorDataV2.parseFromJson(parser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The parser must already be on START_OBJECT; afterwards it rests on the matching END_OBJECT,
     * so a caller iterating a larger structure continues with its next nextToken. Any other
     * starting token yields null, and that value is skipped.
     */
    public static BnetDestinyAdvisorDataV2 parseFromJson(JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyAdvisorDataV2 returnType = new BnetDestinyAdvisorDataV2();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken();
                processSingleField(returnType, fieldname, jp);
                // After a known map field the parser is already on that map's END_OBJECT, so this
                // does nothing; after an unknown field whose value is an object or array it jumps
                // to the closing token, keeping the loop aligned on field names.
                jp.skipChildren();
            }
        } else {
            returnType = null;
            jp.skipChildren();
        }
        return returnType;
    }

    /**
     * Produces a complete JSON object as a string; the generator must be closed before reading the
     * writer so that its buffered output has been flushed.
     */
    public static String serializeToJson(BnetDestinyAdvisorDataV2 object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(generator, object, true);

        generator.close();
        return stringWriter.toString();
    }

    /**
     * The parser must sit on the field's value token. Returns true for the six map names and false
     * otherwise, and for an unknown name the parser is not moved. Each known field is replaced
     * with a fresh map, so a name repeated in the input keeps only its last occurrence.
     */
    public static boolean processSingleField(BnetDestinyAdvisorDataV2 returnType, String fieldName, JsonParser jp) throws IOException, org.json.JSONException {
        boolean returnValue = true;
        switch (fieldName){
            case "activities": {
                Map<String, BnetDestinyAdvisorActivity> arrayList = new HashMap<String, BnetDestinyAdvisorActivity>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String key = null;
                        BnetDestinyAdvisorActivity value = null;
                        // Activity keys stay strings but have HTML entities unescaped, e.g.
                        // "a&amp;b" becomes "a&b". Serializing writes the unescaped key, so output
                        // can differ from input.
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorActivity.parseFromJson(jp);
                        // Entries whose value parses to null are dropped, and a repeated key
                        // overwrites the earlier value, so {"a":{...},"a":{...}} yields one entry.
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                // An empty map is stored even when the JSON value was null or not an object, so
                // after parsing, a field that appeared in the input is never null.
                returnType.activities = arrayList;
                break;
            }
            case "activityCategories": {
                Map<Long, BnetDestinyActivityCategory> arrayList = new HashMap<Long, BnetDestinyActivityCategory>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        BnetDestinyActivityCategory value = null;
                        // The key is the entry's field name; "42" becomes 42L, while text that is
                        // not a whole number or lies outside the long range, such as
                        // "9223372036854775808", makes Long.parseLong throw NumberFormatException.
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyActivityCategory.parseFromJson(jp);
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                returnType.activityCategories = arrayList;
                break;
            }
            case "bounties": {
                Map<Long, BnetDestinyQuestStatus> arrayList = new HashMap<Long, BnetDestinyQuestStatus>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        BnetDestinyQuestStatus value = null;
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyQuestStatus.parseFromJson(jp);
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                returnType.bounties = arrayList;
                break;
            }
            case "progressions": {
                Map<Long, BnetDestinyProgression> arrayList = new HashMap<Long, BnetDestinyProgression>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        BnetDestinyProgression value = null;
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgression.parseFromJson(jp);
                        // Same pattern as the other Long-keyed maps: the value is parsed only
                        // after nextToken moves onto it, and a value that parses to null is not
                        // stored.
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                returnType.progressions = arrayList;
                break;
            }
            case "quests": {
                Map<Long, BnetDestinyQuestStatus> arrayList = new HashMap<Long, BnetDestinyQuestStatus>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        BnetDestinyQuestStatus value = null;
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyQuestStatus.parseFromJson(jp);
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                returnType.quests = arrayList;
                break;
            }
            case "recordBooks": {
                Map<Long, BnetDestinyRecordBook> arrayList = new HashMap<Long, BnetDestinyRecordBook>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        BnetDestinyRecordBook value = null;
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRecordBook.parseFromJson(jp);
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                returnType.recordBooks = arrayList;
                break;
            }
           // Unknown names return false, leaving parseFromJson's skipChildren to step over the
           // value.
           default: returnValue = false;
        }
        return returnValue;
    }

    /**
     * With writeStartAndEndTags false, only the fields are written, for a caller that has already
     * opened the enclosing object. quests is written before progressions, unlike the field order;
     * processSingleField dispatches by name, so reading this output back does not depend on that
     * order.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyAdvisorDataV2 object, boolean writeStartAndEndTags) throws IOException {
        if(writeStartAndEndTags){ generator.writeStartObject(); }
        if(object.activities != null) {
            generator.writeFieldName("activities");
            generator.writeStartObject();
            for (Map.Entry<String, BnetDestinyAdvisorActivity> element : object.activities.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyAdvisorActivity.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }
        if(object.activityCategories != null) {
            generator.writeFieldName("activityCategories");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyActivityCategory> element : object.activityCategories.entrySet()) {
                // Long keys become their decimal text, which processSingleField turns back into
                // the same Long.
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyActivityCategory.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }
        if(object.bounties != null) {
            generator.writeFieldName("bounties");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyQuestStatus> element : object.bounties.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyQuestStatus.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }
        if(object.quests != null) {
            generator.writeFieldName("quests");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyQuestStatus> element : object.quests.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyQuestStatus.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }
        if(object.progressions != null) {
            generator.writeFieldName("progressions");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyProgression> element : object.progressions.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyProgression.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }
        if(object.recordBooks != null) {
            generator.writeFieldName("recordBooks");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyRecordBook> element : object.recordBooks.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyRecordBook.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }

        if(writeStartAndEndTags){ generator.writeEndObject(); }
    }
    @Override
    public String toString() {
        String strJSON = null;
        try {
            strJSON = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorDataV2", "Failed to serialize ");
        }
        return strJSON;
    }
}
