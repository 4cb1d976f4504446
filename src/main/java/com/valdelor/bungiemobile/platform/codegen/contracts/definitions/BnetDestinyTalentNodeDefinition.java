/*
 * Converts one talent node between JSON and public fields with the same streaming scheme as the
 * grid. parseFromJson loops over keys, processSingleField assigns each known key, and
 * serializeToJson writes the non-null fields back in declaration order. Step entries and the
 * random activation requirement are nested objects. Their parsing and writing go to their own
 * classes, which are called with the parser on the nested START_OBJECT. The integer index lists
 * and the long list exlusiveWithNodes are read element by element. Deserializer and DESERIALIZER
 * expose the parse through ClassDeserializer.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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
 * Every member is nullable, so an absent or JSON null key stays null and is left out when
 * serialised.
 */
public class BnetDestinyTalentNodeDefinition extends BnetDataModel {

    public BnetDestinyTalentNodeDefinition() {
    }

    public Integer nodeIndex;
    public Long nodeHash;
    public Integer row;
    public Integer column;
    /**
     * Stored as plain int indexes; the code does not check them against nodeIndex values or the
     * grid's node count.
     */
    public List<Integer> prerequisiteNodeIndexes;
    public Integer binaryPairNodeIndex;
    public Boolean autoUnlocks;
    public Boolean lastStepRepeats;
    public Boolean isRandom;
    /**
     * Null unless the key holds an object; a non-object, non-null value makes the nested
     * parseFromJson skip it and return null.
     */
    public BnetDestinyNodeActivationRequirement randomActivationRequirement;
    public Boolean isRandomRepurchasable;
    public List<BnetDestinyNodeStepDefinition> steps;
    /**
     * Read as longs, unlike the int index lists, so parsing uses getLongValue, and the JSON key
     * must be spelled exactly exlusiveWithNodes to be matched.
     */
    public List<Long> exlusiveWithNodes;
    public Integer randomStartProgressionBarAtProgression;

    /**
     * Yields the JSON text, or null with a logged warning when writing fails, so concatenating a
     * node into a string may show "null".
     */
    public String toString() {
        String returnValue = null;
        try {
            returnValue = serializeToJson(this);
        } catch ( IOException e ) {
            Log.w("BnetDestinyTalentNodeDefinition", "Failed to serialize " );
        }
        return returnValue;
    }

