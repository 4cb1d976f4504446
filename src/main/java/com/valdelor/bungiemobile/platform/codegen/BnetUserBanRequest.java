/*
 * Holds a ban request made of a comment and an expiry timestamp, both nullable, and converts it
 * between JSON text and object form with Jackson's streaming API. Reading goes through
 * parseFromJson to processSingleField one field at a time, and writing goes through
 * serializeToJson. toString and the shared DESERIALIZER wrap those calls so that checked errors
 * yield null.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetUserBanRequest extends BnetDataModel {

    // These properties are nullable
    public String comment;
    /**
     * Stays null when the key is missing or null, and is then left out of the JSON that
     * serializeToJson writes.
     */
    public DateTime banExpireDate;

    public static BnetUserBanRequest parseFromJson(String jsonString) {
        try {
            JsonParser jsonParser = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jsonParser.nextToken();

            return parseFromJson(jsonParser);
        } catch (JSONException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An empty object {} still yields a non-null instance with both fields null. Only input that
     * is not an object yields null.
     */
    public static BnetUserBanRequest parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetUserBanRequest theObject = new BnetUserBanRequest();

        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                // Unknown keys are passed in too and simply make processSingleField return false.
                // Their values, if nested, are skipped on the next line.
                processSingleField(theObject, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
        } else {
            jsonParser.skipChildren();
            theObject = null;
        }

        return theObject;
    }

    public static boolean processSingleField(BnetUserBanRequest theObject, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;
        if ("comment".equals(fieldName)) {
            // Entity references are decoded on read, so a comment sent as "&lt;b&gt;" is stored as
            // "<b>", and serializeToJson later writes that decoded text as it is.
            theObject.comment = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("banExpireDate".equals(fieldName)) {
            theObject.banExpireDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jsonParser.getText());
        } else {
            parsed = false;
        }

        return parsed;
    }

    /**
     * Builds a fresh generator over a StringWriter for each call. Closing it flushes buffered
     * output, which is why the writer's contents are read only after close.
     */
    public static String serializeToJson(BnetUserBanRequest theObject) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jsonGen, theObject, true);

        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, BnetUserBanRequest theObject, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) {
            jsonGen.writeStartObject();
        }

        if (theObject.comment != null) {
            jsonGen.writeFieldName("comment");
            jsonGen.writeString(theObject.comment);
        }

        if (theObject.banExpireDate != null) {
            jsonGen.writeFieldName("banExpireDate");
            jsonGen.writeString(theObject.banExpireDate.toString());
        }

        if (writeStartAndEndTokens) {
            jsonGen.writeEndObject();
        }
    }

    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetUserBanRequest", "Failed to serialize ");
        }
        // Reached only when serialization threw an IOException.
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    static public class Deserializer implements ClassDeserializer<BnetUserBanRequest> {
        public BnetUserBanRequest deserializer(JsonParser jsonParser) {
            BnetUserBanRequest theObject = null;
            try {
                theObject = BnetUserBanRequest.parseFromJson(jsonParser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return theObject;
        }
    }
}
