/*
 * Holds a gear asset definition as two JSON arrays: a list of gear strings and a list of
 * per-platform content entries. processSingleField builds a fresh list for whichever key it sees.
 * It unescapes strings and delegates each content element to
 * BnetDestinyGearPlatformContent.parseFromJson. serializeToJson walks the lists in order and
 * writes each content element through that class's serializer. toString and the Deserializer reuse
 * these paths and return null on failure.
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
import org.unbescape.html.HtmlEscape;

public class BnetDestinyGearAssetsDefinition extends BnetDataModel {
    public static final BnetDestinyGearAssetsDefinition.Deserializer DESERIALIZER = new BnetDestinyGearAssetsDefinition.Deserializer();
    /**
     * After parsing, this list is non-null whenever the key was present, even when its value was
     * not an array, and it holds no null items.
     */
    public List<String> gear;
    public List<BnetDestinyGearPlatformContent> content;

    // static deserialization function
    public static BnetDestinyGearAssetsDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGearAssetsDefinition instance = new BnetDestinyGearAssetsDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            // Iterate through object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                BnetDestinyGearAssetsDefinition.processSingleField(instance, fieldName, jp);
                // After an array field the parser already sits on END_ARRAY, where skipChildren
                // does nothing.
                jp.skipChildren();
            }
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyGearAssetsDefinition instance, String jsonField, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (jsonField) {
            case "gear": {
                // A new list is created each time, so a repeated "gear" key replaces the earlier
                // list instead of extending it.
                List<String> gear = new ArrayList<String>();
                // A non-array value such as null or a string leaves the list empty. For example,
                // {"gear": null} parses to an empty list and re-serializes as "gear":[].
                if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while(jp.nextToken() != JsonToken.END_ARRAY) {
                        // Numbers are kept as their text, so 12 becomes "12". Nulls are dropped,
                        // so ["a&amp;b", null] gives ["a&b"].
                        String listItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        if(listItem != null) {
                            gear.add(listItem);
                        }
                    }
                }
                instance.gear = gear;
                break;
            }
            case "content": {
                List<BnetDestinyGearPlatformContent> content = new ArrayList<BnetDestinyGearPlatformContent>();
                if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while(jp.nextToken() != JsonToken.END_ARRAY) {
                        // The element parser starts on the element's first token. The loop depends
                        // on it leaving the parser on that element's last token, so that the next
                        // nextToken reaches the following element or END_ARRAY.
                        BnetDestinyGearPlatformContent listItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGearPlatformContent.parseFromJson(jp);
                        // JSON null elements, and any element for which parseFromJson returns
                        // null, are left out, so list positions can differ from the input.
                        if(listItem != null)
                            content.add(listItem);
                    }
                }
                instance.content = content;
                break;
            }
            default: {
                parsed = false;
            }
        }

        return parsed;
    }

    // static serialization function
    public static String serializeToJson(BnetDestinyGearAssetsDefinition obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyGearAssetsDefinition.serializeToJson(jg, obj, true);
        jg.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyGearAssetsDefinition obj, boolean writeStartEnd) throws IOException {
        if(writeStartEnd)
            jg.writeStartObject();

        if (obj.gear != null) {
            jg.writeFieldName("gear");
            // An empty list still writes "gear":[]. Only a null list omits the key.
            jg.writeStartArray();

            for (String listItem : obj.gear) {
                jg.writeString(listItem);
            }

            jg.writeEndArray();
        }

        if (obj.content != null) {
            jg.writeFieldName("content");
            jg.writeStartArray();

            for (BnetDestinyGearPlatformContent listItem : obj.content) {
                // Passing true makes each element write its own braces inside the array.
                BnetDestinyGearPlatformContent.serializeToJson(jg, listItem, true);
            }

            jg.writeEndArray();
        }

        if(writeStartEnd)
            jg.writeEndObject();
    }

    @Override
    public String toString() {
        String json = null;
        try {
            json = BnetDestinyGearAssetsDefinition.serializeToJson(this);
        }
        catch(IOException ex) {
            Log.w("BnetDestinyGearAssetsDefinition", "Failed to serialize ");
        }
        return json;
    }

    // deserializer class
    public static class Deserializer implements ClassDeserializer<BnetDestinyGearAssetsDefinition> {
        @Override
        public BnetDestinyGearAssetsDefinition deserializer(JsonParser jp) {
            BnetDestinyGearAssetsDefinition retVal;
            try {
                retVal = BnetDestinyGearAssetsDefinition.parseFromJson(jp);
            }
            catch (IOException | JSONException ex) {
                // An exception thrown while parsing any single content element also ends up here,
                // as a null for the whole definition.
                ex.printStackTrace();
                retVal = null;
            }
            return retVal;
        }
    }
}
