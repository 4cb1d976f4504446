/*
 * Reads one step of a progression, its name, progress total and list of reward items, from a
 * streaming Jackson parser and writes it back as JSON. parseFromJson reads the step's fields
 * itself and hands each rewardItems element to BnetDestinyItemQuantity.parseFromJson.
 * serializeToJson likewise asks that class to write each entry. Unlike the definition classes,
 * this class has no hash field.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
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

public class BnetDestinyProgressionStepDefinition extends BnetDataModel {

    public String stepName;
    public Integer progressTotal;
    /**
     * Stays null if the key never appeared. It becomes an empty list if the key held null, an
     * empty array or any non-array value.
     */
    public List<BnetDestinyItemQuantity> rewardItems;

    /**
     * Any parse exception is printed and returned as null, so callers see a failure only as null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyProgressionStepDefinition> {
        @Override
        public BnetDestinyProgressionStepDefinition deserializer(JsonParser jp) {
            BnetDestinyProgressionStepDefinition val = null;
            try {
                val = BnetDestinyProgressionStepDefinition.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return val;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyProgressionStepDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyProgressionStepDefinition instance = new BnetDestinyProgressionStepDefinition();
        // The parser must be on START_OBJECT. Any other value is skipped and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // After rewardItems, the parser is already on END_ARRAY, so this does nothing. For an
            // unknown object or array value, it skips the whole subtree.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyProgressionStepDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean found = true;

        switch(fieldName) {
            // Entities are unescaped here, but the step name is written back unchanged, so "&lt;"
            // read in goes out as "<".
            case "stepName": { instance.stepName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            // getIntValue throws if the number falls outside the int range, for example
            // 3000000000.
            case "progressTotal": { instance.progressTotal = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Integer)null : (Integer)jp.getIntValue(); break; }
            // The list is created before the token is checked, so even a null value leaves an
            // empty list rather than null.
            case "rewardItems": { instance.rewardItems = new ArrayList<BnetDestinyItemQuantity>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is handed to the item parser while the parser sits on it.
                        // Entries that are JSON null, or for which that parser returns null, are
                        // dropped, so [{...}, null] yields a list of one.
                        final BnetDestinyItemQuantity tempVal = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyItemQuantity)null : BnetDestinyItemQuantity.parseFromJson(jp);
                        if (tempVal != null) instance.rewardItems.add(tempVal);
                    }
                }
                break; }
            default: {
                found = false;
                 break;
            }
        }

        return found;
    }

    public static String serializeToJson(BnetDestinyProgressionStepDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Null fields are omitted. An empty rewardItems list is still written as [], and each entry is
     * written as a full object with its own braces.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyProgressionStepDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        if (object.stepName != null) { jg.writeFieldName("stepName"); jg.writeString(object.stepName); }
        if (object.progressTotal != null) { jg.writeFieldName("progressTotal"); jg.writeNumber(object.progressTotal); }
        if (object.rewardItems != null) { jg.writeFieldName("rewardItems");
            jg.writeStartArray();
            for (final BnetDestinyItemQuantity arrayEntry : object.rewardItems) {
                BnetDestinyItemQuantity.serializeToJson(jg, arrayEntry, true);
            }
            jg.writeEndArray();
        }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    /**
     * Returns the JSON text, or null after logging a warning if writing fails.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w(BnetDestinyProgressionStepDefinition.class.getSimpleName(), "Failed to serialize ");
            return null;
        }
    }
}
