/*
 * Maps a content-type default-value JSON object with three string fields to public fields and
 * back. The String entry point positions a new parser and calls the parser-based method, which
 * iterates the object's fields through processSingleField and decodes HTML entities in each value.
 * serializeToJson writes the non-null fields back as JSON strings in a fixed order. The
 * Deserializer offers the parser path through ClassDeserializer.
 */
package com.valdelor.bungiemobile.platform.codegen;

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

public class BnetContentTypeDefaultValue extends BnetDataModel {

    /**
     * All three fields are null until their key is read with a non-null value.
     */
    public String whenClause;

    public String whenValue;

    public String defaultValue;

    /**
     * Returns null when the input is not an object or when the parser or field parsing throws.
     */
    public static BnetContentTypeDefaultValue parseFromJson(String s)
    {
        BnetContentTypeDefaultValue ret_val = null;
        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(s);
            // A new parser has no current token, and the parser-based method needs it on
            // START_OBJECT.
            jp.nextToken(); // Start at the first token
            ret_val = parseFromJson(jp);
        }
        catch (JSONException jsonException)
        {
        }
        catch(IOException ee)
        {
        }
        return ret_val;
    }

    public static BnetContentTypeDefaultValue parseFromJson(JsonParser jp)  throws IOException, JSONException
    {
        BnetContentTypeDefaultValue instance = new BnetContentTypeDefaultValue();

        // For an array or scalar top-level value, skipChildren consumes it and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldname, jp);
                // Needed only for unknown keys whose value is an object or array; it moves to the
                // matching end so the next field name is read correctly.
                jp.skipChildren();
            }
        }

        return instance;
    }

    public static boolean processSingleField(BnetContentTypeDefaultValue instance, String fieldname, JsonParser jp) throws IOException, JSONException
    {
        if ("whenClause".equals(fieldname)) {
            // HTML entities are decoded, so "x &gt; 1" is stored as "x > 1". A JSON number is kept
            // as its text.
            instance.whenClause = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;
        }
        if ("whenValue".equals(fieldname)) {
            // A boolean value is kept as its text too, so true is stored as "true".
            instance.whenValue = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;
        }
        if ("defaultValue".equals(fieldname)) {
            instance.defaultValue = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;
        }
        // False tells the caller the key was not one of the three known names.
        return false;
    }

    public static String serializeToJson(BnetContentTypeDefaultValue instance) throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return sw.toString();
    }
    /**
     * Each non-null value is written as a JSON string under its own key, in the order whenClause,
     * whenValue, defaultValue. With outputStartAndEnd false no braces are written.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetContentTypeDefaultValue instance, boolean outputStartAndEnd) throws IOException
    {
        if (outputStartAndEnd) {
            jgen.writeStartObject();
        }

        if (instance.whenClause != null)
        {
            jgen.writeFieldName("whenClause");
            jgen.writeString(instance.whenClause);
        }

        if (instance.whenValue != null)
        {
            jgen.writeFieldName("whenValue");
            jgen.writeString(instance.whenValue);
        }

        if (instance.defaultValue != null)
        {
            jgen.writeFieldName("defaultValue");
            jgen.writeString(instance.defaultValue);
        }

        if (outputStartAndEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null with a logged warning if writing fails.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentTypeDefaultValue", "Failed to serialize ");
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetContentTypeDefaultValue> {
        @Override
        public BnetContentTypeDefaultValue deserializer(JsonParser jp) {
            BnetContentTypeDefaultValue ret_val = null;
            try {
                ret_val = parseFromJson(jp);
            } catch (IOException ee) {
                ee.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
            return ret_val;
        }
    }

}
