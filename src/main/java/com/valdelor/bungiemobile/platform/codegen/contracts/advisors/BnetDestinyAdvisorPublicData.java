/*
 * Holds one advisor payload and converts it to and from JSON with Jackson's streaming parser and
 * generator, field by field. Parsing starts in parseFromJson, which walks the object's fields and
 * hands each name and value token to processSingleField. Nested advisor types are parsed by their
 * own static parseFromJson on the same parser, so all the code shares one cursor, and each step
 * must leave that cursor in the right place. Serialization mirrors this: it writes each non-null
 * field in a fixed order and passes nested objects, with the same generator, to their own
 * serializeToJson. The Deserializer and toString wrap these calls and turn failures into null.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;

/**
 * Every field is nullable. A field absent from the input stays null, and serializeToJson omits
 * null fields, so an absent field and a null field read back the same.
 */
public class BnetDestinyAdvisorPublicData extends BnetDataModel {
    /**
     * Set from a JSON number, or left null for a JSON null. For a non-numeric token or a value
     * outside the long range, getLongValue throws a parse exception, which is an IOException.
     */
    public Long nightfallActivityHash;
    /**
     * Filled only from a JSON array, and null items are dropped, so [5,null,7] parses to [5,7].
     * Any value that is not an array yields an empty list rather than null.
     */
    public List<Long> heroicStrikeHashes;
    public List<Long> dailyChapterHashes;
    /**
     * Parsed from the token text by Joda's DateTime string constructor and written back with
     * DateTime.toString, both in ISO-8601 form.
     */
    public DateTime nightfallResetDate;
    public DateTime heroicStrikeResetDate;
    public DateTime dailyChapterResetDate;
    public Long dailyCrucibleHash;
    public DateTime dailyCrucibleResetDate;
    /**
     * Ints are read with getIntValue, so a number beyond the int range makes Jackson throw a parse
     * exception, which is an IOException.
     */
    public List<Integer> nightfallRewardIndexes;
    public List<Integer> dailyCrucibleRewardIndexes;
    /**
     * Keys come from the JSON field names through Long.parseLong, so {"123":[0,2]} yields 123L
     * mapped to [0,2]. Being a HashMap, it does not keep the key order of the input.
     */
    public Map<Long, List<Integer>> heroicStrikeRewardIndexes;
    public Map<Long, List<Integer>> dailyChapterRewardIndexes;
    /**
     * Each item is parsed by the nested type's own parseFromJson, and null items are dropped.
     */
    public List<BnetDestinyAdvisorArena> arena;
    /**
     * Each nested object is parsed by its own type's parseFromJson on the same parser, and a JSON
     * null leaves it null.
     */
    public BnetDestinyAdvisorSpecialEvents events;
    public BnetDestinyAdvisorNightfall nightfall;
    public BnetDestinyAdvisorHeroicStrike heroicStrike;
    public BnetDestinyAdvisorDailyChapter dailyChapter;
    public BnetDestinyAdvisorDailyCrucible dailyCrucible;
    public BnetDestinyAdvisorArmsDay armsDay;
    public List<BnetDestinyAdvisorWeeklyCrucible> weeklyCrucible;
    /**
     * Keyed like the reward-index maps, by Long.parseLong of each field name. An entry is kept
     * only when its value parses to a non-null object.
     */
    public Map<Long, BnetDestinyAdvisorVendorSales> availableBounties;

    /**
     * Adapter that lets code taking a ClassDeserializer parse this type, used through the shared
     * DESERIALIZER instance.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorPublicData> {
        /**
         * Delegates to parseFromJson. An IOException or JSONException is printed and null is
         * returned, so callers see the same null as for a non-object input. Other runtime
         * exceptions propagate, such as a NumberFormatException from a non-numeric map key or an
         * IllegalArgumentException from an unparseable date.
         */
        @Override
        public BnetDestinyAdvisorPublicData deserializer(JsonParser jp) {
            BnetDestinyAdvisorPublicData publicData = null;
            try {
                publicData = BnetDestinyAdvisorPublicData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return publicData;
        }
    }

