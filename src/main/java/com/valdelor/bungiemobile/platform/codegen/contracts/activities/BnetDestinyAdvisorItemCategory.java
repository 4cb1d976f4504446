/*
 * Maps a JSON object holding a title and an array of numeric item hashes to two public fields and
 * back. parseFromJson loops over the members, lets processSingleField fill the known ones, and
 * skips the rest. BnetDestinyAdvisorDisplayData calls it for each itemCategories element, where
 * its null result for a non-object element causes that element to be dropped. serializeToJson
 * writes the non-null fields, and toString and DESERIALIZER wrap the two directions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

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

public class BnetDestinyAdvisorItemCategory extends BnetDataModel {
    public List<Long> itemHashes;
    public String title;

    /**
     * Needs the current token to be START_OBJECT and leaves the parser on the matching END_OBJECT,
     * so a calling array loop can continue with nextToken. Any other token is skipped and null is
     * returned.
     */
    public static BnetDestinyAdvisorItemCategory parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorItemCategory instance = new BnetDestinyAdvisorItemCategory();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Skips an unknown member's object or array value so the loop's next nextToken
                // reaches the following name.
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyAdvisorItemCategory instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        if ("title".equals(fieldName)) {
            // The title is HTML-unescaped, so "Gear &amp; Mods" is stored as "Gear & Mods". JSON
            // null stores null.
            instance.title = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("itemHashes".equals(fieldName)) {
            // A present itemHashes member always yields a list, which is empty when the value is
            // not an array. JSON null elements are left out, so [1, null, 2] gives [1, 2]. Any
            // other element must be a number that fits in a long, or getLongValue throws.
            List<Long> tempList = new ArrayList<Long>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    Long val = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
                    if (val != null) {
                        tempList.add(val);
                    }
                }
            }
            instance.itemHashes = tempList;
            return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyAdvisorItemCategory object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // Closing the generator below flushes its buffer into the StringWriter before the text is
        // taken.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyAdvisorItemCategory object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.title != null) {
            jsonGenerator.writeFieldName("title");
            jsonGenerator.writeString(object.title);
        }
        if (object.itemHashes != null) {
            jsonGenerator.writeFieldName("itemHashes");
            jsonGenerator.writeStartArray();
            for (Long val : object.itemHashes) {
                // Each hash is unboxed and written as a plain JSON number, matching what
                // processSingleField reads with getLongValue.
                jsonGenerator.writeNumber(val);
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorItemCategory", "Failed to serialize ");
        }
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorItemCategory> {
        @Override
        public BnetDestinyAdvisorItemCategory deserializer(JsonParser jp) {
            BnetDestinyAdvisorItemCategory result = null;
            try {
                // Exceptions of the two caught types are printed and mapped to null, the same
                // result as a non-object value.
                result = BnetDestinyAdvisorItemCategory.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
