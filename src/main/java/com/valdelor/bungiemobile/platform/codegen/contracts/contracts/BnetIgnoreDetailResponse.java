/*
 * Holds the details of an ignore entry and converts them to and from JSON with a streaming parser
 * and generator. parseFromJson steps through an object's fields and hands each one to
 * processSingleField, which fills the matching field and reports whether the name was recognised.
 * serializeToJson writes the non-null fields back in a fixed order. processSingleField and the
 * three-argument serializeToJson are public static, so a subclass can reuse them for the shared
 * fields. toString and Deserializer wrap the two directions and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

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

public class BnetIgnoreDetailResponse extends BnetDataModel {
    public String displayName;
    public org.joda.time.DateTime dateCreated;
    public org.joda.time.DateTime dateExpires;
    public org.joda.time.DateTime dateModified;
    public String comment;
    public Integer flags;
    public String reason;

    /**
     * A non-object value, including a JSON null, is skipped and null is returned.
     */
    static public BnetIgnoreDetailResponse parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetIgnoreDetailResponse ret_val = new BnetIgnoreDetailResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            ret_val = null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                processSingleField(ret_val, fieldName, parser);
                // Skips the body of any object or array that an unknown key held, so its inner
                // fields are not read as this object's fields.
                parser.skipChildren();
            }
        }
        return ret_val;
    }

    /**
     * Returns false without changing the object for any name outside this type's seven fields.
     */
    static public boolean processSingleField(BnetIgnoreDetailResponse BnetIgnoreDetailResponse_result, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;
        switch(fieldName) {
            case "displayName":
                // Text fields are HTML-unescaped on read and written back without re-escaping. For
                // example, "&lt;b&gt;" becomes "<b>" both in the field and in serialized output.
                BnetIgnoreDetailResponse_result.displayName = parser.getCurrentToken() != JsonToken.VALUE_NULL ? org.unbescape.html.HtmlEscape.unescapeHtml(parser.getText()) : null;
                handled = true;
                break;
            case "dateCreated":
                // Dates are parsed from their text by Joda-Time's DateTime constructor, which
                // reads ISO-8601 strings. serializeToJson writes them back with DateTime.toString,
                // which also produces ISO-8601.
                BnetIgnoreDetailResponse_result.dateCreated = parser.getCurrentToken() != JsonToken.VALUE_NULL ? new org.joda.time.DateTime(parser.getText()) : null;
                handled = true;
                break;
            case "dateExpires":
                BnetIgnoreDetailResponse_result.dateExpires = parser.getCurrentToken() != JsonToken.VALUE_NULL ? new org.joda.time.DateTime(parser.getText()) : null;
                handled = true;
                break;
            case "dateModified":
                BnetIgnoreDetailResponse_result.dateModified = parser.getCurrentToken() != JsonToken.VALUE_NULL ? new org.joda.time.DateTime(parser.getText()) : null;
                handled = true;
                break;
            case "comment":
                BnetIgnoreDetailResponse_result.comment = parser.getCurrentToken() != JsonToken.VALUE_NULL ? org.unbescape.html.HtmlEscape.unescapeHtml(parser.getText()) : null;
                handled = true;
                break;
            case "flags":
                // The value is read as an int through getIntValue and written back as a plain
                // number.
                BnetIgnoreDetailResponse_result.flags = parser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(parser.getIntValue()) : null;
                handled = true;
                break;
            case "reason":
                BnetIgnoreDetailResponse_result.reason = parser.getCurrentToken() != JsonToken.VALUE_NULL ? org.unbescape.html.HtmlEscape.unescapeHtml(parser.getText()) : null;
                handled = true;
                break;
        }
        return handled;
    }

    static public String serializeToJson(BnetIgnoreDetailResponse obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(generator, obj, true);
        generator.close();
        return writer.toString();
    }

    /**
     * Passing false for writeStartAndEnd writes only the fields, so a subclass can add them to an
     * object it has already opened.
     */
    static public void serializeToJson(JsonGenerator generator, BnetIgnoreDetailResponse obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.displayName != null) {
            generator.writeFieldName("displayName");
            generator.writeString(obj.displayName);
        }
        if (obj.dateCreated != null) {
            generator.writeFieldName("dateCreated");
            generator.writeString(obj.dateCreated.toString());
        }
        if (obj.dateExpires != null) {
            generator.writeFieldName("dateExpires");
            generator.writeString(obj.dateExpires.toString());
        }
        if (obj.dateModified != null) {
            generator.writeFieldName("dateModified");
            generator.writeString(obj.dateModified.toString());
        }
        if (obj.comment != null) {
            generator.writeFieldName("comment");
            generator.writeString(obj.comment);
        }
        if (obj.flags != null) {
            generator.writeFieldName("flags");
            generator.writeNumber(obj.flags.intValue());
        }
        if (obj.reason != null) {
            generator.writeFieldName("reason");
            generator.writeString(obj.reason);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    /**
     * On IOException this logs a warning and returns null instead of throwing.
     */
    @Override
    public String toString() {
        //write this object out as a JSON string
        String string;
        try {
            string = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetIgnoreDetailResponse", "Failed to serialize ");
            string = null;
        }
        return string;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Parse errors are printed and become a null result, so callers must check for null.
     */
    public static class Deserializer implements ClassDeserializer<BnetIgnoreDetailResponse> {
        @Override
        public BnetIgnoreDetailResponse deserializer(JsonParser parser) {
            BnetIgnoreDetailResponse ret_val = null;
            try {
                ret_val = parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return ret_val;
        }

    }
}
