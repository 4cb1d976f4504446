/*
 * Holds a group item count (groupId, count, conversationId) and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson reads one object token by token and passes each value to
 * processSingleField, which sets the matching field and ignores unknown keys. serializeToJson
 * writes the non-null fields back in a fixed order. Deserializer and toString wrap these paths and
 * return null instead of throwing on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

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

public class BnetGroupItemCount extends BnetDataModel {
    private static final String LOG_TAG = "BnetGroupItemCount";

    /**
     * Prints and swallows parse exceptions, so a null return covers both a failed parse and a
     * value that was not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetGroupItemCount> {
        public BnetGroupItemCount deserializer(JsonParser jsonParser) {
            BnetGroupItemCount objectInstance = null;

            try {
                objectInstance = parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return objectInstance;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetGroupItemCount parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetGroupItemCount instance = new BnetGroupItemCount();
        // The parser must already be on START_OBJECT. Any other value is skipped and null is
        // returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves from the FIELD_NAME token onto its value, which processSingleField expects
                // as the current token.
                jsonParser.nextToken();

                processSingleField(instance, fieldName, jsonParser);
                // Skips an object or array value left unconsumed, for example under an unknown
                // key, so the loop's next token is the next field name.
                jsonParser.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetGroupItemCount instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "groupId":
                String string1 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string1 = null;
                } else {
                    // Text is HTML-unescaped. A numeric groupId such as 123 is stored as the
                    // string "123", because getText returns a number token's literal text.
                    string1 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.groupId = string1;
                break;
            case "count":
                Integer integer2 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    integer2 = null;
                } else {
                    // getIntValue throws for a non-numeric token or a value beyond int range, and
                    // the exception escapes parseFromJson.
                    integer2 = jsonParser.getIntValue();
                }
                instance.count = integer2;
                break;
            case "conversationId":
                String string3 = null;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    string3 = null;
                } else {
                    string3 = HtmlEscape.unescapeHtml(jsonParser.getText());
                }
                instance.conversationId = string3;
                break;
            // Unknown keys set nothing and return false; parseFromJson ignores that result.
            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    public static String serializeToJson(BnetGroupItemCount obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // close() flushes the generator into the StringWriter, and the text is read only after
        // that.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartEnd false, only the field entries are written, for embedding in an object the
     * caller opens and closes.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetGroupItemCount instance, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are omitted rather than written as JSON null, so they read back as null.
        if (instance.groupId != null) {
            jsonGenerator.writeFieldName("groupId");
            jsonGenerator.writeString(instance.groupId);
        }

        if (instance.count != null) {
            jsonGenerator.writeFieldName("count");
            jsonGenerator.writeNumber(instance.count);
        }

        if (instance.conversationId != null) {
            jsonGenerator.writeFieldName("conversationId");
            jsonGenerator.writeString(instance.conversationId);
        }

        if (writeStartEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Yields null, with a logged warning, if serialization fails.
        String jsonString = null;
        try {
            jsonString = serializeToJson(this);
        } catch (IOException failedToSerialize) {
            Log.w(LOG_TAG, "Failed to serialize ");
        }

        return jsonString;
    }

    public String groupId;
    public Integer count;
    public String conversationId;
}
