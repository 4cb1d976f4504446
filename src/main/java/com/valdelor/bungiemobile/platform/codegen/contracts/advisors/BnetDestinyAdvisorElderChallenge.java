/*
 * Converts one JSON object to and from a data holder with ten public nullable fields, using
 * Jackson's streaming parser and generator. parseFromJson walks the object's fields and hands each
 * to processSingleField, which fills the matching field and calls nested types' own parseFromJson
 * for list elements, the ticket item and bounty values. serializeToJson writes back only the
 * non-null fields through the nested types' serializers. toString and Deserializer wrap these two
 * paths and turn failures into null. The parser must already sit on the object's START_OBJECT
 * token when parsing begins.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorElderChallenge extends BnetDataModel {
    public Long playlistActivityHash;
    public Long activityHash;
    public String iconPath;
    public List<BnetDestinyAdvisorArenaRound> rounds;
    public List<BnetDestinyObjectiveProgress> objectives;
    public Boolean hasTicket;
    public BnetDestinyInventoryItem ticketItem;
    /**
     * Keys come from the JSON object's field names read as longs, and values are parsed quest
     * statuses.
     */
    public Map<Long, BnetDestinyQuestStatus> bounties;
    public List<Integer> playlistSkullIndexes;
    public List<Integer> playlistBonusSkullIndexes;

    /**
     * @param jp instance of {@link JsonParser}
     */
    public static BnetDestinyAdvisorElderChallenge parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorElderChallenge instance = new BnetDestinyAdvisorElderChallenge();

        // On anything other than an object start, skipChildren consumes a whole array or object,
        // and does nothing on a scalar. This keeps the caller's parser in step, and the caller
        // receives null instead of an instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null; // we return null rather than instance
        }

        // Each pass starts on a FIELD_NAME token; the nextToken call below moves onto its value,
        // which is where processSingleField expects the parser to be.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // For an unknown field whose value is an array or object, this skips to its closing
            // token so the next nextToken lands on the following field name. Handled containers
            // already end on their closing token, where skipChildren does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * @param instance the instance of {@link BnetDestinyAdvisorElderChallenge} to set the field on
     * @param fieldName the name of the field we're going to parse
     * @param jp the {@link JsonParser} that we're using to parse this string
     * @return true if we process the field and false otherwise
     */
    public static boolean processSingleField(BnetDestinyAdvisorElderChallenge instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // The boolean result tells whether the name was recognised; parseFromJson ignores it and
        // relies on skipChildren for unrecognised values.
        switch(fieldName) {
            case "playlistActivityHash":
                instance.playlistActivityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
                return true;
            case "activityHash":
                instance.activityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
                return true;
            case "iconPath":
                // HTML entities are unescaped here, so "&amp;" is stored as "&". serializeToJson
                // writes the unescaped text back, so a round trip does not restore the entities.
                instance.iconPath = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "rounds":
                // The list is replaced with an empty one before the token is checked. A JSON null
                // or a non-array value therefore leaves an empty list, unlike scalar fields, which
                // become null.
                instance.rounds = new ArrayList<BnetDestinyAdvisorArenaRound>();
                if (jp.getCurrentToken() ==  JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements and elements whose parse returns null because they are not
                        // objects are dropped. For example, [{...}, null, {...}] yields a
                        // two-element list.
                        BnetDestinyAdvisorArenaRound item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorArenaRound.parseFromJson(jp);
                        if(item != null) {
                            instance.rounds.add(item);
                        }
                    }
                }
                return true;
            case "objectives":
                instance.objectives = new ArrayList<BnetDestinyObjectiveProgress>();
                if (jp.getCurrentToken() ==  JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyObjectiveProgress item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveProgress.parseFromJson(jp);
                        if(item != null) {
                            instance.objectives.add(item);
                        }
                    }
                }
                return true;
            case "hasTicket":
                instance.hasTicket = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                return true;
            case "ticketItem":
                // A non-object value makes the nested parse return null, so the field ends up null
                // as well.
                instance.ticketItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItem.parseFromJson(jp);
                return true;
            case "bounties":
                // As with the lists, a null or non-object value leaves an empty map rather than
                // null.
                instance.bounties = new HashMap<Long, BnetDestinyQuestStatus>();
                if (jp.getCurrentToken() ==  JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The key is the field name's text, so "123" becomes 123L. A name that is
                        // not a decimal long makes parseLong throw NumberFormatException.
                        Long localKey  = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        // This step is required: without it the value parse would see the
                        // FIELD_NAME token and return null, and every entry would be dropped.
                        jp.nextToken(); // Read into value token
                        BnetDestinyQuestStatus localVal = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyQuestStatus.parseFromJson(jp);

                        // Entries with a null value are dropped. A repeated key overwrites the
                        // earlier entry, because HashMap.put keeps the last value.
                        if (localKey != null && localVal != null) {
                            instance.bounties.put(localKey, localVal);
                        }
                    }
                }
                return true;
            case "playlistSkullIndexes":
                instance.playlistSkullIndexes = new ArrayList<Integer>();
                if (jp.getCurrentToken() ==  JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is read with getIntValue, and JSON nulls are skipped, so
                        // the list holds only the numbers in their original order.
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if(item != null) {
                            instance.playlistSkullIndexes.add(item);
                        }
                    }
                }
                return true;
            case "playlistBonusSkullIndexes":
                instance.playlistBonusSkullIndexes = new ArrayList<Integer>();
                if (jp.getCurrentToken() ==  JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if(item != null) {
                            instance.playlistBonusSkullIndexes.add(item);
                        }
                    }
                }
                return true;
            default:
                // Unknown names leave the instance untouched; the caller skips their values.
                return false;
        }
    }

    /**
     * @param o the object that we're converting into a {@link String}
     */
    public static String serializeToJson(BnetDestinyAdvisorElderChallenge o) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, o, true);
        // Closing the generator flushes its buffered output into the StringWriter, which must
        // happen before the text is read on the next line.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * @param jg the {@link JsonGenerator} that we're using to construct this string
     * @param o the instance of {@link BnetDestinyAdvisorElderChallenge} that we're serializing
     * @param fullObject should we wrap this in {} characters (often times when we're serializing a sub-object you don't want to do this)
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorElderChallenge o, boolean fullObject) throws IOException {
        // With fullObject false, only the field entries are written, so a caller can emit them
        // inside an object it has already opened.
        if (fullObject) {
            jg.writeStartObject();
        }

        if (o.playlistActivityHash != null) {
            jg.writeFieldName("playlistActivityHash");
            jg.writeNumber(o.playlistActivityHash.longValue());
        }
        if (o.activityHash != null) {
            jg.writeFieldName("activityHash");
            jg.writeNumber(o.activityHash.longValue());
        }
        if (o.iconPath != null) {
            jg.writeFieldName("iconPath");
            jg.writeString(o.iconPath);
        }
        // Each element is written as its own complete object, because fullObject is true.
        if (o.rounds != null) {
            jg.writeFieldName("rounds");
            jg.writeStartArray();
            for (BnetDestinyAdvisorArenaRound item : o.rounds) {
                BnetDestinyAdvisorArenaRound.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }
        if (o.objectives != null) {
            jg.writeFieldName("objectives");
            jg.writeStartArray();
            for (BnetDestinyObjectiveProgress item : o.objectives) {
                BnetDestinyObjectiveProgress.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }
        if (o.hasTicket != null) {
            jg.writeFieldName("hasTicket");
            jg.writeBoolean(o.hasTicket);
        }
        if (o.ticketItem != null) {
            jg.writeFieldName("ticketItem");
            BnetDestinyInventoryItem.serializeToJson(jg, o.ticketItem, true);
        }
        if (o.bounties != null) {
            jg.writeFieldName("bounties");
            jg.writeStartObject();
            // HashMap iteration order is unspecified, so bounties may appear in a different order
            // than they had in the parsed input.
            for (Map.Entry<Long, BnetDestinyQuestStatus> kvp : o.bounties.entrySet()) {
                // JSON field names must be strings, so each long key is written as decimal text,
                // for example 123L as "123". This matches the parseLong call on the read side.
                jg.writeFieldName(kvp.getKey().toString());
                BnetDestinyQuestStatus.serializeToJson(jg, kvp.getValue(), true);
            }
            jg.writeEndObject();
        }
        if (o.playlistSkullIndexes != null) {
            jg.writeFieldName("playlistSkullIndexes");
            jg.writeStartArray();
            for (Integer item : o.playlistSkullIndexes) {
                jg.writeNumber(item.intValue());
            }
            jg.writeEndArray();
        }
        if (o.playlistBonusSkullIndexes != null) {
            jg.writeFieldName("playlistBonusSkullIndexes");
            jg.writeStartArray();
            for (Integer item : o.playlistBonusSkullIndexes) {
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
            Log.w("BnetDestinyAdvisorElderChallenge", "Failed to serialize ");
            toReturn = null;
        }
        return toReturn;
    }

    /**
     * A single shared instance suffices because Deserializer holds no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorElderChallenge> {
        /**
         * @param jp the {@link JsonParser} containing our instance of {@link BnetDestinyAdvisorElderChallenge} that we're going to deserialize
         */
        @Override
        public BnetDestinyAdvisorElderChallenge deserializer(JsonParser jp) {
            BnetDestinyAdvisorElderChallenge data;
            try {
                // A null result covers both a value that is not an object and an IOException or
                // JSONException, which is printed before null is returned.
                data = parseFromJson(jp);
            } catch(IOException | JSONException e) {
                e.printStackTrace();
                data = null;
            }

            return data;
        }
    }
}