    /**
     * Returns null without consuming siblings when the current token is not START_OBJECT; for an
     * array or object token it first skips to the matching end so the caller's loop stays aligned.
     */
    public static BnetDestinyTalentNodeDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyTalentNodeDefinition objectInstance = new BnetDestinyTalentNodeDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            // Leaves the parser on the end token of any value an unknown key held, so the next
            // nextToken reads the following field name.
            jp.skipChildren();
        }

        return objectInstance;
    }

    public static boolean processSingleField(BnetDestinyTalentNodeDefinition objectInstance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean returnValue = true;
        switch (fieldName) {

            case "nodeIndex":
                // getIntValue throws when the number is outside int range, so a value of
                // 3000000000 aborts the parse instead of wrapping.
                objectInstance.nodeIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "nodeHash":
                objectInstance.nodeHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "row":
                objectInstance.row = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "column":
                objectInstance.column = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "prerequisiteNodeIndexes":

                List<Integer> prerequisiteNodeIndexes = new ArrayList<Integer>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if (item != null) // don't add null items
                        {
                            prerequisiteNodeIndexes.add(item);
                        }
                    }
                }

                objectInstance.prerequisiteNodeIndexes = prerequisiteNodeIndexes;
                break;
            case "binaryPairNodeIndex":
                objectInstance.binaryPairNodeIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "autoUnlocks":
                // getBooleanValue accepts only JSON true or false; a string such as "true" or a
                // number throws and ends the parse.
                objectInstance.autoUnlocks = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "lastStepRepeats":
                objectInstance.lastStepRepeats = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "isRandom":
                objectInstance.isRandom = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "randomActivationRequirement":
                // The nested parse leaves the parser on the requirement's END_OBJECT, so the
                // skipChildren that follows in parseFromJson does not skip anything further.
                objectInstance.randomActivationRequirement = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyNodeActivationRequirement.parseFromJson(jp);
                break;
            case "isRandomRepurchasable":
                objectInstance.isRandomRepurchasable = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "steps":

                List<BnetDestinyNodeStepDefinition> steps = new ArrayList<BnetDestinyNodeStepDefinition>();
                // Example: "steps": [ {...}, 7, null ] yields one step: 7 is not an object, so the
                // nested parse returns null, and null is filtered here too.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyNodeStepDefinition item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyNodeStepDefinition.parseFromJson(jp);
                        if (item != null) // don't add null items
                        {
                            steps.add(item);
                        }
                    }
                }

                objectInstance.steps = steps;
                break;
            case "exlusiveWithNodes":

                List<Long> exlusiveWithNodes = new ArrayList<Long>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // A JSON number is read with getLongValue, so 4294967295 fits here though
                        // it would not in the int lists.
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item != null) // don't add null items
                        {
                            exlusiveWithNodes.add(item);
                        }
                    }
                }

                objectInstance.exlusiveWithNodes = exlusiveWithNodes;
                break;
            case "randomStartProgressionBarAtProgression":
                objectInstance.randomStartProgressionBarAtProgression = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            // Unknown keys return false; the caller ignores this and relies on skipChildren to
            // discard the value.
            default:
                returnValue = false;
                break;
        }

        return returnValue;
    }

    public static String serializeToJson(BnetDestinyTalentNodeDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        // Writes a full object with braces; close flushes the generator's buffer into the writer
        // before toString reads it.
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Writes keys in declaration order and skips null scalars and null lists; pass writeStartEnd
     * false only when the caller has already opened the enclosing object and will close it.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyTalentNodeDefinition object, boolean writeStartEnd) throws IOException {
        if ( writeStartEnd ) {
            jg.writeStartObject();
        }

        if (object.nodeIndex != null) {
            jg.writeFieldName("nodeIndex");
            jg.writeNumber(object.nodeIndex);
        }

        if (object.nodeHash != null) {
            jg.writeFieldName("nodeHash");
            jg.writeNumber(object.nodeHash);
        }

        if (object.row != null) {
            jg.writeFieldName("row");
            jg.writeNumber(object.row);
        }

        if (object.column != null) {
            jg.writeFieldName("column");
            jg.writeNumber(object.column);
        }

        if( object.prerequisiteNodeIndexes != null) {
            jg.writeFieldName("prerequisiteNodeIndexes");
            jg.writeStartArray();
            for (Integer item : object.prerequisiteNodeIndexes) {
                jg.writeNumber(item);
            }
            jg.writeEndArray();
        }

        if (object.binaryPairNodeIndex != null) {
            jg.writeFieldName("binaryPairNodeIndex");
            jg.writeNumber(object.binaryPairNodeIndex);
        }

        if (object.autoUnlocks != null) {
            jg.writeFieldName("autoUnlocks");
            jg.writeBoolean(object.autoUnlocks);
        }

        if (object.lastStepRepeats != null) {
            jg.writeFieldName("lastStepRepeats");
            jg.writeBoolean(object.lastStepRepeats);
        }

        if (object.isRandom != null) {
            jg.writeFieldName("isRandom");
            jg.writeBoolean(object.isRandom);
        }

        if (object.randomActivationRequirement != null) {
            jg.writeFieldName("randomActivationRequirement");
            // Passes true so the requirement gets its own braces as the value of this key.
            BnetDestinyNodeActivationRequirement.serializeToJson(jg, object.randomActivationRequirement, true);
        }

        if (object.isRandomRepurchasable != null) {
            jg.writeFieldName("isRandomRepurchasable");
            jg.writeBoolean(object.isRandomRepurchasable);
        }

        if( object.steps != null) {
            jg.writeFieldName("steps");
            jg.writeStartArray();
            for (BnetDestinyNodeStepDefinition item : object.steps) {
                // Each step is written as its own braced object inside the array.
                BnetDestinyNodeStepDefinition.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }

        if( object.exlusiveWithNodes != null) {
            jg.writeFieldName("exlusiveWithNodes");
            jg.writeStartArray();
            for (Long item : object.exlusiveWithNodes) {
                jg.writeNumber(item);
            }
            jg.writeEndArray();
        }

        if (object.randomStartProgressionBarAtProgression != null) {
            jg.writeFieldName("randomStartProgressionBarAtProgression");
            jg.writeNumber(object.randomStartProgressionBarAtProgression);
        }

        if ( writeStartEnd ) {
            jg.writeEndObject();
        }
    }

    /**
     * Returns null both for non-object input and for an IOException or JSONException, which is
     * printed rather than rethrown.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentNodeDefinition> {

        @Override
        public BnetDestinyTalentNodeDefinition deserializer(JsonParser jp) {
            BnetDestinyTalentNodeDefinition dest = null;
            try {
                dest = parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dest;
        }

    }

    public static final BnetDestinyTalentNodeDefinition.Deserializer DESERIALIZER = new BnetDestinyTalentNodeDefinition.Deserializer();

}
