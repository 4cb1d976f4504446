/*
 * Reads and writes an unlock-flag definition with Jackson's streaming API: flagHash, displayName,
 * displayDescription and the inherited hash. parseFromJson drives the key loop and
 * processSingleField sets one field per known key. serializeToJson writes the non-null fields in a
 * fixed order, and toString reuses it.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Boxed fields let null stand for a missing key or a JSON null; both are omitted on output.
 */
public class BnetDestinyUnlockFlagDefinition extends BnetDestinyDefinition {
     public java.lang.Long flagHash;
     public java.lang.String displayName;
     public java.lang.String displayDescription;


    /**
     * Returns null for a non-object value, or after printing the stack trace of an IOException or
     * JSONException, so a failed parse and a non-object input look alike.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyUnlockFlagDefinition> {
        @Override
        public BnetDestinyUnlockFlagDefinition deserializer(JsonParser jp)  {
            BnetDestinyUnlockFlagDefinition ret=null;
            try {
                ret = BnetDestinyUnlockFlagDefinition.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }
    public static final BnetDestinyUnlockFlagDefinition.Deserializer DESERIALIZER = new BnetDestinyUnlockFlagDefinition.Deserializer();

    /**
     * The caller must leave the parser on the value's first token. A scalar, array or other
     * non-object gives null, after skipChildren has moved past any array contents.
     */
    public static BnetDestinyUnlockFlagDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyUnlockFlagDefinition container = new BnetDestinyUnlockFlagDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            container = null;
        } else {
            // Each pass reads a key, steps onto its value and lets processSingleField copy it. A
            // repeated key keeps the last value.
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                BnetDestinyUnlockFlagDefinition.processSingleField(container, fieldName, jp);
                // Discards the body of an object or array value under an unknown key so the next
                // nextToken lands on the next key; for scalars it does nothing.
                jp.skipChildren();
            }
        }
        return container;
    }

    /**
     * Returns true when the key matched and the value was read. Otherwise it returns false and
     * leaves the parser where it is; parseFromJson ignores the result.
     */
    public static boolean processSingleField(BnetDestinyUnlockFlagDefinition container, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "flagHash": 
                {
                    // getLongValue throws on a non-numeric token such as the string "42", which
                    // fails the whole parse.
                    container.flagHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                } return true;
            case "displayName": 
                {
                    // HTML entities are unescaped on read, so "A &amp; B" becomes "A & B", but
                    // they are not escaped again on write.
                    container.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "displayDescription": 
                {
                    container.displayDescription = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                } return true;
            case "hash": 
                {
                    // hash is declared in a superclass; it is read here along with the flag's own
                    // fields.
                    container.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                } return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyUnlockFlagDefinition object) throws IOException {
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyUnlockFlagDefinition.serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * With writeStartEnd false only the entries are written, for a caller that has already opened
     * the enclosing object.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyUnlockFlagDefinition container, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jgen.writeStartObject();
        }
        if (container.flagHash != null) {
            jgen.writeFieldName("flagHash");
            jgen.writeNumber(container.flagHash);
        }
        if (container.displayName != null) {
            jgen.writeFieldName("displayName");
            jgen.writeString(container.displayName);
        }
        if (container.displayDescription != null) {
            jgen.writeFieldName("displayDescription");
            jgen.writeString(container.displayDescription);
        }
        if (container.hash != null) {
            jgen.writeFieldName("hash");
            jgen.writeNumber(container.hash);
        }
        if (writeStartEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns compact JSON, or null after logging a warning when serialization fails.
     */
    @Override
    public String toString() {
        String ret = null;
        try {
            ret = BnetDestinyUnlockFlagDefinition.serializeToJson(this);
        } catch (IOException ignored) {
            Log.w("BnetDestinyUnlockFlagDefinition", "Failed to serialize ");
        }
        return ret;
    }
}
