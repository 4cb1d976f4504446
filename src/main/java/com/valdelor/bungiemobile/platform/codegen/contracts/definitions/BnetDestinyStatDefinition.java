/*
 * Holds one stat definition, with its hash, name, description, icon and identifier plus the
 * inherited hash, and converts it to and from JSON with Jackson's streaming API. parseFromJson
 * walks the object's keys and routes each value through processSingleField, and the Deserializer
 * turns exceptions into a null result. serializeToJson writes the non-null fields back out, and
 * toString delegates to it. Parsing must begin with the parser on the object's START_OBJECT token.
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

public class BnetDestinyStatDefinition extends BnetDestinyDefinition {
    public Long statHash;
    public String statName;
    public String statDescription;
    public String icon;
    public String statIdentifier;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyStatDefinition> {
        @Override
        public BnetDestinyStatDefinition deserializer(JsonParser jp) {
            BnetDestinyStatDefinition parsed = null;
            try {
                parsed = BnetDestinyStatDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return parsed;
        }
    }

    @SuppressWarnings("deprecation")
    public static BnetDestinyStatDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyStatDefinition parsed = null;

        parsed = new BnetDestinyStatDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(parsed, fieldName, jp);
            // Skips the nested value of an unknown key so the next nextToken lands on the
            // following key; after a scalar it does nothing.
            jp.skipChildren();
        }
        return parsed;
    }

    /**
     * Returns false for keys it does not know, but parseFromJson does not use that result.
     */
    public static boolean processSingleField(BnetDestinyStatDefinition parsed, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "statHash": {
                // Accepts number tokens only. A quoted "123" makes getLongValue throw, and the
                // whole parse fails.
                parsed.statHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            case "statName": {
                // Unescaped here but written raw by serializeToJson. "&amp;lt;" reads as "&lt;",
                // and after one more round trip it becomes "<".
                parsed.statName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            // getText also turns a numeric value into its digits, so 10 is stored as "10".
            case "statDescription": {
                parsed.statDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "icon": {
                parsed.icon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            case "statIdentifier": {
                parsed.statIdentifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            }
            // hash lives in BnetDestinyDefinition and is read here alongside the stat's own keys.
            case "hash": {
                parsed.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                handled = true;
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyStatDefinition object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        // Closing flushes the generator into sw before the text is read.
        jg.close();
        return sw.toString();
    }

    /**
     * Emits only non-null fields and ends with hash. With writeStartAndEnd false, the fields go
     * into an object the caller opens and closes.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyStatDefinition object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        if (object.statHash != null) {
            jg.writeFieldName("statHash");
            jg.writeNumber(object.statHash);
        }
        if (object.statName != null) {
            jg.writeFieldName("statName");
            jg.writeString(object.statName);
        }
        if (object.statDescription != null) {
            jg.writeFieldName("statDescription");
            jg.writeString(object.statDescription);
        }
        if (object.icon != null) {
            jg.writeFieldName("icon");
            jg.writeString(object.icon);
        }
        if (object.statIdentifier != null) {
            jg.writeFieldName("statIdentifier");
            jg.writeString(object.statIdentifier);
        }
        if (object.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(object.hash);
        }
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // May return null, because a failed serialization is logged and swallowed.
        String toRet = null;
        try {
            toRet = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyStatDefinition", "Failed to serialize ");
        }
        return toRet;
    }

}
