/*
 * Holds an inventory as a list of item summaries and a list of currency quantities, and converts
 * it to and from JSON. parseFromJson walks the object's fields, and processSingleField builds each
 * list by calling the element type's parseFromJson once per entry. serializeToJson writes the
 * lists back element by element through the element types' own serializers. The Deserializer wraps
 * parseFromJson and returns null in place of a checked exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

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

public class BnetDestinyInventorySummary extends BnetDataModel
{

    /**
     * Prints the stack trace and returns null when parsing throws IOException or JSONException, so
     * callers must check for null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyInventorySummary> {

        @Override
        public BnetDestinyInventorySummary deserializer(JsonParser jp) {
            BnetDestinyInventorySummary destinyInventorySummary = null;
            try {
                destinyInventorySummary = BnetDestinyInventorySummary.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return destinyInventorySummary;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    public List<BnetDestinyInventoryItemSummary> items;
    public List<BnetDestinyItemQuantity> currencies;
    public static BnetDestinyInventorySummary parseFromJson(JsonParser jp) throws IOException, org.json.JSONException {
        BnetDestinyInventorySummary instance = new BnetDestinyInventorySummary();

        // A non-object current token, JSON null included, is skipped along with its children and
        // yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips the value of unknown fields; after a list field the parser already sits on
            // END_ARRAY, where this does nothing.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns false for an unknown name without moving the parser, so parseFromJson can skip that
     * value afterwards.
     */
    public static boolean processSingleField(BnetDestinyInventorySummary instance, String fieldName, JsonParser jp) throws IOException, org.json.JSONException {
        boolean keyFound = true;
        switch (fieldName) {
            case "items":
            {
                // A fresh list is assigned even when the value is not an array, so items is then
                // empty rather than null. JSON nulls and elements whose parser returns null are
                // dropped, e.g. [null, 5, {...}] keeps only the object, because a bare number is
                // not a START_OBJECT.
                List<BnetDestinyInventoryItemSummary> tempItems = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyInventoryItemSummary val = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryItemSummary.parseFromJson(jp));
                        if(val != null) tempItems.add(val);
                    }
                }
                instance.items = tempItems;
                break;
            }
            case "currencies":
            {
                // Same rules as items: a non-array value gives an empty list and null entries are
                // left out.
                List<BnetDestinyItemQuantity> tempCurrencies = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyItemQuantity val = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyItemQuantity.parseFromJson(jp));
                        if(val != null) tempCurrencies.add(val);
                    }
                }
                instance.currencies = tempCurrencies;
                break;
            }
            default:
                keyFound = false;
                break;
        }
        return keyFound;
    }

    public static String serializeToJson(BnetDestinyInventorySummary instance) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(out);
        serializeToJson(g, instance, true);
        g.close();
        return out.toString();
    }
    /**
     * Writes a list field only when it is non-null, and an empty list comes out as []. Pass false
     * for outputStartEndObject to add these fields to an object the caller has already opened.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyInventorySummary instance, boolean outputStartEndObject) throws IOException {
        if (outputStartEndObject) {
            jgen.writeStartObject();
        }
        if (instance.items != null) {
            jgen.writeFieldName("items");
            jgen.writeStartArray();
            for (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItemSummary val : instance.items) {
                BnetDestinyInventoryItemSummary.serializeToJson(jgen, val, true);
            }
            jgen.writeEndArray();
        }
        if (instance.currencies != null) {
            jgen.writeFieldName("currencies");
            jgen.writeStartArray();
            for (BnetDestinyItemQuantity val : instance.currencies) {
                BnetDestinyItemQuantity.serializeToJson(jgen, val, true);
            }
            jgen.writeEndArray();
        }
        if (outputStartEndObject) {
            jgen.writeEndObject();
        }
    }
    /**
     * Returns the JSON text, or null after a logged warning if serialization throws IOException.
     */
    public String toString() {
        String res = null;
        try {
            res = serializeToJson(BnetDestinyInventorySummary.this);
        } catch (IOException ex) {
            Log.w("BnetDestinyInventorySummary", "Failed to serialize " );
        }
        return res;
    }
}
