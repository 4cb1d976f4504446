/*
 * Holds one tag metadata item and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson(String) positions a new parser on the first token and delegates to
 * parseFromJson(JsonParser). That method reads one object field by field through
 * processSingleField and skips whatever it does not use. BnetTagMetadataDefinition calls the
 * JsonParser overloads to read and write its "items" array. serializeToJson writes only the
 * non-null fields, and toString and Deserializer turn failures into null.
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

/**
 * Each field is null when its key is absent or JSON null. The exception is groups, which becomes a
 * list whenever the key is present.
 */
public class BnetTagMetadataItem extends BnetDataModel {
    /** A static reference to the deserializer class, useful when making web requests */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public String description;
    public String tagText;
    /**
     * Parsed lists hold no null entries; a key with a non-array value gives an empty list.
     */
    public List<String> groups;
    public Boolean isDefault;
    public String name;


    /**
     * Parse a string and return an instance
     */
    public static BnetTagMetadataItem parseFromJson(String jsonString) {
        BnetTagMetadataItem result = null;

        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);

            // Without this step the parser has no current token, and the JsonParser overload would
            // return null.
            jp.nextToken();

            result = parseFromJson(jp);
        } catch (JSONException | IOException e) {
            result = null;
        }

        return result;
    }

    /**
     * Parse an instance using an existing Jackson JsonParser
     */
    public static BnetTagMetadataItem parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetTagMetadataItem object = new BnetTagMetadataItem();

        // Returning null here is what lets BnetTagMetadataDefinition drop non-object array
        // elements. skipChildren first moves past any nested array or object value.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(object, fieldName, jp);

            // Skips nested values of unhandled keys so the loop stays aligned on field names.
            // After "groups" the parser is already on END_ARRAY, and the call does nothing.
            jp.skipChildren();
        }

        return object;
    }

    /**
     * Returns whether the key was recognised. Unknown keys are left to the caller, which skips
     * their values.
     */
    public static boolean processSingleField(BnetTagMetadataItem object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean isParsed = false;


        if("description".equals(fieldName)){
            isParsed = true;
            // Text is HTML-unescaped on read, e.g. "&lt;b&gt;" becomes "<b>". It is written back
            // unescaped, so entities are not restored on serialization. With duplicate keys the
            // later value wins.
            object.description = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        else if("tagText".equals(fieldName)){
            isParsed = true;
            object.tagText = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        else if("groups".equals(fieldName)){
            isParsed = true;
            // A fresh list on each match means a repeated "groups" key replaces the earlier one
            // instead of merging with it.
            List<String> newList = new ArrayList<>();
            if(jp.getCurrentToken() == JsonToken.START_ARRAY)
            {
                while(jp.nextToken() != JsonToken.END_ARRAY)
                {
                    // getText also accepts non-string scalars, so an element 5 becomes "5" and
                    // true becomes "true". Null elements are dropped.
                    String item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                    if( item != null ) newList.add( item );
                }
            }
            object.groups = newList;
        }

        else if("isDefault".equals(fieldName)){
            isParsed = true;
            // Only true or false tokens are accepted here; other types make getBooleanValue throw
            // and abort the parse.
            object.isDefault = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        }

        else if("name".equals(fieldName)){
            isParsed = true;
            object.name = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        }



        return isParsed;
    }

    /**
     * Serialize and return a string representing the input object
     */
    public static String serializeToJson(BnetTagMetadataItem bnetTagMetadataItem) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(g, bnetTagMetadataItem, true);
        // Closing flushes the generator into the StringWriter so that toString sees the complete
        // JSON.
        g.close();
        return writer.toString();
    }

    /**
     * Serialize the input bnetTagMetadataItem using an existing JsonGenerator object
     */
    public static void serializeToJson(JsonGenerator g, BnetTagMetadataItem bnetTagMetadataItem, boolean outputStartEnd) throws IOException {

        // Passing false lets a caller emit these fields inside an object it has already started.
        if(outputStartEnd){
            g.writeStartObject();
        }

        if(bnetTagMetadataItem.description!=null)
        {
            g.writeFieldName("description");
            g.writeString(bnetTagMetadataItem.description);
        }

        if(bnetTagMetadataItem.tagText!=null)
        {
            g.writeFieldName("tagText");
            g.writeString(bnetTagMetadataItem.tagText);
        }

        if(bnetTagMetadataItem.groups!=null)
        {
            g.writeFieldName("groups");
            g.writeStartArray();
            // writeString with a null entry writes JSON null, which parsing then drops, so such
            // entries do not survive a round trip.
            for(String child : bnetTagMetadataItem.groups)
                g.writeString(child);
            g.writeEndArray();
        }

        if(bnetTagMetadataItem.isDefault!=null)
        {
            g.writeFieldName("isDefault");
            g.writeBoolean(bnetTagMetadataItem.isDefault);
        }

        if(bnetTagMetadataItem.name!=null)
        {
            g.writeFieldName("name");
            g.writeString(bnetTagMetadataItem.name);
        }

        if(outputStartEnd){
            g.writeEndObject();
        }
    }

    /**
     * Returns this object serialized as a json string
     */
    @Override
    public String toString() {
        // A failed serialization is logged and returns null rather than throwing.
        String serialized = null;
        try {
            serialized = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetTagMetadataItem", "Failed to serialize ");
        }

        return serialized;
    }










    /** An implementation of ClassDeserializer that deserializes using the parseFromJson() function */
    public static class Deserializer implements ClassDeserializer<BnetTagMetadataItem> {
        @Override
        public BnetTagMetadataItem deserializer(JsonParser jp) {
            BnetTagMetadataItem result = null;
            // Parse errors are printed, not rethrown; null then stands for both bad JSON and a
            // non-object value.
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
