/*
 * Reads and writes a scripted skull definition as JSON, field by field, through Jackson's
 * streaming API. parseFromJson loops over one object's fields and lets processSingleField assign
 * each known name. serializeToJson emits the same names for whichever fields are non-null, with
 * the inherited hash last. toString and the DESERIALIZER wrap these two directions and turn
 * failures into a null result.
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

public class BnetDestinyScriptedSkullDefinition extends BnetDestinyDefinition {
    /**
     * Each field stays null unless the JSON carried a non-null value for it, and null fields are
     * left out of the output.
     */
    public Long skullHash;
    public String identifier;
    public String skullName;
    public String description;
    public String iconPath;

    /**
     * A non-object token at the current position, such as an array, is skipped whole and yields
     * null instead of an instance.
     */
    public static BnetDestinyScriptedSkullDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyScriptedSkullDefinition instance = new BnetDestinyScriptedSkullDefinition();
         if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
         }
         // The loop ends on this object's END_OBJECT; nested values never reach it, because they
         // are consumed or skipped inside the body.
         while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldname, jp);
            // Skips a nested object or array under a field processSingleField did not read, so an
            // unknown field such as {"extra":{"a":1}} is passed over whole.
            jp.skipChildren();
         }
         return instance;
    }

    /**
     * identifier, skullName, description and iconPath are HTML-unescaped when read, so "&lt;b&gt;"
     * becomes "<b>", and serialization writes them back without re-escaping. Unknown names return
     * false and are left to the caller's skip.
     */
    public static boolean processSingleField(BnetDestinyScriptedSkullDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "skullHash":
                instance.skullHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                return true;
            case "identifier":
                instance.identifier = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "skullName":
                instance.skullName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "description":
                instance.description = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "iconPath":
                instance.iconPath = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            // hash is inherited from BnetDestinyDefinition and is matched here like the skull's
            // own fields.
            case "hash":
                instance.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                return true;
            default:
            	return false;
        }
    }

    /**
     * Writes a complete wrapped object; gen.close() must come before toString so the buffered
     * output reaches the writer.
     */
    static public String serializeToJson(BnetDestinyScriptedSkullDefinition bnetDestinyScriptedSkullDefinition) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyScriptedSkullDefinition.serializeToJson(gen, bnetDestinyScriptedSkullDefinition, true);
        gen.close();
        return stringWriter.toString();
    }

    /**
     * Passing false for writeWrapperObject writes only the field entries, for a caller that
     * already has an object open.
     */
    static public void serializeToJson(JsonGenerator gen, BnetDestinyScriptedSkullDefinition bnetDestinyScriptedSkullDefinition, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) {
            gen.writeStartObject();
        }
        if (bnetDestinyScriptedSkullDefinition.skullHash != null) {
            gen.writeFieldName("skullHash");
            gen.writeNumber(bnetDestinyScriptedSkullDefinition.skullHash.longValue());
        }
        if (bnetDestinyScriptedSkullDefinition.identifier != null) {
            gen.writeFieldName("identifier");
            gen.writeString(bnetDestinyScriptedSkullDefinition.identifier);
        }
        if (bnetDestinyScriptedSkullDefinition.skullName != null) {
            gen.writeFieldName("skullName");
            gen.writeString(bnetDestinyScriptedSkullDefinition.skullName);
        }
        if (bnetDestinyScriptedSkullDefinition.description != null) {
            gen.writeFieldName("description");
            gen.writeString(bnetDestinyScriptedSkullDefinition.description);
        }
        if (bnetDestinyScriptedSkullDefinition.iconPath != null) {
            gen.writeFieldName("iconPath");
            gen.writeString(bnetDestinyScriptedSkullDefinition.iconPath);
        }
        if (bnetDestinyScriptedSkullDefinition.hash != null) {
            gen.writeFieldName("hash");
            gen.writeNumber(bnetDestinyScriptedSkullDefinition.hash.longValue());
        }
        if (writeWrapperObject) {
            gen.writeEndObject();
        }
    }

    /**
     * Yields the JSON text, or null after logging a warning when serialization throws.
     */
    @Override
    public String toString() {
        String jsonString = null;
        try {
            jsonString = BnetDestinyScriptedSkullDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyScriptedSkullDefinition", "Failed to serialize ");
        }
        return jsonString;
    }

    static public final Deserializer DESERIALIZER = new Deserializer();
    static public class Deserializer implements ClassDeserializer<BnetDestinyScriptedSkullDefinition> {
        /**
         * Never throws: a parse failure is printed and null comes back, the same result as a
         * non-object input.
         */
        public BnetDestinyScriptedSkullDefinition deserializer(JsonParser jp) {
            BnetDestinyScriptedSkullDefinition bnetDestinyScriptedSkullDefinition = null;
            try {
                bnetDestinyScriptedSkullDefinition = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return bnetDestinyScriptedSkullDefinition;
        }
    }
}