    /**
     * The deserializer holds no state, so one shared instance serves every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Expects the parser to be positioned on this value's first token. On return, the current
     * token is the object's END_OBJECT, or the end of a skipped value, so an enclosing loop's next
     * nextToken moves past it. For a non-object value such as an array, skipChildren skips it
     * whole and null is returned; a scalar is left in place.
     */
    public static BnetDestinyAdvisorPublicData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorPublicData object = new BnetDestinyAdvisorPublicData();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            object = null;
        } else {
            // While we're not at the end of this container
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the name to its value, which is the position processSingleField
                // expects.
                jp.nextToken();

                // An unknown name makes this return false without moving the parser; the
                // skipChildren below then steps over its value.
                processSingleField(object, fieldName, jp);

                // Skips any container the handler did not consume, such as an unknown field's
                // object or array, or an object given where a list was expected. After a handled
                // container the parser sits on its END token, and after a scalar it sits on the
                // scalar; in both cases skipChildren does nothing, so the next nextToken reads the
                // next field name.
                jp.skipChildren();
            }
        }

        return object;
    }

    /**
     * Expects object to be non-null and the parser to be on the value token for fieldName, and
     * sets the matching field. It returns false only for an unrecognised name. Container handlers
     * leave the parser on the closing token of the container they read.
     */
    public static boolean processSingleField(BnetDestinyAdvisorPublicData object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean foundFieldName = true;

        switch (fieldName) {
            case "nightfallActivityHash": {
                object.nightfallActivityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            }
            case "heroicStrikeHashes": {
                List<Long> array0;
                {
                    array0 = new ArrayList<>();
                    // A value that is not an array, such as a number or null, gives an empty list
                    // rather than null.
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long collectionItem0 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                            if (collectionItem0 != null) {
                                array0.add(collectionItem0);
                            }
                        }
                    }
                }
                object.heroicStrikeHashes = array0;
                break;
            }
            case "dailyChapterHashes": {
                List<Long> array1;
                {
                    array1 = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long collectionItem1 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                            if (collectionItem1 != null) {
                                array1.add(collectionItem1);
                            }
                        }
                    }
                }
                object.dailyChapterHashes = array1;
                break;
            }
            case "nightfallResetDate": {
                // getText returns the string token's text. Text that Joda cannot parse throws
                // IllegalArgumentException, which propagates out of parseFromJson.
                object.nightfallResetDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }
            case "heroicStrikeResetDate": {
                object.heroicStrikeResetDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }
            case "dailyChapterResetDate": {
                object.dailyChapterResetDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }
            case "dailyCrucibleHash": {
                object.dailyCrucibleHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            }
            case "dailyCrucibleResetDate": {
                object.dailyCrucibleResetDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }
            case "nightfallRewardIndexes": {
                List<Integer> array2;
                {
                    array2 = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Integer collectionItem2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                            if (collectionItem2 != null) {
                                array2.add(collectionItem2);
                            }
                        }
                    }
                }
                object.nightfallRewardIndexes = array2;
                break;
            }
            case "dailyCrucibleRewardIndexes": {
                List<Integer> array3;
                {
                    array3 = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Integer collectionItem3 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                            if (collectionItem3 != null) {
                                array3.add(collectionItem3);
                            }
                        }
                    }
                }
                object.dailyCrucibleRewardIndexes = array3;
                break;
            }
            case "heroicStrikeRewardIndexes": {
                Map<Long, List<Integer>> map4;
                {
                    map4 = new HashMap<>();
                    // A non-object value leaves the map empty, and the field is still set to that
                    // empty map.
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // Inside the object the current token is a FIELD_NAME, whose text is
                            // the key. Long.parseLong turns "123" into 123L and throws
                            // NumberFormatException for a non-numeric name.
                            Long key4 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                            // The inner array parse expects the parser on the value, not on the
                            // name.
                            jp.nextToken(); // move to the value

                            List<Integer> array4;
                            {
                                array4 = new ArrayList<>();
                                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                    // While we're not at the end of this container
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        Integer collectionItem4 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                                        if (collectionItem4 != null) {
                                            array4.add(collectionItem4);
                                        }
                                    }
                                }
                            }

                            // A later duplicate key replaces the list stored for the earlier one,
                            // as HashMap.put does.
                            if (key4 != null && array4 != null) {
                                map4.put(key4, array4);
                            }
                        }
                    }
                }
                object.heroicStrikeRewardIndexes = map4;
                break;
            }
            case "dailyChapterRewardIndexes": {
                Map<Long, List<Integer>> map5;
                {
                    map5 = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key5 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                            jp.nextToken(); // move to the value

                            List<Integer> array5;
                            {
                                array5 = new ArrayList<>();
                                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                    // While we're not at the end of this container
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        Integer collectionItem5 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                                        if (collectionItem5 != null) {
                                            array5.add(collectionItem5);
                                        }
                                    }
                                }
                            }

                            if (key5 != null && array5 != null) {
                                map5.put(key5, array5);
                            }
                        }
                    }
                }
                object.dailyChapterRewardIndexes = map5;
                break;
            }
            case "arena": {
                List<BnetDestinyAdvisorArena> array6;
                {
                    array6 = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // The loop relies on the nested parse leaving the parser on the
                            // element's last token, as this class's own parseFromJson does, so
                            // that the next nextToken reaches the next element.
                            BnetDestinyAdvisorArena collectionItem6 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorArena.parseFromJson(jp);
                            if (collectionItem6 != null) {
                                array6.add(collectionItem6);
                            }
                        }
                    }
                }
                object.arena = array6;
                break;
            }
            case "events": {
                object.events = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorSpecialEvents.parseFromJson(jp);
                break;
            }
            case "nightfall": {
                object.nightfall = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorNightfall.parseFromJson(jp);
                break;
            }
            case "heroicStrike": {
                object.heroicStrike = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorHeroicStrike.parseFromJson(jp);
                break;
            }
            case "dailyChapter": {
                object.dailyChapter = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorDailyChapter.parseFromJson(jp);
                break;
            }
            case "dailyCrucible": {
                object.dailyCrucible = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorDailyCrucible.parseFromJson(jp);
                break;
            }
            case "armsDay": {
                object.armsDay = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorArmsDay.parseFromJson(jp);
                break;
            }
            case "weeklyCrucible": {
                List<BnetDestinyAdvisorWeeklyCrucible> array7;
                {
                    array7 = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyAdvisorWeeklyCrucible collectionItem7 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorWeeklyCrucible.parseFromJson(jp);
                            if (collectionItem7 != null) {
                                array7.add(collectionItem7);
                            }
                        }
                    }
                }
                object.weeklyCrucible = array7;
                break;
            }
            case "availableBounties": {
                Map<Long, BnetDestinyAdvisorVendorSales> map8;
                {
                    map8 = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        // While we're not at the end of this container
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // Keys are handled the same way as in the reward-index maps.
                            Long key8 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                            jp.nextToken(); // move to the value

                            // A JSON null value, or a nested parse that returns null, drops the
                            // entry.
                            BnetDestinyAdvisorVendorSales map8item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorVendorSales.parseFromJson(jp);
                            if (key8 != null && map8item != null) {
                                map8.put(key8, map8item);
                            }
                        }
                    }
                }
                object.availableBounties = map8;
                break;
            }
            default: {
                // Leaves the parser where it was, so that parseFromJson can skip the value.
                foundFieldName = false;
                break;
            }
        }

        return foundFieldName;
    }

    /**
     * Builds a standalone JSON object string, with wrapping brackets.
     */
    public static String serializeToJson(BnetDestinyAdvisorPublicData object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(g, object, true);
        // Closing flushes the generator's buffered output into the writer; reading the writer
        // before this could return incomplete text.
        g.close();
        return writer.toString();
    }

    /**
     * Writes fields in a fixed order and omits null ones; object must be non-null. With
     * writeWrappingBrackets false, the fields go into an object the caller has already opened and
     * must close. Nested values are always written with their own brackets, since each fills a
     * whole field value.
     */
    public static void serializeToJson(JsonGenerator g, BnetDestinyAdvisorPublicData object, boolean writeWrappingBrackets) throws IOException {
        if (writeWrappingBrackets) g.writeStartObject();

        if (object.nightfallActivityHash != null) {
            g.writeFieldName("nightfallActivityHash");
            g.writeNumber(object.nightfallActivityHash);
        }
        if (object.heroicStrikeHashes != null) {
            g.writeFieldName("heroicStrikeHashes");
            g.writeStartArray();
            // Elements are unboxed by writeNumber, so the list must hold no nulls; lists built by
            // parseFromJson never do.
            for (Long hashesItem0 : object.heroicStrikeHashes) {
                g.writeNumber(hashesItem0);
            }
            g.writeEndArray();
        }
        if (object.dailyChapterHashes != null) {
            g.writeFieldName("dailyChapterHashes");
            g.writeStartArray();
            for (Long hashesItem1 : object.dailyChapterHashes) {
                g.writeNumber(hashesItem1);
            }
            g.writeEndArray();
        }
        if (object.nightfallResetDate != null) {
            g.writeFieldName("nightfallResetDate");
            // Written as Joda's ISO-8601 text, which the DateTime string constructor in
            // processSingleField reads back.
            g.writeString(object.nightfallResetDate.toString());
        }
        if (object.heroicStrikeResetDate != null) {
            g.writeFieldName("heroicStrikeResetDate");
            g.writeString(object.heroicStrikeResetDate.toString());
        }
        if (object.dailyChapterResetDate != null) {
            g.writeFieldName("dailyChapterResetDate");
            g.writeString(object.dailyChapterResetDate.toString());
        }
        if (object.dailyCrucibleHash != null) {
            g.writeFieldName("dailyCrucibleHash");
            g.writeNumber(object.dailyCrucibleHash);
        }
        if (object.dailyCrucibleResetDate != null) {
            g.writeFieldName("dailyCrucibleResetDate");
            g.writeString(object.dailyCrucibleResetDate.toString());
        }
        if (object.nightfallRewardIndexes != null) {
            g.writeFieldName("nightfallRewardIndexes");
            g.writeStartArray();
            for (Integer nightfallRewardIndexesItem2 : object.nightfallRewardIndexes) {
                g.writeNumber(nightfallRewardIndexesItem2);
            }
            g.writeEndArray();
        }
        if (object.dailyCrucibleRewardIndexes != null) {
            g.writeFieldName("dailyCrucibleRewardIndexes");
            g.writeStartArray();
            for (Integer dailyCrucibleRewardIndexesItem3 : object.dailyCrucibleRewardIndexes) {
                g.writeNumber(dailyCrucibleRewardIndexesItem3);
            }
            g.writeEndArray();
        }
        if (object.heroicStrikeRewardIndexes != null) {
            g.writeFieldName("heroicStrikeRewardIndexes");
            g.writeStartObject();
            // Key order follows the HashMap's iteration, not the order the keys were read. Keys
            // are written as decimal strings, which Long.parseLong reads back; for example, 123L
            // becomes "123".
            for (Map.Entry<Long, List<Integer>> heroicStrikeRewardIndexesItem4 : object.heroicStrikeRewardIndexes.entrySet()) {
                g.writeFieldName(heroicStrikeRewardIndexesItem4.getKey().toString());
                g.writeStartArray();
                // Each value list is written as a JSON array under its key, mirroring the parse
                // into array4.
                for (Integer heroicStrikeRewardIndexesItem4item : heroicStrikeRewardIndexesItem4.getValue()) {
                    g.writeNumber(heroicStrikeRewardIndexesItem4item);
                }
                g.writeEndArray();
            }
            g.writeEndObject();
        }
        if (object.dailyChapterRewardIndexes != null) {
            g.writeFieldName("dailyChapterRewardIndexes");
            g.writeStartObject();
            for (Map.Entry<Long, List<Integer>> dailyChapterRewardIndexesItem5 : object.dailyChapterRewardIndexes.entrySet()) {
                g.writeFieldName(dailyChapterRewardIndexesItem5.getKey().toString());
                g.writeStartArray();
                for (Integer dailyChapterRewardIndexesItem5item : dailyChapterRewardIndexesItem5.getValue()) {
                    g.writeNumber(dailyChapterRewardIndexesItem5item);
                }
                g.writeEndArray();
            }
            g.writeEndObject();
        }
        if (object.arena != null) {
            g.writeFieldName("arena");
            g.writeStartArray();
            for (BnetDestinyAdvisorArena arenaItem6 : object.arena) {
                // Each element is written as a complete object, its brackets included.
                BnetDestinyAdvisorArena.serializeToJson(g, arenaItem6, true);
            }
            g.writeEndArray();
        }
        if (object.events != null) {
            g.writeFieldName("events");
            BnetDestinyAdvisorSpecialEvents.serializeToJson(g, object.events, true);
        }
        if (object.nightfall != null) {
            g.writeFieldName("nightfall");
            BnetDestinyAdvisorNightfall.serializeToJson(g, object.nightfall, true);
        }
        if (object.heroicStrike != null) {
            g.writeFieldName("heroicStrike");
            BnetDestinyAdvisorHeroicStrike.serializeToJson(g, object.heroicStrike, true);
        }
        if (object.dailyChapter != null) {
            g.writeFieldName("dailyChapter");
            BnetDestinyAdvisorDailyChapter.serializeToJson(g, object.dailyChapter, true);
        }
        if (object.dailyCrucible != null) {
            g.writeFieldName("dailyCrucible");
            BnetDestinyAdvisorDailyCrucible.serializeToJson(g, object.dailyCrucible, true);
        }
        if (object.armsDay != null) {
            g.writeFieldName("armsDay");
            BnetDestinyAdvisorArmsDay.serializeToJson(g, object.armsDay, true);
        }
        if (object.weeklyCrucible != null) {
            g.writeFieldName("weeklyCrucible");
            g.writeStartArray();
            for (BnetDestinyAdvisorWeeklyCrucible weeklyCrucibleItem7 : object.weeklyCrucible) {
                BnetDestinyAdvisorWeeklyCrucible.serializeToJson(g, weeklyCrucibleItem7, true);
            }
            g.writeEndArray();
        }
        if (object.availableBounties != null) {
            g.writeFieldName("availableBounties");
            g.writeStartObject();
            for (Map.Entry<Long, BnetDestinyAdvisorVendorSales> availableBountiesItem8 : object.availableBounties.entrySet()) {
                g.writeFieldName(availableBountiesItem8.getKey().toString());
                // Each value is written as a complete object under its key; maps built by
                // parseFromJson hold no null values.
                BnetDestinyAdvisorVendorSales.serializeToJson(g, availableBountiesItem8.getValue(), true);
            }
            g.writeEndObject();
        }

        // Closes the object only if this call opened it.
        if (writeWrappingBrackets) g.writeEndObject();
    }

    /**
     * Returns the JSON text, or logs a warning and returns null if serialization throws an
     * IOException, so string concatenation with this object may show "null".
     */
    @Override
    public String toString() {
        String retVal = null;
        try {
            retVal = BnetDestinyAdvisorPublicData.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorPublicData", "Failed to serialize ");
        }
        return retVal;
    }

}
