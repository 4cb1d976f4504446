/*
 * Converts an arena advisor entry between JSON and this object: an activity hash, an icon path, a
 * list of nested rounds, two flags, and lists of longs and ints. parseFromJson visits each field
 * of one object and sends its value through processSingleField, which builds the three lists
 * element by element. The serializeToJson overloads write the non-null fields back, and toString
 * and DESERIALIZER wrap those paths.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorArena extends BnetDataModel {
    public Long activityHash;
    public String iconPath;
    /**
     * Whenever the key is present, parsing sets a list here, empty if the value was not an array,
     * and never adds null elements.
     */
    public List<BnetDestinyAdvisorArenaRound> rounds;
    public Boolean bossFight;
    /**
     * Same list rules as rounds. The serializer unboxes each element, so entries must be non-null.
     */
    public List<Long> bossSkulls;
    public List<Integer> activeRewardIndexes;
    public Boolean isCompleted;

    /**
     * Returns the serialized JSON, or null with a logged warning when writing throws an
     * IOException.
     */
    @Override
    public String toString() {
        String data = null;

        try {
            data = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorArena", "Failed to serialize ");
        }

        return data;
    }

    /**
     * Starts from the object's START_OBJECT token and stops on its END_OBJECT. For any other
     * starting token it returns null; skipChildren there consumes an array, so the parser still
     * ends on the value's last token.
     */
    public static BnetDestinyAdvisorArena parseFromJson(JsonParser jp)
            throws IOException, JSONException {

        BnetDestinyAdvisorArena returnValue = new BnetDestinyAdvisorArena();

        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
            while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(returnValue, fieldName, jp);

            // Skips the nested value of an unrecognised field. After scalars and fully read arrays
            // the parser is not on a start token, and this is a no-op.
            jp.skipChildren();
            }
        else {
            jp.skipChildren();
            returnValue = null;
        }

        return returnValue;
    }

    /**
     * Returns whether fieldName was one of the seven known keys; an unknown one is left unread for
     * the caller to skip.
     */
    public static boolean processSingleField(BnetDestinyAdvisorArena instance, String fieldName, JsonParser jp)
            throws IOException, JSONException {

        boolean uaObjectUsed = true;

        switch(fieldName) {
            case "activityHash":
                instance.activityHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;

            case "iconPath":
                // Entities are unescaped on read but the field is written back as is, so "a&amp;b"
                // is stored and serialized as "a&b".
                instance.iconPath = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "rounds":
                List<BnetDestinyAdvisorArenaRound> tempArray = new ArrayList<BnetDestinyAdvisorArenaRound>();

                // If the value is not an array, JSON null included, the loop never runs and rounds
                // becomes an empty list, which serializeToJson later writes as "rounds": [].
                if (jp.getCurrentToken() == JsonToken.START_ARRAY)
                    while(jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyAdvisorArenaRound tempValue = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        }
                        else {
                            tempValue = BnetDestinyAdvisorArenaRound.parseFromJson(jp);
                        }

                        // Null rounds are dropped rather than stored.
                        if (tempValue !=  null) {
                            tempArray.add(tempValue);
                        }
                    }
                instance.rounds = tempArray;

                break;

            case "bossFight":
                // getBooleanValue accepts only true or false tokens; any other non-null value
                // makes Jackson throw.
                instance.bossFight = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "bossSkulls":
                List<Long> tempArray2 = new ArrayList<Long>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY)
                    while(jp.nextToken() != JsonToken.END_ARRAY) {
                        Long tempValue = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        }
                        else {
                            tempValue = jp.getLongValue();
                        }

                        // For example [5, null, 7] is stored as [5, 7].
                        if (tempValue !=  null) {
                            tempArray2.add(tempValue);
                        }
                    }
                instance.bossSkulls = tempArray2;

                break;

            case "activeRewardIndexes":
                List<Integer> tempArray3 = new ArrayList<Integer>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY)
                    while(jp.nextToken() != JsonToken.END_ARRAY) {
                        Integer tempValue = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tempValue = null;
                        }
                        else {
                            // getIntValue throws when the number does not fit an int, e.g.
                            // 3000000000, so one oversized index fails the whole parse.
                            tempValue = jp.getIntValue();
                        }

                        if (tempValue !=  null) {
                            tempArray3.add(tempValue);
                        }
                    }
                instance.activeRewardIndexes = tempArray3;

                break;

            case "isCompleted":
                instance.isCompleted = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            default:
                uaObjectUsed = false;
        }

        return uaObjectUsed;
    }

    public static String serializeToJson(BnetDestinyAdvisorArena obj)
            throws IOException {

        String res;
        StringWriter sw = new StringWriter();
        // Close jg before reading sw, because closing is what flushes the generator's buffered
        // text into the writer.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, obj, true);

        jg.close();
        res = sw.toString();

        return res;
    }

    /**
     * Writing the braces is optional so a caller already inside an object can append these fields
     * to it; pass true for a standalone object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorArena obj, boolean bWriteStartAndEndElement)
            throws IOException {

        if (bWriteStartAndEndElement)
            jg.writeStartObject();


        // Only non-null fields are written, in declaration order; null fields appear as absent
        // keys.
        if (obj.activityHash != null) {
            jg.writeFieldName("activityHash");
            jg.writeNumber(obj.activityHash);
        }

        if (obj.iconPath != null) {
            jg.writeFieldName("iconPath");
            jg.writeString(obj.iconPath);
        }

        if (obj.rounds != null) {
            jg.writeFieldName("rounds");
            jg.writeStartArray();
            for (BnetDestinyAdvisorArenaRound element : obj.rounds) {
                BnetDestinyAdvisorArenaRound.serializeToJson(jg, element, true);
            }
            jg.writeEndArray();
        }

        if (obj.bossFight != null) {
            jg.writeFieldName("bossFight");
            jg.writeBoolean(obj.bossFight);
        }

        if (obj.bossSkulls != null) {
            jg.writeFieldName("bossSkulls");
            jg.writeStartArray();
            // Each element is unboxed to a long, so the list must hold no nulls; lists built by
            // parseFromJson satisfy this.
            for (long element : obj.bossSkulls) {
                jg.writeNumber(element);
            }
            jg.writeEndArray();
        }

        if (obj.activeRewardIndexes != null) {
            jg.writeFieldName("activeRewardIndexes");
            jg.writeStartArray();
            for (int element : obj.activeRewardIndexes) {
                jg.writeNumber(element);
            }
            jg.writeEndArray();
        }

        if (obj.isCompleted != null) {
            jg.writeFieldName("isCompleted");
            jg.writeBoolean(obj.isCompleted);
        }

        if (bWriteStartAndEndElement)
            jg.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to ClassDeserializer, printing an IOException or JSONException and
     * returning null, which callers cannot tell apart from non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorArena> {
        @Override
        public BnetDestinyAdvisorArena deserializer(JsonParser jp) {

            BnetDestinyAdvisorArena returnValue = null;

            try {
                returnValue = BnetDestinyAdvisorArena.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return returnValue;
        }
    }

}
