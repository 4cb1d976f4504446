/*
 * Maps a JSON object describing an item category, a description text plus a list of item
 * definitions, onto public fields and writes it back as JSON. parseFromJson walks the object's
 * fields and passes each value to processSingleField, which delegates each array element to
 * BnetDestinyDerivedItemDefinition.parseFromJson. serializeToJson mirrors this through a
 * JsonGenerator, and toString and the Deserializer wrap those calls, returning null when they
 * fail.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.items;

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

public class BnetDestinyDerivedItemCategoryDefinition extends BnetDataModel {

    /**
     * After parsing this list is never null if "items" was present, and holds no null elements.
     */
    public List<BnetDestinyDerivedItemDefinition> items;

    public String categoryDescription;

    /**
     * A non-object current token returns null; otherwise the parser ends on the object's
     * END_OBJECT.
     */
    public static BnetDestinyDerivedItemCategoryDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyDerivedItemCategoryDefinition instance = new BnetDestinyDerivedItemCategoryDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String field = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, field, jp);
                // Skips an unhandled object or array value whole; after a handled list the parser
                // is on END_ARRAY, where this call has no effect.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns false for unrecognised field names so their values stay unconsumed for the caller to
     * skip.
     */
    public static boolean processSingleField(BnetDestinyDerivedItemCategoryDefinition instance, String field, JsonParser jp) throws IOException, JSONException {
        boolean jsonParsed = true;

        switch (field) {

            case "items":
                List<BnetDestinyDerivedItemDefinition>__items = new ArrayList<>();
                // A non-array "items" value, including JSON null, leaves an empty list rather than
                // null.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements and elements that are not objects produce null and are
                        // left out, so [null, {...}, 5] yields one item.
                        BnetDestinyDerivedItemDefinition _item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDerivedItemDefinition.parseFromJson(jp);
                        if (_item != null) {
                            __items.add(_item);
                        }
                    }
                }
                instance.items = __items;
                break;

            case "categoryDescription":
                // Entities such as &amp; are decoded here, so the stored text is plain.
                instance.categoryDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            default:
                jsonParsed = false;
        }
        return jsonParsed;
    }

    /**
     * Produces a standalone JSON object string; closing the generator flushes all output into the
     * writer.
     */
    public static String serializeToJson(BnetDestinyDerivedItemCategoryDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * When writeStartAndEnd is false the caller must already have an open object for these fields
     * to land in.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyDerivedItemCategoryDefinition object, boolean writeStartAndEnd) throws IOException {

        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        // The description is written as stored, without re-escaping, so text unescaped on parsing
        // stays plain in the output.
        if (object.categoryDescription != null) {
            jgen.writeFieldName("categoryDescription");
            jgen.writeString(object.categoryDescription);
        }

        if (object.items != null) {
            jgen.writeFieldName("items");
            jgen.writeStartArray();
            // Each item is written as its own complete object inside the array.
            for (BnetDestinyDerivedItemDefinition _item : object.items) {
                BnetDestinyDerivedItemDefinition.serializeToJson(jgen, _item, true);
            }
            jgen.writeEndArray();
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns null when serialization throws an IOException.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyDerivedItemCategoryDefinition", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyDerivedItemCategoryDefinition> {

        /**
         * Parse failures are printed and yield null, the same result as a non-object input.
         */
        @Override
        public BnetDestinyDerivedItemCategoryDefinition deserializer(JsonParser jp) {
            BnetDestinyDerivedItemCategoryDefinition result = null;
            try {
                result = BnetDestinyDerivedItemCategoryDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
