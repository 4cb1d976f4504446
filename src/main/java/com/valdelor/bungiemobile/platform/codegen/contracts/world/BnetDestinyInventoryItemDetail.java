/*
 * Holds the detail view of one inventory item (the item itself, its talent nodes, per-node stats,
 * stats to display, material hashes and quantities, and potential sale items) and converts it to
 * and from JSON with Jackson's streaming API. Reading starts at parseFromJson, which walks the
 * object's fields and hands each one to processSingleField, and nested values go to the
 * parseFromJson of their own types. Writing runs the other way through serializeToJson, which
 * emits only non-null fields and calls each nested type's serializer. The Deserializer wraps
 * parseFromJson for callers that work through ClassDeserializer.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BnetDestinyInventoryItemDetail extends BnetDataModel
{

    /**
     * Catches IOException and JSONException from parseFromJson, prints the stack trace and returns
     * null, so the caller sees a failed parse and a non-object input the same way. Other runtime
     * exceptions, such as NumberFormatException from a map key, still propagate.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyInventoryItemDetail> {

        @Override
        public BnetDestinyInventoryItemDetail deserializer(JsonParser jp) {
            BnetDestinyInventoryItemDetail destinyInventoryItemDetail = null;
            try {
                destinyInventoryItemDetail = BnetDestinyInventoryItemDetail.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return destinyInventoryItemDetail;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetDestinyInventoryItem item;
    public List<BnetDestinyTalentNode> talentNodes;
    public Map<Long, BnetDestinyTalentNodeStat> statsOnNodes;
    public List<BnetDestinyStat> characterStatsToDisplay;
    public List<Long> materialItemHashes;
    /**
     * Maps a material hash to its count; in JSON this is an object whose property names are
     * decimal longs.
     */
    public Map<Long, Integer> materialQuantities;
    public List<BnetDestinyVendorCategorySaleItems> potentialItems;
    /**
     * Expects the parser to be on the object's START_OBJECT token and leaves it on the matching
     * END_OBJECT. Any other current token is skipped along with its children and the result is
     * null, so a JSON null or an array here gives null rather than an empty instance.
     */
    public static BnetDestinyInventoryItemDetail parseFromJson(JsonParser jp) throws IOException, org.json.JSONException {
        BnetDestinyInventoryItemDetail instance = new BnetDestinyInventoryItemDetail();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the FIELD_NAME token to the value, which is where processSingleField
            // expects the parser to be.
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // After a known field the nested parser has already stopped on the value's end token,
            // where skipChildren does nothing. For an unknown field still on START_OBJECT or
            // START_ARRAY, it jumps past the whole value so the loop resumes at the next field
            // name. The boolean from processSingleField is ignored, so unknown keys are dropped.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Assigns one field from the current value token and returns false for a name it does not
     * know, leaving the parser untouched in that case; a field that appears twice keeps the later
     * value.
     */
    public static boolean processSingleField(BnetDestinyInventoryItemDetail instance, String fieldName, JsonParser jp) throws IOException, org.json.JSONException {
        boolean keyFound = true;
        switch (fieldName) {
            case "item":
            {
                instance.item = jp.getCurrentToken() == JsonToken.VALUE_NULL? null : BnetDestinyInventoryItem.parseFromJson(jp);
                break;
            }
            case "talentNodes":
            {
                // A fresh list is assigned even when the value is not an array, so a number or
                // object here gives an empty list rather than null; JSON nulls inside the array
                // are dropped, so [null, {...}] yields one node.
                List<BnetDestinyTalentNode> tempTalentNodes = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode val = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyTalentNode.parseFromJson(jp));
                        if(val != null) tempTalentNodes.add(val);
                    }
                }
                instance.talentNodes = tempTalentNodes;
                break;
            }
            case "statsOnNodes":
            {
                Map<Long, BnetDestinyTalentNodeStat> tempStatsOnNodes = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // On each pass the current token is the property name, so getText returns
                        // the key string, e.g. "42" becomes 42L; a name that is not a decimal long
                        // makes Long.parseLong throw NumberFormatException.
                        Long mapKey1 = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText()));
                        // Advances to the value before parsing it; entries whose value is JSON
                        // null are not stored.
                        jp.nextToken();
                        BnetDestinyTalentNodeStat mapVal1 = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyTalentNodeStat.parseFromJson(jp));
                        if(mapKey1 != null && mapVal1 != null) tempStatsOnNodes.put(mapKey1, mapVal1);
                    }
                }
                instance.statsOnNodes = tempStatsOnNodes;
                break;
            }
            case "characterStatsToDisplay":
            {
                List<BnetDestinyStat> tempCharacterStatsToDisplay = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyStat val = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyStat.parseFromJson(jp));
                        if(val != null) tempCharacterStatsToDisplay.add(val);
                    }
                }
                instance.characterStatsToDisplay = tempCharacterStatsToDisplay;
                break;
            }
            case "materialItemHashes":
            {
                List<Long> tempMaterialItemHashes = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // getLongValue needs a numeric token; a quoted number such as "7" makes
                        // Jackson throw a parse exception instead of converting it.
                        Long val = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue());
                        if(val != null) tempMaterialItemHashes.add(val);
                    }
                }
                instance.materialItemHashes = tempMaterialItemHashes;
                break;
            }
            case "materialQuantities":
            {
                Map<Long, Integer> tempMaterialQuantities = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long mapKey2 = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText()));
                        jp.nextToken();
                        // For {"123": 4} this stores 123L -> 4; a value too large for an int makes
                        // getIntValue throw.
                        Integer mapVal2 = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue());
                        if(mapKey2 != null && mapVal2 != null) tempMaterialQuantities.put(mapKey2, mapVal2);
                    }
                }
                instance.materialQuantities = tempMaterialQuantities;
                break;
            }
            case "potentialItems":
            {
                List<BnetDestinyVendorCategorySaleItems> tempPotentialItems = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyVendorCategorySaleItems val = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyVendorCategorySaleItems.parseFromJson(jp));
                        if(val != null) tempPotentialItems.add(val);
                    }
                }
                instance.potentialItems = tempPotentialItems;
                break;
            }
            default:
                keyFound = false;
                break;
        }
        return keyFound;
    }

    /**
     * Builds a standalone JSON string with the application's shared factory; closing the generator
     * flushes its buffered output into the StringWriter before the text is read.
     */
    public static String serializeToJson(BnetDestinyInventoryItemDetail instance) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(out);
        serializeToJson(g, instance, true);
        g.close();
        return out.toString();
    }
    /**
     * Writes only non-null fields, so absent fields stay absent after a round trip, while an empty
     * list or map is written as [] or {}. Passing false for outputStartEndObject lets a caller
     * emit these fields inside an object it has already opened and will close.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyInventoryItemDetail instance, boolean outputStartEndObject) throws IOException {
        if (outputStartEndObject) {
            jgen.writeStartObject();
        }
        if (instance.item != null) {
            jgen.writeFieldName("item");
            BnetDestinyInventoryItem.serializeToJson(jgen, instance.item, true);
        }
        if (instance.talentNodes != null) {
            jgen.writeFieldName("talentNodes");
            jgen.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode val : instance.talentNodes) {
                BnetDestinyTalentNode.serializeToJson(jgen, val, true);
            }
            jgen.writeEndArray();
        }
        if (instance.statsOnNodes != null) {
            jgen.writeFieldName("statsOnNodes");
            jgen.writeStartObject();
            for (Map.Entry<Long, BnetDestinyTalentNodeStat> mapValue1 : instance.statsOnNodes.entrySet()) {
                // Keys are written with Long.toString, the same decimal form the map cases in
                // processSingleField read back.
                jgen.writeFieldName(mapValue1.getKey().toString());
                BnetDestinyTalentNodeStat.serializeToJson(jgen, mapValue1.getValue(), true);
            }
            jgen.writeEndObject();
        }
        if (instance.characterStatsToDisplay != null) {
            jgen.writeFieldName("characterStatsToDisplay");
            jgen.writeStartArray();
            for (BnetDestinyStat val : instance.characterStatsToDisplay) {
                BnetDestinyStat.serializeToJson(jgen, val, true);
            }
            jgen.writeEndArray();
        }
        if (instance.materialItemHashes != null) {
            jgen.writeFieldName("materialItemHashes");
            jgen.writeStartArray();
            for (Long val : instance.materialItemHashes) {
                jgen.writeNumber(val);
            }
            jgen.writeEndArray();
        }
        if (instance.materialQuantities != null) {
            jgen.writeFieldName("materialQuantities");
            jgen.writeStartObject();
            for (Map.Entry<Long, Integer> mapValue2 : instance.materialQuantities.entrySet()) {
                jgen.writeFieldName(mapValue2.getKey().toString());
                jgen.writeNumber(mapValue2.getValue());
            }
            jgen.writeEndObject();
        }
        if (instance.potentialItems != null) {
            jgen.writeFieldName("potentialItems");
            jgen.writeStartArray();
            for (BnetDestinyVendorCategorySaleItems val : instance.potentialItems) {
                BnetDestinyVendorCategorySaleItems.serializeToJson(jgen, val, true);
            }
            jgen.writeEndArray();
        }
        if (outputStartEndObject) {
            jgen.writeEndObject();
        }
    }
    /**
     * Returns the JSON text, or null after logging a warning when serialization throws
     * IOException.
     */
    public String toString() {
        String res = null;
        try {
            res = serializeToJson(BnetDestinyInventoryItemDetail.this);
        } catch (IOException ex) {
            Log.w("BnetDestinyInventoryItemDetail", "Failed to serialize " );
        }
        return res;
    }
}
