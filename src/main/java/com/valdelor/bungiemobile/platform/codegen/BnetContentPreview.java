/*
 * Maps a content-preview JSON object to six public fields and back. Parsing starts from a String
 * or a positioned parser, loops over the object's fields and routes each through
 * processSingleField, which decodes HTML entities in every string field. Serialization writes the
 * non-null fields back in declaration order. The Deserializer wraps the parser path for
 * ClassDeserializer users and turns exceptions into null.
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

public class BnetContentPreview extends BnetDataModel {

    public String name;

    public String path;

    public Boolean itemInSet;

    public String setTag;

    /**
     * Integer wrappers, so a missing or JSON-null value stays null instead of 0.
     */
    public Integer setNesting;

    public Integer useSetId;

    /**
     * Gives null for a non-object value and for any IOException or JSONException, which are
     * swallowed.
     */
    public static BnetContentPreview parseFromJson(String s)
    {
        BnetContentPreview ret_val = null;
        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(s);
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

    /**
     * The parser must sit on START_OBJECT; otherwise the value is skipped and null comes back.
     */
    public static BnetContentPreview parseFromJson(JsonParser jp)  throws IOException, JSONException
    {
        BnetContentPreview instance = new BnetContentPreview();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldname, jp);
                // Skips the body of an unknown nested object or array, so the loop resumes at the
                // next field name.
                jp.skipChildren();
            }
        }

        return instance;
    }

    public static boolean processSingleField(BnetContentPreview instance, String fieldname, JsonParser jp) throws IOException, JSONException
    {
        if ("name".equals(fieldname)) {
            // Strings are stored decoded and written back decoded, so "&lt;b&gt;" is stored as
            // "<b>" and serialised as "<b>".
            instance.name = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;
        }
        if ("path".equals(fieldname)) {
            instance.path = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;
        }
        if ("itemInSet".equals(fieldname)) {
            // A non-boolean token such as 1 makes getBooleanValue throw, which ends the parse.
            instance.itemInSet = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
            return true;
        }
        if ("setTag".equals(fieldname)) {
            instance.setTag = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            return true;
        }
        if ("setNesting".equals(fieldname)) {
            // getIntValue throws for a string token or for a number outside int range, such as
            // 3000000000.
            instance.setNesting = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
            return true;
        }
        if ("useSetId".equals(fieldname)) {
            instance.useSetId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
            return true;
        }
        return false;
    }

    public static String serializeToJson(BnetContentPreview instance) throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, instance, true);
        // Closing flushes the generator; reading the writer before that could give partial text.
        jgen.close();
        return sw.toString();
    }
    /**
     * Output order is fixed as name, path, itemInSet, setTag, setNesting, useSetId, whatever order
     * the input had. Passing false for outputStartAndEnd omits the braces, so the fields can join
     * an enclosing object.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetContentPreview instance, boolean outputStartAndEnd) throws IOException
    {
        if (outputStartAndEnd) {
            jgen.writeStartObject();
        }

        if (instance.name != null)
        {
            jgen.writeFieldName("name");
            jgen.writeString(instance.name);
        }

        if (instance.path != null)
        {
            jgen.writeFieldName("path");
            jgen.writeString(instance.path);
        }

        if (instance.itemInSet != null)
        {
            jgen.writeFieldName("itemInSet");
            jgen.writeBoolean(instance.itemInSet);
        }

        if (instance.setTag != null)
        {
            jgen.writeFieldName("setTag");
            jgen.writeString(instance.setTag);
        }

        if (instance.setNesting != null)
        {
            jgen.writeFieldName("setNesting");
            // The Integer is unboxed to int, so the number is written without quotes.
            jgen.writeNumber(instance.setNesting);
        }

        if (instance.useSetId != null)
        {
            jgen.writeFieldName("useSetId");
            jgen.writeNumber(instance.useSetId);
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
            Log.w("BnetContentPreview", "Failed to serialize ");
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetContentPreview> {
        @Override
        public BnetContentPreview deserializer(JsonParser jp) {
            BnetContentPreview ret_val = null;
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
