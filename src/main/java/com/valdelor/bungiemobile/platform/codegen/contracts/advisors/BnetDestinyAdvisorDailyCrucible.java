/*
 * Converts a daily crucible advisor payload between JSON and a data model. The model holds a
 * bundle hash, an expiration timestamp, a completion flag, a list of reward indexes and two image
 * paths. parseFromJson walks the top-level object and passes each field to processSingleField,
 * which fills the matching field and reads the index array itself. serializeToJson writes back
 * only the non-null fields in declaration order, and the nested Deserializer and toString wrap
 * these paths and return null on failure instead of throwing.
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

public class BnetDestinyAdvisorDailyCrucible extends BnetDataModel   {
    public Long activityBundleHash;
    public DateTime expirationDate;
    public Boolean isCompleted;
    public List<Integer> activeRewardIndexes;
    public String iconPath;
    public String image;

    public static BnetDestinyAdvisorDailyCrucible parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorDailyCrucible returnObject = new BnetDestinyAdvisorDailyCrucible();
        // A value that is not an object is skipped whole, and the caller gets null rather than an
        // empty instance.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            returnObject = null;
        }
        else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // Proceed to the value
                BnetDestinyAdvisorDailyCrucible.processSingleField(returnObject, fieldName, jp);

                // Moves past object or array values under unknown names. After the handled array
                // the parser already sits on END_ARRAY, so this does nothing there.
                jp.skipChildren();
            }
        }
        return returnObject;
    }

    public static boolean processSingleField(BnetDestinyAdvisorDailyCrucible instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldName) {
            case "activityBundleHash":
                instance.activityBundleHash =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "expirationDate":
                // Parsed as ISO 8601 into the default time zone, so the instant is kept but the
                // written offset may differ from the input.
                instance.expirationDate =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            case "isCompleted":
                instance.isCompleted =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            case "activeRewardIndexes":
                // A value that is not an array, JSON null included, gives an empty list, so null
                // in the input serializes back as []. Null elements are dropped, so [0, null, 3]
                // becomes [0, 3]. getIntValue throws for numbers outside int range, such as
                // 3000000000.
                List<Integer> tmpArray = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Integer tmpItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if (tmpItem != null) {
                            tmpArray.add(tmpItem);
                        }
                    }
                }
                instance.activeRewardIndexes = tmpArray;
                break;
            case "iconPath":
                // iconPath and image are both HTML-unescaped on read and written without
                // re-escaping, so "&amp;" in the input comes back out as "&".
                instance.iconPath =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "image":
                // Treated like iconPath: entities are decoded here and not encoded again on
                // output.
                instance.image =  jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyAdvisorDailyCrucible object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        gen.close();
        return writer.toString();
    }

    /**
     * Passing writeObject as false writes only the fields, for a caller that has already opened
     * the enclosing object.
     */
    public static void serializeToJson(JsonGenerator gen, BnetDestinyAdvisorDailyCrucible object, boolean writeObject) throws IOException {
        if(writeObject) {
            gen.writeStartObject();
        }
        if(object.activityBundleHash != null) {
            gen.writeFieldName("activityBundleHash");
            gen.writeNumber(object.activityBundleHash);
        }
        if(object.expirationDate != null) {
            gen.writeFieldName("expirationDate");
            // Joda's toString gives ISO 8601 text, which the parsing branch reads back.
            gen.writeString(object.expirationDate.toString());
        }
        if(object.isCompleted != null) {
            gen.writeFieldName("isCompleted");
            gen.writeBoolean(object.isCompleted);
        }
        if(object.activeRewardIndexes != null) {
            gen.writeFieldName("activeRewardIndexes");
            gen.writeStartArray();
                // Elements are written in list order, so parse and serialize keep the index order
                // seen in the input.
                for(Integer activeRewardIndexesArrayItem : object.activeRewardIndexes) {
                    gen.writeNumber(activeRewardIndexesArrayItem);
                }
                gen.writeEndArray();
        }
        if(object.iconPath != null) {
            gen.writeFieldName("iconPath");
            gen.writeString(object.iconPath);
        }
        if(object.image != null) {
            gen.writeFieldName("image");
            gen.writeString(object.image);
        }
        if(writeObject) {
            gen.writeEndObject();
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer(); 
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorDailyCrucible> { 
        @Override 
        public BnetDestinyAdvisorDailyCrucible deserializer(JsonParser jsonParser) { 
            try { 
                return BnetDestinyAdvisorDailyCrucible.parseFromJson(jsonParser); 
            } catch (IOException e) { 
                e.printStackTrace(); 
            } catch (JSONException e) { 
                e.printStackTrace(); 
            } 
            // Null means either non-object input or a caught IOException or JSONException; the
            // cause shows only in the printed stack trace.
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
            value = BnetDestinyAdvisorDailyCrucible.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorDailyCrucible", "Failed to serialize ");
        }

        // Returns the JSON text, or null if writing failed.
        return value;
    }

}
