/*
 * Reads a record book definition from a streaming Jackson parser and writes it back as JSON. Its
 * pages are nested BnetDestinyRecordBookPageDefinition objects: parseFromJson hands each array
 * element to that class's parser, and serializeToJson has that class write each page. Besides the
 * pages, the book holds display strings, numeric hashes and counts, and a Joda DateTime promotion
 * end date. processSingleField maps each JSON key onto a field, inherited hash included. toString
 * returns the serialized text.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyRecordBookDefinition extends BnetDestinyDefinition {

    /**
     * Null if the key was absent. Empty if the key held null, an empty array or a non-array value.
     */
    public List<BnetDestinyRecordBookPageDefinition> pages;
    public String displayName;
    public String displayDescription;
    public String icon;
    public String unavailableReason;
    public Long progressionHash;
    public Integer recordCount;
    public Long itemHash;
    public String rewardImage;
    /**
     * Parsed from text with the Joda DateTime constructor and written back with its toString.
     */
    public DateTime promoEndDate;

    /**
     * Any IOException or JSONException is printed and turned into a null result. Other runtime
     * exceptions are not caught here.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyRecordBookDefinition> {
        @Override
        public BnetDestinyRecordBookDefinition deserializer(JsonParser jp) {
            BnetDestinyRecordBookDefinition val = null;
            try {
                val = BnetDestinyRecordBookDefinition.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return val;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyRecordBookDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRecordBookDefinition instance = new BnetDestinyRecordBookDefinition();
        // The parser must be on START_OBJECT. Any other value is skipped and null is returned,
        // leaving the parser on that value's last token.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass begins on a FIELD_NAME, and the loop ends on this object's END_OBJECT, which
        // is where the parser is left.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // After pages, the parser is on END_ARRAY, so this is a no-op. For unknown object or
            // array values, it skips the subtree so the next token is a field name.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Expects the parser on the field's value. Returns true only when the name matched one of the
     * cases.
     */
    public static boolean processSingleField(BnetDestinyRecordBookDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean found = true;

        switch(fieldName) {
            // The list is created before the token is checked, so a null or non-array value still
            // yields an empty list.
            case "pages": { instance.pages = new ArrayList<BnetDestinyRecordBookPageDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // JSON null entries, and entries the page parser returns null for, are
                        // dropped, so [{...}, null, {...}] gives two pages.
                        final BnetDestinyRecordBookPageDefinition tempVal = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetDestinyRecordBookPageDefinition)null : BnetDestinyRecordBookPageDefinition.parseFromJson(jp);
                        if (tempVal != null) instance.pages.add(tempVal);
                    }
                }
                break; }
            case "displayName": { instance.displayName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "displayDescription": { instance.displayDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            // Icon and image strings are HTML-unescaped like the display text, so an "&amp;"
            // inside them becomes "&".
            case "icon": { instance.icon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "unavailableReason": { instance.unavailableReason = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            case "progressionHash": { instance.progressionHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : (Long)jp.getLongValue(); break; }
            // getIntValue throws a parse exception if the count lies outside the int range.
            case "recordCount": { instance.recordCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Integer)null : (Integer)jp.getIntValue(); break; }
            case "itemHash": { instance.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : (Long)jp.getLongValue(); break; }
            case "rewardImage": { instance.rewardImage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String)null : HtmlEscape.unescapeHtml(jp.getText()); break; }
            // The constructor parses ISO-8601 text. Text it cannot parse raises
            // IllegalArgumentException, which is neither an IOException nor a JSONException.
            case "promoEndDate": { instance.promoEndDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (DateTime)null : new DateTime(jp.getText()); break; }
            case "hash": { instance.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (Long)null : (Long)jp.getLongValue(); break; }
            default: {
                found = false;
                 break;
            }
        }

        return found;
    }

    /**
     * Closing the generator flushes output into the StringWriter before the string is taken.
     */
    public static String serializeToJson(BnetDestinyRecordBookDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Every null field is omitted, so an absent key and a JSON null serialize the same way. With
     * writeStartAndEndObject false, only the fields are written, into an object the caller has
     * opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordBookDefinition object, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jg.writeStartObject();

        // Pages are written in list order, each as a complete object. An empty list is written as
        // [].
        if (object.pages != null) { jg.writeFieldName("pages");
            jg.writeStartArray();
            for (final BnetDestinyRecordBookPageDefinition arrayEntry : object.pages) {
                BnetDestinyRecordBookPageDefinition.serializeToJson(jg, arrayEntry, true);
            }
            jg.writeEndArray();
        }
        if (object.displayName != null) { jg.writeFieldName("displayName"); jg.writeString(object.displayName); }
        if (object.displayDescription != null) { jg.writeFieldName("displayDescription"); jg.writeString(object.displayDescription); }
        if (object.icon != null) { jg.writeFieldName("icon"); jg.writeString(object.icon); }
        if (object.unavailableReason != null) { jg.writeFieldName("unavailableReason"); jg.writeString(object.unavailableReason); }
        if (object.progressionHash != null) { jg.writeFieldName("progressionHash"); jg.writeNumber(object.progressionHash); }
        if (object.recordCount != null) { jg.writeFieldName("recordCount"); jg.writeNumber(object.recordCount); }
        if (object.itemHash != null) { jg.writeFieldName("itemHash"); jg.writeNumber(object.itemHash); }
        if (object.rewardImage != null) { jg.writeFieldName("rewardImage"); jg.writeString(object.rewardImage); }
        // Joda's toString prints the same instant in ISO-8601 with milliseconds and an offset, so
        // the text can differ from what was read even though the instant is kept.
        if (object.promoEndDate != null) { jg.writeFieldName("promoEndDate"); jg.writeString(object.promoEndDate.toString()); }
        if (object.hash != null) { jg.writeFieldName("hash"); jg.writeNumber(object.hash); }

        if (writeStartAndEndObject) jg.writeEndObject();
    }

    /**
     * Returns the JSON text, or logs a warning and returns null if serialization throws.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w(BnetDestinyRecordBookDefinition.class.getSimpleName(), "Failed to serialize ");
            return null;
        }
    }
}
