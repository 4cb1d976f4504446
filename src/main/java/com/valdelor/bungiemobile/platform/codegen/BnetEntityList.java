/*
 * Holds a list of entity id strings and converts it to and from JSON. parseFromJson steps through
 * the object's fields, and processSingleField turns an entityIds array into a list of
 * HTML-unescaped strings. serializeToJson writes that list back as a JSON array, and toString and
 * the nested Deserializer wrap these two paths.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetEntityList extends BnetDataModel {
    public List<String> entityIds;

    public static BnetEntityList parseFromJson(String jsonString) {
        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Advances to the first token so the JsonParser overload starts on the value; any
            // failure gives null.
            jp.nextToken();
            return parseFromJson(jp);
        }
        catch (JSONException | IOException e)
        {
            // Something happened while reading our stream (probably the JSON was invalid)
        }

        return null;
    }

    public static BnetEntityList parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetEntityList newObject = new BnetEntityList();

        //check the first token - it should be a JSON object
        if (jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            // A value that is not an object is skipped and null is returned.
            jp.skipChildren();
            newObject = null;
        }
        else
        {
            // Iterate over the tokens in the JSON object
            while(jp.nextToken() != JsonToken.END_OBJECT) {

                // Each pass begins on a field name and then moves to its value, and the loop
                // leaves the parser on this object's END_OBJECT.
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                processSingleField(newObject, fieldName, jp);
                // skip whatever part of the value was not consumed
                jp.skipChildren();

            }
        }

        return newObject;
    }

    static public boolean processSingleField(BnetEntityList newObject, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        boolean processedField = true;

        // Once the key is present the field always becomes a non-null list: a value that is not an
        // array, such as a JSON null or a string, gives an empty list.
        if ("entityIds".equals(fieldName))
        {
            // List handling
            List<String> list = new ArrayList<String>();
            String required = null;

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read as text and unescaped, and only non-null strings are
                    // kept, so ["a", null, "x&amp;y"] becomes ["a", "x&y"].
                    required = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                        required = HtmlEscape.unescapeHtml(required);
                    if (required != null) {
                        list.add(required);
                    }
                }
            }

            // Each occurrence replaces any earlier list, so a repeated entityIds key keeps only
            // the last array.
            newObject.entityIds = list;

        }
        else {
            processedField = false;
        }

        return processedField;
    }

    public static String serializeToJson(BnetEntityList input) throws IOException
    {
        StringWriter w = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(w);

        serializeToJson(jg, input, true);

        // Closing flushes the generator into w so the whole JSON text is returned.
        jg.close();

        return w.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetEntityList value, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd)
            jg.writeStartObject();

        // A null list is omitted entirely, while an empty list is written as "entityIds":[].
        if (value.entityIds != null)
        {
            jg.writeFieldName("entityIds");
            jg.writeStartArray();
            // Strings are written as stored, already unescaped, so "x&y" goes out as "x&y" with
            // only JSON escaping applied.
            for (String listElement : value.entityIds) {
                jg.writeString(listElement);
            }
            jg.writeEndArray();
        }

        if (writeStartAndEnd)
            jg.writeEndObject();
    }

    @Override
    public String toString()
    {
        try {
            // Gives the JSON text, or null after logging a warning if serialization throws.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetEntityList", "Failed to serialize ");
        }

        return null;
    }

    static public class Deserializer implements ClassDeserializer<BnetEntityList> {
        public BnetEntityList deserializer(JsonParser jp) {
            try {
                // Printing the exception and returning null hides the cause from the caller.
                return parseFromJson(jp);
            }
            catch (IOException | JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }

    static public final Deserializer DESERIALIZER = new Deserializer();
}
