/*
 * Converts an item category definition between JSON and fields: a category hash, a visibility
 * flag, four text fields and the inherited hash. parseFromJson loops over the object's keys and
 * defers each value to processSingleField. serializeToJson emits the non-null fields in
 * declaration order followed by hash, and toString returns that string. Parsing starts on
 * START_OBJECT and finishes on the matching END_OBJECT.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyItemCategoryDefinition extends BnetDestinyDefinition {
    public Long itemCategoryHash;
    public String identifier;
    public Boolean visible;
    public String title;
    public String shortTitle;
    public String description;
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyItemCategoryDefinition>
    {
        /**
         * A null result covers both a non-object value and any IOException or JSONException thrown
         * while reading fields.
         */
        @Override
        public BnetDestinyItemCategoryDefinition deserializer(JsonParser jsonParser) {
            BnetDestinyItemCategoryDefinition ret;
            try {
                ret = parseFromJson(jsonParser);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;
        }
    }

    /**
     * For a non-object token, it skips that value and returns null, leaving every field unread.
     */
    public static BnetDestinyItemCategoryDefinition parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyItemCategoryDefinition ret = new BnetDestinyItemCategoryDefinition();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldNameOuter = jsonParser.getCurrentName();
            jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(ret, fieldNameOuter, jsonParser);
            // This steps over arrays or objects under keys the switch ignores, so they do not
            // derail the key loop.
            jsonParser.skipChildren();
        }
        return ret;
    }

    /**
     * The four text fields are unescaped the same way. visible is read with getBooleanValue, so a
     * JSON string such as "true" throws instead of converting. An unknown key returns false and
     * leaves ret unchanged.
     */
    public static boolean processSingleField(BnetDestinyItemCategoryDefinition ret, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean handled = false;
        switch (fieldName) {
            case "itemCategoryHash":
                ret.itemCategoryHash = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getLongValue();
                handled = true;
                break;
            case "identifier":
                // String fields are HTML-unescaped on read, so "&lt;b&gt;" becomes "<b>". They are
                // written back unescaped, so entities are not restored.
                ret.identifier = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                handled = true;
                break;
            case "visible":
                ret.visible = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getBooleanValue();
                handled = true;
                break;
            case "title":
                ret.title = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                handled = true;
                break;
            case "shortTitle":
                ret.shortTitle = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                handled = true;
                break;
            case "description":
                ret.description = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
                handled = true;
                break;
            // hash is declared on BnetDestinyDefinition; it is filled here alongside this class's
            // own fields.
            case "hash":
                ret.hash = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getLongValue();
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Closing the generator flushes its buffer into sw, and only then does sw hold the full JSON.
     */
    public static String serializeToJson(BnetDestinyItemCategoryDefinition val) throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, val, true);
        jsonGen.close();
        return sw.toString();
    }

    /**
     * A null field is left out entirely, so {"visible": null} parses and then writes back as {}.
     * Passing writeStartEnd false writes only the key-value pairs, for embedding in an object the
     * caller has opened.
     */
    public static void serializeToJson(JsonGenerator gen, BnetDestinyItemCategoryDefinition val, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            gen.writeStartObject();
        }
        if (val.itemCategoryHash != null) {
            gen.writeFieldName("itemCategoryHash");
            gen.writeNumber(val.itemCategoryHash);
        }
        if (val.identifier != null) {
            gen.writeFieldName("identifier");
            gen.writeString(val.identifier);
        }
        if (val.visible != null) {
            gen.writeFieldName("visible");
            gen.writeBoolean(val.visible);
        }
        if (val.title != null) {
            gen.writeFieldName("title");
            gen.writeString(val.title);
        }
        if (val.shortTitle != null) {
            gen.writeFieldName("shortTitle");
            gen.writeString(val.shortTitle);
        }
        if (val.description != null) {
            gen.writeFieldName("description");
            gen.writeString(val.description);
        }
        if (val.hash != null) {
            gen.writeFieldName("hash");
            gen.writeNumber(val.hash);
        }
        if (writeStartEnd) {
            gen.writeEndObject();
        }
    }

    /**
     * Falls back to null after a logged warning when serialization fails.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyItemCategoryDefinition", "Failed to serialize ");
        }
        return null;
    }
}
