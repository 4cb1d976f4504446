/*
 * Converts a daily chapter advisor payload between JSON and a data model. The model holds a bundle
 * hash, an expiration timestamp, completion and lock flags, a list of tier activity hashes, a map
 * from hash to reward index lists, and an icon path. parseFromJson steps through the top-level
 * object and delegates each field to processSingleField, which also walks the nested array and map
 * itself. serializeToJson emits the non-null fields in a fixed order, and the nested Deserializer
 * and toString call these two paths and turn failures into null.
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
import org.unbescape.html.HtmlEscape;

public class BnetDestinyAdvisorDailyChapter extends BnetDataModel   {
    public Long activityBundleHash;
    public DateTime expirationDate;
    public Boolean isCompleted;
    public Boolean isLocked;
    public List<Long> tierActivityHashes;
    public Map<Long , List<Integer>> activeRewardIndexes;
    public String iconPath;

    public static BnetDestinyAdvisorDailyChapter parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorDailyChapter returnObject = new BnetDestinyAdvisorDailyChapter();
        // Input that is not an object is skipped whole and gives null instead of an empty chapter.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            returnObject = null;
        }
        else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // Proceed to the value
                BnetDestinyAdvisorDailyChapter.processSingleField(returnObject, fieldName, jp);

                // The handled array and map leave the parser on their closing token, so this does
                // nothing for them. It matters only for object or array values under unknown
                // names, which it skips so the loop stays on field names.
                jp.skipChildren();
            }
        }
        return returnObject;
    }

    public static boolean processSingleField(BnetDestinyAdvisorDailyChapter instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "activityBundleHash":
                instance.activityBundleHash =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "expirationDate":
                // Joda parses the ISO 8601 text into the default time zone. Serializing therefore
                // gives the same instant, though its offset may differ from the input.
                instance.expirationDate =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            case "isCompleted":
                instance.isCompleted =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "isLocked":
                instance.isLocked =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "tierActivityHashes":
                // Any value other than an array, JSON null included, yields an empty list rather
                // than null, so a null in the input serializes back as []. Null elements are
                // dropped, so [10, null, 30] becomes [10, 30].
                List<Long> tmpArray = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long tmpItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (tmpItem != null) {
                            tmpArray.add(tmpItem);
                        }
                    }
                }
                instance.tierActivityHashes = tmpArray;
                break;
            case "activeRewardIndexes":
                // A value that is not an object leaves the map empty rather than null.
                Map<Long,List<Integer>> tmpMap = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Map keys arrive as field names, so this token is never VALUE_NULL. The
                        // text is parsed as a long, and a non-numeric key throws
                        // NumberFormatException, an unchecked exception that the Deserializer's
                        // catch blocks do not handle.
                        Long tmpKey = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken(); // Proceed to the value

                        // Each key's value follows the same rules as the list above. For
                        // {"7":[0,null,2]}, key 7 maps to [0, 2], and a value that is not an array
                        // gives an empty list.
                        List<Integer> tmpMapItem = new ArrayList<>();
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                Integer tmpItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                                if (tmpItem != null) {
                                    tmpMapItem.add(tmpItem);
                                }
                            }
                        }
                        if(tmpKey != null && tmpMapItem != null) {
                            tmpMap.put(tmpKey, tmpMapItem);
                        }
                    }
                }
                instance.activeRewardIndexes = tmpMap;
                break;
            case "iconPath":
                // Entities are unescaped on read but written back as is. For example, "a&amp;b"
                // parses to "a&b" and serializes as "a&b".
                instance.iconPath =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyAdvisorDailyChapter object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        gen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator gen, BnetDestinyAdvisorDailyChapter object, boolean writeObject) throws IOException {
        if(writeObject) {
            gen.writeStartObject();
        }
        if(object.activityBundleHash != null) {
            gen.writeFieldName("activityBundleHash");
            gen.writeNumber(object.activityBundleHash);
        }
        if(object.expirationDate != null) {
            gen.writeFieldName("expirationDate");
            // Writes Joda's toString, ISO 8601 text that the parsing branch above reads back.
            gen.writeString(object.expirationDate.toString());
        }
        if(object.isCompleted != null) {
            gen.writeFieldName("isCompleted");
            gen.writeBoolean(object.isCompleted);
        }
        if(object.isLocked != null) {
            gen.writeFieldName("isLocked");
            gen.writeBoolean(object.isLocked);
        }
        if(object.tierActivityHashes != null) {
            gen.writeFieldName("tierActivityHashes");
            gen.writeStartArray();
                for(Long tierActivityHashesArrayItem : object.tierActivityHashes) {
                    gen.writeNumber(tierActivityHashesArrayItem);
                }
                gen.writeEndArray();
        }
        if(object.activeRewardIndexes != null) {
            gen.writeFieldName("activeRewardIndexes");
            gen.writeStartObject();
            // Entries come out in HashMap iteration order, which need not match the input order.
            // Each Long key is written as its decimal string, the form the parser turns back into
            // a key with Long.parseLong.
            for(Map.Entry<Long , List<Integer>> entry : object.activeRewardIndexes.entrySet()) {
                gen.writeFieldName(entry.getKey().toString());
                gen.writeStartArray();
                for (Integer itemEntry : entry.getValue()) {
                    gen.writeNumber(itemEntry);
                }
                gen.writeEndArray();
            }
            gen.writeEndObject();
        }
        if(object.iconPath != null) {
            gen.writeFieldName("iconPath");
            gen.writeString(object.iconPath);
        }
        if(writeObject) {
            gen.writeEndObject();
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer(); 
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorDailyChapter> { 
        @Override 
        public BnetDestinyAdvisorDailyChapter deserializer(JsonParser jsonParser) { 
            try { 
                return BnetDestinyAdvisorDailyChapter.parseFromJson(jsonParser); 
            } catch (IOException e) { 
                e.printStackTrace(); 
            } catch (JSONException e) { 
                e.printStackTrace(); 
            } 
            // Null means either non-object input or a caught IOException or JSONException.
            return null; 
        } 
    } 

    /**
     * Returns a string representation of an object
     */
    @Override
    public String toString() {
        String value = null;
        try {
            value = BnetDestinyAdvisorDailyChapter.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorDailyChapter", "Failed to serialize ");
        }

        // Null when serialization failed; the warning log carries no detail of the cause.
        return value;
    }

}
