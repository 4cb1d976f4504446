/*
 * Parses and writes a vendor record that nests other definition types: a summary object plus lists
 * of accepted items, sale categories, failure strings and sales. parseFromJson walks the top-level
 * fields, and processSingleField dispatches each one to the parser of the matching type, building
 * each list element by element. serializeToJson mirrors this by calling each nested type's
 * serializeToJson with its own braces. Unknown fields are skipped on input, and null members are
 * left out on output.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyVendorDefinition extends BnetDestinyDefinition {
    public static final BnetDestinyVendorDefinition.Deserializer DESERIALIZER = new BnetDestinyVendorDefinition.Deserializer();

    public static BnetDestinyVendorDefinition parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyVendorDefinition returnObject = new BnetDestinyVendorDefinition();
        // A non-object value, such as a JSON null, is consumed and gives null.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(returnObject, fieldname, jp);
            // When a nested parser or array loop leaves the token on a closing bracket,
            // skipChildren has nothing to skip; it only discards values that processSingleField
            // did not read.
            jp.skipChildren();
        }
        return returnObject;
    }
    public static boolean processSingleField(BnetDestinyVendorDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        boolean parsed = true;
        switch (fieldName) {
            case "summary":
                // Only a JSON null is checked here; any other value is left to the nested parser.
                obj.summary = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyVendorSummaryDefinition.parseFromJson(jp) : null;
                break;
            case "acceptedItems": {
                // The list is assigned even when the value is not an array, so a JSON null or a
                // scalar gives an empty list, not null; on output this appears as
                // "acceptedItems":[].
                List<BnetDestinyVendorAcceptedItemDefinition> acceptedItems = new ArrayList<>();
                // Parsing acceptedItems[]
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // For each of the records in the array
                    while (jp.nextToken() != JsonToken.END_ARRAY) {

                        // Null elements are dropped, as are elements that are not objects, since
                        // parseFromJson returns null for them; for example [null,
                        // {"acceptedBucket":1}] yields a one-element list.
                        BnetDestinyVendorAcceptedItemDefinition acceptedItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorAcceptedItemDefinition.parseFromJson(jp);
                        if (acceptedItem != null) {
                            acceptedItems.add(acceptedItem);
                        }
                    }
                }
                obj.acceptedItems = acceptedItems;
            }
                break;
            case "categories": {
                List<BnetDestinySaleCategoryDefinition> categories = new ArrayList<>();
                // Parsing categories[]
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // For each of the records in the array
                    while (jp.nextToken() != JsonToken.END_ARRAY) {

                        // Null elements, and any null the nested parser returns, are left out, so
                        // the list can be shorter than the JSON array.
                        BnetDestinySaleCategoryDefinition category = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySaleCategoryDefinition.parseFromJson(jp);
                        if (category != null) {
                            categories.add(category);
                        }
                    }
                }
                obj.categories = categories;
            }
                break;
            case "failureStrings": {
                List<String> failureStrings = new ArrayList<>();
                // Parsing failureStrings[]
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // For each of the records in the array
                    while (jp.nextToken() != JsonToken.END_ARRAY) {

                        // Each non-null element is unescaped from HTML; getText also returns the
                        // text of a number or boolean element, so [5, null] becomes the single
                        // string "5".
                        String failureString = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp
                                .getText());
                        if (failureString != null) {
                            failureStrings.add(failureString);
                        }
                    }
                }
                obj.failureStrings = failureStrings;
            }
                break;
            case "sales": {
                List<BnetDestinyVendorItemSummaryDefinition> sales = new ArrayList<>();
                // Parsing sales[]
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // For each of the records in the array
                    while (jp.nextToken() != JsonToken.END_ARRAY) {

                        // As with the lists above, nulls are dropped, so sales keeps the order of
                        // the remaining elements but not their original positions.
                        BnetDestinyVendorItemSummaryDefinition sale = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorItemSummaryDefinition.parseFromJson(jp);
                        if (sale != null) {
                            sales.add(sale);
                        }
                    }
                }
                obj.sales = sales;
            }
                break;
            case "hash":
                // hash is inherited rather than declared in this class.
                obj.hash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }
    public static String serializeToJson(BnetDestinyVendorDefinition obj) throws IOException
    {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, obj, true);
        jg.close();
        return stringWriter.toString();
    }
    public static void serializeToJson(JsonGenerator jg, BnetDestinyVendorDefinition obj, boolean writeStartAndEnd) throws IOException
    {
        // With writeStartAndEnd false the caller owns the braces; each nested object below always
        // gets its own, since each is passed true.
        if (writeStartAndEnd) jg.writeStartObject();

        if (obj.summary != null) {
            jg.writeFieldName("summary");
            BnetDestinyVendorSummaryDefinition.serializeToJson(jg, obj.summary, true);
        }
        // An empty list is still written as an empty array; only a null list is omitted.
        if (obj.acceptedItems != null) {
            jg.writeFieldName("acceptedItems");
            jg.writeStartArray();
            for (BnetDestinyVendorAcceptedItemDefinition thisObj: obj.acceptedItems) {
                BnetDestinyVendorAcceptedItemDefinition.serializeToJson(jg, thisObj, true);
            }
            jg.writeEndArray();
        }
        if (obj.categories != null) {
            jg.writeFieldName("categories");
            jg.writeStartArray();
            for (BnetDestinySaleCategoryDefinition thisObj: obj.categories) {
                BnetDestinySaleCategoryDefinition.serializeToJson(jg, thisObj, true);
            }
            jg.writeEndArray();
        }
        if (obj.failureStrings != null) {
            jg.writeFieldName("failureStrings");
            jg.writeStartArray();
            // Strings keep the list order and are written exactly as held.
            for (String thisObj: obj.failureStrings) {
                jg.writeString(thisObj);
            }
            jg.writeEndArray();
        }
        if (obj.sales != null) {
            jg.writeFieldName("sales");
            jg.writeStartArray();
            for (BnetDestinyVendorItemSummaryDefinition thisObj: obj.sales) {
                BnetDestinyVendorItemSummaryDefinition.serializeToJson(jg, thisObj, true);
            }
            jg.writeEndArray();
        }
        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash);
        }

        if (writeStartAndEnd) jg.writeEndObject();
    }
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorDefinition", "Failed to serialize ");
            return null;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorDefinition> {
        @Override
        public BnetDestinyVendorDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyVendorDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * After parsing, each list field is non-null if its key appeared in the input and stays null
     * if the key was absent.
     */
    public BnetDestinyVendorSummaryDefinition summary;
    public List<BnetDestinyVendorAcceptedItemDefinition> acceptedItems;
    public List<BnetDestinySaleCategoryDefinition> categories;
    public List<String> failureStrings;
    public List<BnetDestinyVendorItemSummaryDefinition> sales;
}
