/*
 * Maps a JSON object for a single derived item, its hash, texts, icon path and vendor index, onto
 * public fields and writes it back as JSON. parseFromJson walks the fields and lets
 * processSingleField convert each scalar, and it is also what
 * BnetDestinyDerivedItemCategoryDefinition calls for each list element. serializeToJson writes
 * only non-null fields, while toString and the Deserializer wrap these calls and return null on
 * failure.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyDerivedItemDefinition extends BnetDataModel {

    /**
     * Boxed so that a missing or null "itemHash" stays null and is then omitted from the output.
     */
    public Long itemHash;

    public String itemName;

    public String itemDetail;

    public String itemDescription;

    public String iconPath;

    /**
     * Boxed for the same reason as itemHash: null means absent and is not written.
     */
    public Integer vendorItemIndex;

    /**
     * Returns null for anything but START_OBJECT, after skipping an array if one is current;
     * otherwise the parser finishes on END_OBJECT.
     */
    public static BnetDestinyDerivedItemDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyDerivedItemDefinition instance = new BnetDestinyDerivedItemDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String field = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, field, jp);
                // Every handled field here is a scalar, so this only matters for unknown fields
                // whose values are objects or arrays.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns false for unrecognised names; those values are skipped by parseFromJson rather than
     * stored.
     */
    public static boolean processSingleField(BnetDestinyDerivedItemDefinition instance, String field, JsonParser jp) throws IOException, JSONException {
        boolean jsonParsed = true;

        switch (field) {

            case "itemHash":
                // getLongValue throws for a non-numeric token or a number beyond long range, and
                // that exception propagates out of parseFromJson.
                instance.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;

            case "itemName":
                // getText also accepts numbers and booleans, so a value of 12 becomes the string
                // "12"; HTML entities are decoded, e.g. "A &amp; B" becomes "A & B".
                instance.itemName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "itemDetail":
                instance.itemDetail = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "itemDescription":
                instance.itemDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "iconPath":
                instance.iconPath = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "vendorItemIndex":
                // getIntValue throws if the number does not fit in an int or the token is not
                // numeric.
                instance.vendorItemIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;

            default:
                jsonParsed = false;
        }
        return jsonParsed;
    }

    /**
     * Builds a standalone JSON object string; closing the generator flushes it before the writer
     * is read.
     */
    public static String serializeToJson(BnetDestinyDerivedItemDefinition object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Fields are written in a fixed order; with writeStartAndEnd false the caller supplies the
     * surrounding braces.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyDerivedItemDefinition object, boolean writeStartAndEnd) throws IOException {

        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        // Each null field is left out entirely instead of being written as JSON null.
        if (object.itemHash != null) {
            jgen.writeFieldName("itemHash");
            jgen.writeNumber(object.itemHash);
        }

        if (object.itemName != null) {
            jgen.writeFieldName("itemName");
            // Text is written as stored, so parsing then serializing turns "&amp;" in the input
            // into "&" in the output.
            jgen.writeString(object.itemName);
        }

        if (object.itemDetail != null) {
            jgen.writeFieldName("itemDetail");
            jgen.writeString(object.itemDetail);
        }

        if (object.itemDescription != null) {
            jgen.writeFieldName("itemDescription");
            jgen.writeString(object.itemDescription);
        }

        if (object.iconPath != null) {
            jgen.writeFieldName("iconPath");
            jgen.writeString(object.iconPath);
        }

        if (object.vendorItemIndex != null) {
            jgen.writeFieldName("vendorItemIndex");
            jgen.writeNumber(object.vendorItemIndex);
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
            Log.w("BnetDestinyDerivedItemDefinition", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyDerivedItemDefinition> {

        /**
         * Exceptions from parsing are printed and swallowed, giving null, the same as for a
         * non-object value.
         */
        @Override
        public BnetDestinyDerivedItemDefinition deserializer(JsonParser jp) {
            BnetDestinyDerivedItemDefinition result = null;
            try {
                result = BnetDestinyDerivedItemDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
