/*
 * Converts a faction definition between JSON and an object holding hashes, a name, a description
 * and an icon path. parseFromJson loops over the object's keys and delegates each value to
 * processSingleField. serializeToJson emits the non-null fields in declaration order, with or
 * without its own braces. Text is HTML-unescaped when read and written back unchanged. toString
 * and the Deserializer reuse the two paths and report failure by returning null.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyFactionDefinition extends BnetDestinyDefinition {
    public static final BnetDestinyFactionDefinition.Deserializer DESERIALIZER = new BnetDestinyFactionDefinition.Deserializer();
    /**
     * A boxed Long, so a missing key stays null and can be told apart from zero.
     */
    public Long factionHash;
    public String factionName;
    public String factionDescription;
    public String factionIcon;
    public Long progressionHash;

    // static deserialization function
    public static BnetDestinyFactionDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyFactionDefinition instance = new BnetDestinyFactionDefinition();

        // Input that is not an object, such as a JSON null or a string sitting where an object was
        // expected, returns null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            // Iterate through object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                BnetDestinyFactionDefinition.processSingleField(instance, fieldName, jp);
                // Without this, the inner tokens of an unknown key's object or array value would
                // be read as field names on the next pass.
                jp.skipChildren();
            }
        }

        return instance;
    }

    /**
     * The parser must be on the value token. Each case reads only that token, so skipping nested
     * structures is left to the caller.
     */
    public static boolean processSingleField(BnetDestinyFactionDefinition instance, String jsonField, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (jsonField) {
            case "factionHash": {
                // Any integer that fits in a long is kept as is, so 4294967295 stays positive.
                instance.factionHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            }
            case "factionName": {
                // "&lt;b&gt;" is stored as "<b>" and serialized in that unescaped form, so
                // re-parsing does not restore the entities.
                instance.factionName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            }
            case "factionDescription": {
                instance.factionDescription = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            }
            case "factionIcon": {
                // The icon path goes through the same unescaping as the display text.
                instance.factionIcon = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            }
            case "progressionHash": {
                instance.progressionHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            }
            case "hash": {
                instance.hash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            }
            default: {
                parsed = false;
            }
        }

        return parsed;
    }

    // static serialization function
    public static String serializeToJson(BnetDestinyFactionDefinition obj) throws IOException {
        StringWriter writer = new StringWriter();
        // Each call gets its own generator over its own StringWriter, so concurrent calls share no
        // output buffer.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyFactionDefinition.serializeToJson(jg, obj, true);
        jg.close();
        return writer.toString();
    }

    /**
     * Example: an object with only factionName "A & B" and hash 7 produces {"factionName":"A &
     * B","hash":7}, because hash is always written last.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyFactionDefinition obj, boolean writeStartEnd) throws IOException {
        if(writeStartEnd)
            jg.writeStartObject();

        if (obj.factionHash != null) {
            jg.writeFieldName("factionHash");
            jg.writeNumber(obj.factionHash);
        }

        if (obj.factionName != null) {
            jg.writeFieldName("factionName");
            jg.writeString(obj.factionName);
        }

        if (obj.factionDescription != null) {
            jg.writeFieldName("factionDescription");
            jg.writeString(obj.factionDescription);
        }

        if (obj.factionIcon != null) {
            jg.writeFieldName("factionIcon");
            jg.writeString(obj.factionIcon);
        }

        if (obj.progressionHash != null) {
            jg.writeFieldName("progressionHash");
            jg.writeNumber(obj.progressionHash);
        }

        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash);
        }

        if(writeStartEnd)
            jg.writeEndObject();
    }

    @Override
    public String toString() {
        String json = null;
        try {
            json = BnetDestinyFactionDefinition.serializeToJson(this);
        }
        catch(IOException ex) {
            // The warning names the class but not the exception, and the method then returns null.
            Log.w("BnetDestinyFactionDefinition", "Failed to serialize ");
        }
        return json;
    }

    // deserializer class
    public static class Deserializer implements ClassDeserializer<BnetDestinyFactionDefinition> {
        @Override
        public BnetDestinyFactionDefinition deserializer(JsonParser jp) {
            BnetDestinyFactionDefinition retVal;
            try {
                // A JSONException or IOException from parsing is printed and swallowed here, so
                // callers receive null.
                retVal = BnetDestinyFactionDefinition.parseFromJson(jp);
            }
            catch (IOException | JSONException ex) {
                ex.printStackTrace();
                retVal = null;
            }
            return retVal;
        }
    }
}
