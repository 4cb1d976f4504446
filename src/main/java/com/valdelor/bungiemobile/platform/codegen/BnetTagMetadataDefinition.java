/*
 * Holds one tag metadata definition and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson(String) opens a parser, moves it to the first token and hands over to
 * parseFromJson(JsonParser). That method walks the object's fields and passes each one to
 * processSingleField, which sends every element of "items" to BnetTagMetadataItem.parseFromJson.
 * serializeToJson writes only the non-null fields and nests each item through
 * BnetTagMetadataItem.serializeToJson. toString and Deserializer wrap these methods and turn any
 * failure into null.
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
 * Every field is null when its key is missing or holds JSON null, except items, which parsing sets
 * to a list whenever the key is present.
 */
public class BnetTagMetadataDefinition extends BnetDataModel {
    /** A static reference to the deserializer class, useful when making web requests */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public String description;
    public Integer order;
    /**
     * After parsing this list never holds null entries; when the "items" key is absent the field
     * stays null.
     */
    public List<BnetTagMetadataItem> items;
    public String datatype;
    public String name;
    public Boolean isRequired;


    /**
     * Parse a string and return an instance
     */
    public static BnetTagMetadataDefinition parseFromJson(String jsonString) {
        BnetTagMetadataDefinition result = null;

        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);

            // The JsonParser overload requires the parser to sit on START_OBJECT. Without this
            // step the current token is still null and the result would be null.
            jp.nextToken();

            // Input that is not an object, such as "[]", yields null here. Malformed JSON also
            // yields null, through the IOException catch.
            result = parseFromJson(jp);
        } catch (JSONException | IOException e) {
            result = null;
        }

        return result;
    }

    /**
     * Parse an instance using an existing Jackson JsonParser
     */
    public static BnetTagMetadataDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetTagMetadataDefinition object = new BnetTagMetadataDefinition();

        // On anything but START_OBJECT, skipChildren moves past a whole array or object value (it
        // does nothing for a scalar), so an enclosing array loop can continue at the next element.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that
        // matches the opening brace.
        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            // The return value is ignored, so unknown field names are skipped without error.
            processSingleField(object, fieldName, jp);

            // For an unknown object or array value this jumps to its closing token, so the next
            // nextToken reads the next field name. After a parsed "items" array the parser already
            // sits on END_ARRAY, and the call does nothing.
            jp.skipChildren();
        }

        return object;
    }

    /**
     * Returns true when fieldName matches one of the six keys, compared case-sensitively.
     * Otherwise it returns false and leaves the parser on the value for the caller to skip.
     */
    public static boolean processSingleField(BnetTagMetadataDefinition object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean isParsed = false;


        // Text fields are HTML-unescaped on read, e.g. "a &amp; b" becomes "a & b". Serialization
        // writes the unescaped text, so a round trip does not restore entities. With duplicate
        // keys the later value wins.
        if("description".equals(fieldName)){
            isParsed = true;
            object.description = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        else if("order".equals(fieldName)){
            isParsed = true;
            // getIntValue throws an IOException for a non-numeric token, such as the string "5",
            // or for a number beyond int range. That failure aborts the whole parse.
            object.order = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        }

        else if("items".equals(fieldName)){
            isParsed = true;
            // A new list is built on every match, so a repeated "items" key replaces the earlier
            // list. A non-array value such as null leaves it empty rather than null.
            List<BnetTagMetadataItem> newList = new ArrayList<>();
            if(jp.getCurrentToken() == JsonToken.START_ARRAY)
            {
                while(jp.nextToken() != JsonToken.END_ARRAY)
                {
                    // Non-object elements make parseFromJson return null and are dropped, as are
                    // null elements; [{...}, 3, null] yields a one-item list.
                    BnetTagMetadataItem item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetTagMetadataItem.parseFromJson(jp);
                    if( item != null ) newList.add( item );
                }
            }
            object.items = newList;
        }

        else if("datatype".equals(fieldName)){
            isParsed = true;
            object.datatype = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        else if("name".equals(fieldName)){
            isParsed = true;
            object.name = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        }

        else if("isRequired".equals(fieldName)){
            isParsed = true;
            // Only the true and false tokens are accepted; any other value type makes
            // getBooleanValue throw.
            object.isRequired = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        }



        return isParsed;
    }

    /**
     * Serialize and return a string representing the input object
     */
    public static String serializeToJson(BnetTagMetadataDefinition bnetTagMetadataDefinition) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(g, bnetTagMetadataDefinition, true);
        // Closing the generator flushes its buffer into the writer; reading the writer before this
        // could return empty or partial JSON.
        g.close();
        return writer.toString();
    }

    /**
     * Serialize the input bnetTagMetadataDefinition using an existing JsonGenerator object
     */
    public static void serializeToJson(JsonGenerator g, BnetTagMetadataDefinition bnetTagMetadataDefinition, boolean outputStartEnd) throws IOException {

        // With false, the fields are written into an object the caller has already opened and will
        // close.
        if(outputStartEnd){
            g.writeStartObject();
        }

        // Null fields are left out entirely, not written as JSON null.
        if(bnetTagMetadataDefinition.description!=null)
        {
            g.writeFieldName("description");
            g.writeString(bnetTagMetadataDefinition.description);
        }

        if(bnetTagMetadataDefinition.order!=null)
        {
            g.writeFieldName("order");
            g.writeNumber(bnetTagMetadataDefinition.order);
        }

        if(bnetTagMetadataDefinition.items!=null)
        {
            g.writeFieldName("items");
            g.writeStartArray();
            // Each entry must be non-null, because the item serializer reads its fields. Lists
            // filled by parsing meet this rule.
            for(BnetTagMetadataItem child : bnetTagMetadataDefinition.items)
                BnetTagMetadataItem.serializeToJson(g, child, true);
            g.writeEndArray();
        }

        if(bnetTagMetadataDefinition.datatype!=null)
        {
            g.writeFieldName("datatype");
            g.writeString(bnetTagMetadataDefinition.datatype);
        }

        if(bnetTagMetadataDefinition.name!=null)
        {
            g.writeFieldName("name");
            g.writeString(bnetTagMetadataDefinition.name);
        }

        if(bnetTagMetadataDefinition.isRequired!=null)
        {
            g.writeFieldName("isRequired");
            g.writeBoolean(bnetTagMetadataDefinition.isRequired);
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
        // Returns null after logging a warning if serialization throws.
        String serialized = null;
        try {
            serialized = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetTagMetadataDefinition", "Failed to serialize ");
        }

        return serialized;
    }










    /** An implementation of ClassDeserializer that deserializes using the parseFromJson() function */
    public static class Deserializer implements ClassDeserializer<BnetTagMetadataDefinition> {
        @Override
        public BnetTagMetadataDefinition deserializer(JsonParser jp) {
            BnetTagMetadataDefinition result = null;
            // Both a non-object value and a parse error give null; errors are only printed, never
            // rethrown.
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}
