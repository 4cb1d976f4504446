/*
 * Holds a list of theme definitions and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson walks the object's members, and processSingleField builds the list for the
 * themeCollection key by calling BnetDestinyGrimoireThemeDefinition.parseFromJson on each element.
 * serializeToJson writes the list back through that class's generator-based serializer, and keys
 * other than themeCollection are skipped on read.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinyGrimoireDefinition extends BnetDataModel {

    /**
     * Null only when the key is absent. A JSON null, an object or any other non-array value
     * produces an empty list.
     */
    public List<BnetDestinyGrimoireThemeDefinition> themeCollection;

    public static boolean processSingleField(BnetDestinyGrimoireDefinition o, String fieldName, JsonParser jp) throws IOException, JSONException{
        boolean handled = false;
        switch(fieldName) {
            case "themeCollection":
                handled = true;
                {
                    ArrayList<BnetDestinyGrimoireThemeDefinition> o_out = new ArrayList<>();
                    if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
                    } else {
                        // Null elements, and elements whose parser returns null, are dropped, so
                        // [{...},null,{...}] gives a two-element list.
                        while(jp.nextToken() != JsonToken.END_ARRAY){
                            BnetDestinyGrimoireThemeDefinition tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireThemeDefinition.parseFromJson(jp);
                            if (tmp != null) {
                                o_out.add(tmp);
                            }
                        }
                    }
                    o.themeCollection = o_out;
                }
                break;
        }
        return handled;
    }

    public static BnetDestinyGrimoireDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGrimoireDefinition o = new BnetDestinyGrimoireDefinition();
        // Any non-object value returns null, and skipChildren moves past an array so that the
        // parser stays in step for the caller.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT){
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(o, fieldName, jp);
                // Skips values left unread, such as objects or arrays under unknown keys, so the
                // next token is a key or the closing brace.
                jp.skipChildren();
            }
            return o;
        }

    }

    public static String serializeToJson(BnetDestinyGrimoireDefinition o) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, o, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes nothing for a null list and [] for an empty one. With writeStartObject false, the
     * member is written into an object the caller has already opened.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyGrimoireDefinition o, boolean writeStartObject) throws IOException {
        if (writeStartObject == true) {jgen.writeStartObject();}
        {
            if (o.themeCollection != null) {
                jgen.writeFieldName("themeCollection");
                jgen.writeStartArray();
                for(BnetDestinyGrimoireThemeDefinition i : o.themeCollection){
                    BnetDestinyGrimoireThemeDefinition.serializeToJson(jgen, i, true);
                }
                jgen.writeEndArray();
            }
        }
        if (writeStartObject == true) {jgen.writeEndObject();}
    }

    /**
     * Converts parse failures into a printed stack trace and a null result, the same result a
     * non-object value gives.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireDefinition>{
        @Override
        public BnetDestinyGrimoireDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyGrimoireDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Returns null, after logging a warning, if serialization throws.
     */
    @Override
    public String toString() {
        String retVal = null;
        try {
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireDefinition", "Failed to serialize ");
        }
        return retVal;
    }
}
