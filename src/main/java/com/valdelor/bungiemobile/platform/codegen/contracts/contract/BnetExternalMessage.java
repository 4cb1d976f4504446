/*
 * Holds a message tied to an external service, with a creation time and a string-to-string map of
 * extra data, and converts it to and from JSON with Jackson's streaming API. parseFromJson walks
 * one JSON object and hands each value token to processSingleField. serializeToJson writes the
 * non-null fields back, and toString and the Deserializer wrap those calls. The extendedData map
 * is read token by token inside processSingleField, which leaves the parser on the map's closing
 * brace.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetExternalMessage extends BnetDataModel {
    public DateTime dateCreated;
    public BnetExternalService service;
    public String message;
    public Map<String, String> extendedData;

    public static boolean processSingleField(BnetExternalMessage result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            // Reads a flat object of string values: each pass takes a field-name token as the key,
            // then moves to its value. The map is created before the token check, so a JSON null
            // or any non-object value yields an empty map rather than null, and that empty map is
            // later written as {}. Entries with a null value are dropped, and a repeated key keeps
            // its last value. For example, {"a":"x","b":null} gives a map holding only a → x.
            case "extendedData":
                Map<String, String> mapextendedData = new HashMap<>();
                String key = null;
                String val = null;

                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Keys are HTML-unescaped too, so a key "a&amp;b" is stored as "a&b".
                        key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());

                        jp.nextToken();
                        val = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());

                        if (!(key == null || val == null)) {
                            mapextendedData.put(key, val);
                        }
                    }
                }

                result.extendedData = mapextendedData;
                handled = true;
                break;
            case "message":
                result.message = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) null : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            case "service":
                // A numeric token goes through fromInt and any other token through fromString; on
                // write, only getValue's number is emitted.
                result.service = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (BnetExternalService) null : jp.getCurrentToken().isNumeric() ? BnetExternalService.fromInt(jp.getIntValue()) : BnetExternalService.fromString(jp.getText());
                handled = true;
                break;
            case "dateCreated":
                // Joda's DateTime constructor parses the text as an ISO-8601 timestamp and throws
                // IllegalArgumentException if it cannot. That exception is neither an IOException
                // nor a JSONException.
                result.dateCreated = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (DateTime) null : new DateTime(jp.getText());
                handled = true;
                break;
        }

        return handled;
    }

    public static BnetExternalMessage parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetExternalMessage result = new BnetExternalMessage();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(result, fieldName, jp);
            // After extendedData, the parser already sits on that map's END_OBJECT, where
            // skipChildren does nothing. For unread objects or arrays, it skips to their end.
            jp.skipChildren();
        }

        return result;
    }

    public static String serializeToJson(BnetExternalMessage bnetExternalMessage) throws IOException {
        final StringWriter writer = new StringWriter();
        final JsonGenerator jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jGen, bnetExternalMessage, true);
        jGen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jGen, BnetExternalMessage bnetExternalMessage, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGen.writeStartObject();
        }

        if (bnetExternalMessage.dateCreated != null) {
            jGen.writeFieldName("dateCreated");
            // Written with DateTime.toString, an ISO-8601 form the reading constructor accepts,
            // though not necessarily the input's exact text.
            jGen.writeString(bnetExternalMessage.dateCreated.toString());
        }

        if (bnetExternalMessage.message != null) {
            jGen.writeFieldName("message");
            jGen.writeString(bnetExternalMessage.message);
        }

        if (bnetExternalMessage.service != null) {
            jGen.writeFieldName("service");
            jGen.writeNumber(bnetExternalMessage.service.getValue());
        }

        if (bnetExternalMessage.extendedData != null) {
            jGen.writeFieldName("extendedData");
            jGen.writeStartObject();
            // Entries come out in the map's own iteration order. For a map built by
            // processSingleField, that is HashMap order, not the order the entries were read.
            for (Map.Entry<String, String> entry : bnetExternalMessage.extendedData.entrySet()) {
                jGen.writeFieldName(entry.getKey().toString());
                jGen.writeString(entry.getValue());
            }
            jGen.writeEndObject();
        }

        if (writeStartAndEnd) {
            jGen.writeEndObject();
        }
    }

    @Override
    public java.lang.String toString() {
        String result = null;
        try {
            // Returns null after a logged warning if writing throws.
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetExternalMessage", "Failed to serialize " );
        }
        return result;
    }


    public static final BnetExternalMessage.Deserializer DESERIALIZER = new BnetExternalMessage.Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetExternalMessage> {
        /**
         * Turns IOException and JSONException into a printed stack trace and a null result. Other
         * runtime exceptions from parsing, such as a bad timestamp, pass through to the caller.
         */
        public BnetExternalMessage deserializer(JsonParser jp) {
            BnetExternalMessage result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
