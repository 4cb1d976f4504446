/*
 * Maps a character record between JSON and Java. Nested objects are handed to their own
 * parseFromJson and serializeToJson methods, while the maps and lists are read and written inline
 * here. Parsing follows one loop: read a field name, advance to its value, dispatch on the name,
 * then skip whatever the handler left unread. When the JSON value is not an object or array, the
 * collection fields become empty rather than null. Serialization writes the fields in declaration
 * order and omits any that are null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatuses;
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

public class BnetDestinyCharacter extends BnetDataModel {

    /**
     * Shared deserializer instance; it returns null both for non-object input and when parsing
     * throws IOException or JSONException.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacter> {
        @Override
        public BnetDestinyCharacter deserializer(JsonParser jsonParser) {
            BnetDestinyCharacter result = null;
            try {
                result = BnetDestinyCharacter.parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public BnetDestinyCharacterBase characterBase;
    public BnetDestinyCharacterActivities activities;
    /**
     * Both map levels are keyed by Longs parsed from JSON object field names. For example,
     * {"12":{"34":2}} maps 12 to an inner map that sends 34 to the state read from 2.
     */
    public Map<java.lang.Long, Map<java.lang.Long, BnetDirectorNodeState>> directorNodeStates;
    /**
     * After parsing, this list never contains nulls because null elements are dropped.
     */
    public List<Long> visibleBookHashes;
    public Long defaultBookHash;
    public BnetDestinyInventory inventory;
    public BnetDestinyCharacterProgressions progressions;
    public BnetDestinyQuestStatuses quests;
    public List<BnetDyeReference> customDyes;
    public Integer characterLevel;

    public static BnetDestinyCharacter parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyCharacter instance = new BnetDestinyCharacter();
        // The caller must position the parser on START_OBJECT; any other token yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String name = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, name, jsonParser);
            // The nested parsers and the list loops finish on their own END token, so this call
            // does nothing for them. It matters when a field's value is unknown, or when a list
            // field receives an object, which its loop does not enter.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyCharacter instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "characterBase":
                instance.characterBase = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyCharacterBase.parseFromJson(jsonParser) : null;
                break;
            case "activities":
                instance.activities = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyCharacterActivities.parseFromJson(jsonParser) : null;
                break;
            // When the value is not an object, for example null, an empty map is stored.
            // Serialization then writes "directorNodeStates":{} instead of leaving the field out.
            case "directorNodeStates": {
                Map<java.lang.Long, Map<java.lang.Long, BnetDirectorNodeState>> val = new HashMap<>();
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        // The current token is a field name, so getText returns the key string. A
                        // non-numeric key throws NumberFormatException, which is unchecked and
                        // escapes both this method and the Deserializer's catch.
                        java.lang.Long key = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.parseLong(jsonParser.getText()) : null;
                        jsonParser.nextToken();
                        Map<java.lang.Long, BnetDirectorNodeState> value = new HashMap<>();
                        // An inner value that is not an object still produces an entry, mapping
                        // the key to an empty map.
                        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                                java.lang.Long k = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.parseLong(jsonParser.getText()) : null;
                                jsonParser.nextToken();
                                // A state can arrive as a number, converted with fromInt, or as
                                // text, converted with fromString. Entries whose conversion yields
                                // null are dropped.
                                BnetDirectorNodeState v = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (jsonParser.getCurrentToken().isNumeric() ? BnetDirectorNodeState.fromInt(jsonParser.getIntValue()) : BnetDirectorNodeState.fromString(jsonParser.getText())) : null;
                                if (k != null && v != null) {
                                    value.put(k, v);
                                }
                            }
                        }
                        // value is always non-null here, so each non-null key gets an entry even
                        // when its inner map is empty.
                        if (key != null && value != null) {
                            val.put(key, value);
                        }
                    }
                }
                instance.directorNodeStates = val;
                break;
            }
            case "visibleBookHashes": {
                List<Long> val = new ArrayList<>();
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Reads each hash as a 64-bit value, so hashes above the int range stay
                        // intact.
                        Long v = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
                        if (v != null) {
                            val.add(v);
                        }
                    }
                }
                instance.visibleBookHashes = val;
                break;
            }
            case "defaultBookHash":
                instance.defaultBookHash = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
                break;
            case "inventory":
                instance.inventory = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyInventory.parseFromJson(jsonParser) : null;
                break;
            case "progressions":
                instance.progressions = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyCharacterProgressions.parseFromJson(jsonParser) : null;
                break;
            case "quests":
                instance.quests = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyQuestStatuses.parseFromJson(jsonParser) : null;
                break;
            case "customDyes": {
                List<BnetDyeReference> val = new ArrayList<>();
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is parsed as a dye object; null elements and null parse
                        // results are left out of the list.
                        BnetDyeReference v = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDyeReference.parseFromJson(jsonParser) : null;
                        if (v != null) {
                            val.add(v);
                        }
                    }
                }
                instance.customDyes = val;
                break;
            }
            case "characterLevel":
                // getIntValue throws if the number does not fit in an int.
                instance.characterLevel = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getIntValue() : null;
                break;
            default:
                parsed = false;
                break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetDestinyCharacter bnetDestinyCharacter) throws IOException {
        StringWriter writer =  new StringWriter();
        // Builds a standalone JSON object string through the application-wide factory; the close
        // call flushes output into the writer.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGenerator, bnetDestinyCharacter, true);
        jsonGenerator.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyCharacter bnetDestinyCharacter, boolean writeStartAndEndObject) throws IOException{
       if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject();
        }

        if (bnetDestinyCharacter.characterBase != null) {
            jsonGenerator.writeFieldName("characterBase");
            BnetDestinyCharacterBase.serializeToJson(jsonGenerator, bnetDestinyCharacter.characterBase, true);
        }

        if (bnetDestinyCharacter.activities != null) {
            jsonGenerator.writeFieldName("activities");
            BnetDestinyCharacterActivities.serializeToJson(jsonGenerator, bnetDestinyCharacter.activities, true);
        }

        if (bnetDestinyCharacter.directorNodeStates != null) {
            jsonGenerator.writeFieldName("directorNodeStates");
            jsonGenerator.writeStartObject();
            for (Map.Entry<java.lang.Long, Map<java.lang.Long, BnetDirectorNodeState>> dictionaryEntry : bnetDestinyCharacter.directorNodeStates.entrySet()) {
                // Keys are written as decimal strings, which the Long.parseLong calls in
                // processSingleField read back.
                jsonGenerator.writeFieldName(dictionaryEntry.getKey().toString());
                jsonGenerator.writeStartObject();
                for (Map.Entry<java.lang.Long, BnetDirectorNodeState> dictionaryValueEntry : dictionaryEntry.getValue().entrySet()) {
                    jsonGenerator.writeFieldName(dictionaryValueEntry.getKey().toString());
                    // States are always written as their numeric value, even if they were read
                    // from a string. The output therefore takes the fromInt branch when it is
                    // parsed again.
                    jsonGenerator.writeNumber(dictionaryValueEntry.getValue().getValue());
                }
                jsonGenerator.writeEndObject();
            }
            jsonGenerator.writeEndObject();
        }

        if (bnetDestinyCharacter.visibleBookHashes != null) {
            jsonGenerator.writeFieldName("visibleBookHashes");
            jsonGenerator.writeStartArray();
            for (Long listEntry : bnetDestinyCharacter.visibleBookHashes) {
                jsonGenerator.writeNumber(listEntry);
            }
            jsonGenerator.writeEndArray();
        }

        if (bnetDestinyCharacter.defaultBookHash != null) {
            jsonGenerator.writeFieldName("defaultBookHash");
            jsonGenerator.writeNumber(bnetDestinyCharacter.defaultBookHash);
        }

        if (bnetDestinyCharacter.inventory != null) {
            jsonGenerator.writeFieldName("inventory");
            BnetDestinyInventory.serializeToJson(jsonGenerator, bnetDestinyCharacter.inventory, true);
        }

        if (bnetDestinyCharacter.progressions != null) {
            jsonGenerator.writeFieldName("progressions");
            BnetDestinyCharacterProgressions.serializeToJson(jsonGenerator, bnetDestinyCharacter.progressions, true);
        }

        if (bnetDestinyCharacter.quests != null) {
            jsonGenerator.writeFieldName("quests");
            BnetDestinyQuestStatuses.serializeToJson(jsonGenerator, bnetDestinyCharacter.quests, true);
        }

        if (bnetDestinyCharacter.customDyes != null) {
            jsonGenerator.writeFieldName("customDyes");
            jsonGenerator.writeStartArray();
            for (BnetDyeReference listEntry : bnetDestinyCharacter.customDyes) {
                // Each dye is written as a complete object because true is passed for
                // writeStartAndEndObject.
                BnetDyeReference.serializeToJson(jsonGenerator, listEntry, true);
            }
            jsonGenerator.writeEndArray();
        }

        if (bnetDestinyCharacter.characterLevel != null) {
            jsonGenerator.writeFieldName("characterLevel");
            jsonGenerator.writeNumber(bnetDestinyCharacter.characterLevel);
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null with a logged warning if serialization throws.
        String responseRaw = null;
        try {
            responseRaw = serializeToJson(this);
        }
        catch(IOException e)
        {
            Log.w("BnetDestinyCharacter", "Failed to serialize ");
        }
        return responseRaw;
    }
}
