/*
 * Maps an item source definition between JSON and an object: level and quality bounds, an
 * exclusivity value, stats keyed by numeric hash, and lists of hashes and indexes. parseFromJson
 * walks one object's fields, passing each to processSingleField and skipping whatever value that
 * leaves unread. serializeToJson writes the non-null fields back in the order they are declared.
 * The Deserializer adapter and toString wrap these paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.sources;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition;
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

public class BnetDestinyItemSourceDefinition extends BnetDataModel {
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyItemSourceDefinition> {
        @Override
        public BnetDestinyItemSourceDefinition deserializer(JsonParser parser) {
            BnetDestinyItemSourceDefinition retVal = null;
            try {
                retVal = parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return retVal;
        }
    }

    /**
     * The parser must already be on START_OBJECT; for any other token the value is skipped and
     * null is returned.
     */
    public static BnetDestinyItemSourceDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyItemSourceDefinition result = new BnetDestinyItemSourceDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren(); // if this is not an object, skip the entire thing.
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldname, jp);
            // The list and map cases stop on their END_ARRAY or END_OBJECT, where this does
            // nothing; an unknown field's nested object or array is skipped whole here.
            jp.skipChildren(); // if we're not pointing at a value, skip this entire object (should be nothing to skip)
        }
        return result;
    }

    /**
     * Stores the value and returns true for a recognised name, and returns false otherwise.
     */
    public static boolean processSingleField(BnetDestinyItemSourceDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "expansionIndex":
                // Every Integer field maps JSON null to null; a string or an out-of-range number
                // makes getIntValue throw and fails the whole parse.
                result.expansionIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "level":
                result.level = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "minQuality":
                result.minQuality = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "maxQuality":
                result.maxQuality = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "minLevelRequired":
                result.minLevelRequired = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "maxLevelRequired":
                result.maxLevelRequired = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "exclusivity":
                // Accepts either form: a numeric token goes through fromInt and any other token's
                // text through fromString. Serialization always writes getValue() as a number, so
                // a value read as a string comes back out numeric.
                result.exclusivity = jp.getCurrentToken() == JsonToken.VALUE_NULL
                    ? null
                    : jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
                    
                break;
            case "computedStats":
                {
                    
                    // A non-object value, including null, leaves an empty map, which serializes as
                    // "computedStats":{}.
                    Map<Long, BnetDestinyInventoryItemStatDefinition> map = new HashMap<>();
                    
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        
                        
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // Field names are parsed as Long, so "123" becomes 123, and "007"
                            // becomes 7 and is written back as "7". A non-numeric or out-of-range
                            // key throws NumberFormatException.
                            Long keyfield = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());

                            jp.nextToken();
                            
                            
                            BnetDestinyInventoryItemStatDefinition mapEntry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemStatDefinition.parseFromJson(jp);
                            // Null or unparsed values are dropped; keys that are equal as numbers,
                            // such as "7" and "07", collapse to the later entry.
                            if (keyfield != null && mapEntry != null) {
                                map.put(keyfield, mapEntry);
                            }
                            
                        }
                        
                    }
                    result.computedStats = map; 
                }
                    
                break;
            case "sourceHashes":
                {
                    

                    // A non-array value gives an empty list, and null elements are dropped, so
                    // [1,null,2] becomes [1,2].
                    List<Long> list = new ArrayList<>();

                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long innerResult;
                            
                            // getLongValue takes the full signed 64-bit range; larger numbers or
                            // non-numeric tokens throw.
                            innerResult = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();

                            if (innerResult != null) {
                                list.add(innerResult);
                            }
                        }
                    }

                    result.sourceHashes = list;
                }
                break;
            case "spawnIndexes":
                {
                    

                    // Same handling as sourceHashes, but each element must fit an int.
                    List<Integer> list = new ArrayList<>();

                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Integer innerResult;
                            
                            innerResult = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();

                            if (innerResult != null) {
                                list.add(innerResult);
                            }
                        }
                    }

                    result.spawnIndexes = list;
                }
                break;

            default: parsed = false;
                break;
        }
        return parsed;
    }

    public static String serializeToJson(BnetDestinyItemSourceDefinition o) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, o, true);
        jg.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyItemSourceDefinition o, boolean writeWrapper) throws IOException {

        if (writeWrapper) {
            jg.writeStartObject();
        }

        if (o.expansionIndex != null) {
            jg.writeFieldName("expansionIndex");
            jg.writeNumber(o.expansionIndex);
        }
        if (o.level != null) {
            jg.writeFieldName("level");
            jg.writeNumber(o.level);
        }
        if (o.minQuality != null) {
            jg.writeFieldName("minQuality");
            jg.writeNumber(o.minQuality);
        }
        if (o.maxQuality != null) {
            jg.writeFieldName("maxQuality");
            jg.writeNumber(o.maxQuality);
        }
        if (o.minLevelRequired != null) {
            jg.writeFieldName("minLevelRequired");
            jg.writeNumber(o.minLevelRequired);
        }
        if (o.maxLevelRequired != null) {
            jg.writeFieldName("maxLevelRequired");
            jg.writeNumber(o.maxLevelRequired);
        }
        if (o.exclusivity != null) {
            jg.writeFieldName("exclusivity");
            // The enum is always written as its numeric value, whatever form was read.
            jg.writeNumber(o.exclusivity.getValue());
        }
        if (o.computedStats != null) {
            
            jg.writeFieldName("computedStats");
            jg.writeStartObject();
            for (Map.Entry<Long, BnetDestinyInventoryItemStatDefinition> arrayEntry : o.computedStats.entrySet()) {
                
                // Keys become their decimal text, which parseLong reads back to the same Long.
                jg.writeFieldName(arrayEntry.getKey().toString());
                
                
                BnetDestinyInventoryItemStatDefinition.serializeToJson(jg, arrayEntry.getValue(), true);
                
            }
            jg.writeEndObject();
            
        }
        if (o.sourceHashes != null) {
            
            jg.writeFieldName("sourceHashes");
            jg.writeStartArray();
            for (Long arrayEntry : o.sourceHashes) {
                // writeNumber unboxes each element, so the list must not hold null.
                jg.writeNumber(arrayEntry);
                
                
            }
            jg.writeEndArray();
            
        }
        if (o.spawnIndexes != null) {
            
            jg.writeFieldName("spawnIndexes");
            jg.writeStartArray();
            for (Integer arrayEntry : o.spawnIndexes) {
                jg.writeNumber(arrayEntry);
                
                
            }
            jg.writeEndArray();
            
        }

        if (writeWrapper) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyItemSourceDefinition", "Failed to serialize ");
        }
        return ret;
    }

    public Integer expansionIndex;
    public Integer level;
    public Integer minQuality;
    public Integer maxQuality;
    public Integer minLevelRequired;
    public Integer maxLevelRequired;
    /**
     * Holds whichever constant fromInt or fromString returned; null when absent or null in the
     * input.
     */
    public BnetTorrinoMembershipType exclusivity;
    /**
     * Stat definitions keyed by the numeric hash parsed from each JSON field name.
     */
    public Map<Long, BnetDestinyInventoryItemStatDefinition> computedStats;
    public List<Long> sourceHashes;
    public List<Integer> spawnIndexes;
}
