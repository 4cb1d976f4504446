/*
 * Converts one record book page between JSON and a plain object. parseFromJson walks the object
 * with a streaming parser and hands each field to processSingleField, which fills the matching
 * public field and passes each records element to
 * BnetDestinyRecordBookPageRecordReference.parseFromJson. The serializeToJson overloads write the
 * fields back, omitting nulls and nesting each record reference through that class's serializer.
 * Deserializer and toString wrap these calls so that callers get null instead of an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRecordBookPageDisplayStyle;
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

public class BnetDestinyRecordBookPageDefinition extends BnetDataModel {

    //
    // All the class members
    //
    public String displayName;
    public String displayDescription;
    public String icon;
    /**
     * Read from either a number or a string token, but always written back as the number from
     * getValue.
     */
    public BnetDestinyRecordBookPageDisplayStyle displayStyle;
    public List<BnetDestinyRecordBookPageRecordReference> records;

    //
    // Parsing and serialization
    //
    public static BnetDestinyRecordBookPageDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRecordBookPageDefinition obj = new BnetDestinyRecordBookPageDefinition();
        // The parser must already sit on the opening brace; any other value, JSON null included,
        // is skipped whole and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldname, jp);
            // Jumps past the nested value of an unknown field so the next nextToken lands on the
            // following name; after a known array it does nothing, since the parser already sits
            // on the closing bracket.
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Returns false for unknown names without moving the parser; parseFromJson ignores the result.
     */
    public static boolean processSingleField(BnetDestinyRecordBookPageDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
        case "displayName":
            // Text is HTML-unescaped on read but written back raw, so "&amp;" parses to "&" and
            // serializes as "&".
            obj.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "displayDescription":
            obj.displayDescription = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "icon":
            obj.icon = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;

        case "displayStyle":
            // A numeric token such as 1 goes to fromInt(1); a string token such as "1" goes to
            // fromString("1").
            obj.displayStyle = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? (jp.getCurrentToken().isNumeric() ? BnetDestinyRecordBookPageDisplayStyle.fromInt(jp.getIntValue()) : BnetDestinyRecordBookPageDisplayStyle.fromString(jp.getText())) : null;
            return true;

        case "records":
            // The list is created before the token check, so {"records":null} yields an empty
            // list, which is later written as "records":[].
            obj.records = new ArrayList<BnetDestinyRecordBookPageRecordReference>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // The nested parser returns null for non-objects, so null and non-object
                    // elements are dropped and the list never holds null.
                    BnetDestinyRecordBookPageRecordReference item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyRecordBookPageRecordReference.parseFromJson(jp);
                    if (item != null) {
                        obj.records.add(item);
                    }
                }
            }
            return true;
        default:
            return false;
        }
    }
    public static String serializeToJson(BnetDestinyRecordBookPageDefinition obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, obj, true);

        // Closing flushes buffered output into the writer; reading the writer earlier could give
        // partial JSON.
        jg.close();
        return writer.toString();
    }
    /**
     * With writeBraces false only the field entries are written, for a caller that has already
     * opened the object; null fields are omitted, not written as JSON null.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordBookPageDefinition obj, boolean writeBraces) throws IOException {
        if (writeBraces) {
            jg.writeStartObject();
        }
        if (obj.displayName != null) {
            jg.writeFieldName("displayName");
            jg.writeString(obj.displayName);
        }
        if (obj.displayDescription != null) {
            jg.writeFieldName("displayDescription");
            jg.writeString(obj.displayDescription);
        }
        if (obj.icon != null) {
            jg.writeFieldName("icon");
            jg.writeString(obj.icon);
        }
        if (obj.displayStyle != null) {
            jg.writeFieldName("displayStyle");
            jg.writeNumber(obj.displayStyle.getValue());
        }
        if (obj.records != null) {
            jg.writeFieldName("records");
            jg.writeStartArray();
            for (BnetDestinyRecordBookPageRecordReference i : obj.records) {
                BnetDestinyRecordBookPageRecordReference.serializeToJson(jg, i, true);
            }
            jg.writeEndArray();
        }
        if (writeBraces) {
            jg.writeEndObject();
        }
    }

    //
    // Deserializer
    //
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyRecordBookPageDefinition> {
        @Override
        public BnetDestinyRecordBookPageDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyRecordBookPageDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The failure is only printed, so a caller cannot tell it apart from the null
                // returned for non-object input.
                e.printStackTrace();
            }
            return null;
        }
    }

    // toString returns the JSON form, or null if serialization fails
    @Override
    public String toString(){
        String ret = null;
        try {
            ret = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyRecordBookPageDefinition", "Failed to serialize ");
        }
        return ret;
    }
}
