/*
 * Models the reply to a group-creation request: the new group's id as text and its clan-enable
 * status as an enum. Parsing walks the JSON object field by field through processSingleField and
 * accepts the status either as a number or as a constant name. Serialization writes non-null
 * fields back and always encodes the status as its number. toString and DESERIALIZER reuse these
 * same paths and turn failures into null.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetGroupCreationResponse extends BnetDataModel {
    public String groupId;
    public BnetGroupClanEnableStatus clanEnabledStatus;

    /**
     * Returns null for malformed text or a non-object top-level value instead of throwing.
     */
    public static BnetGroupCreationResponse parseFromJson(String jsonText) {
        BnetGroupCreationResponse detail;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonText);
            jp.nextToken();
            detail = parseFromJson(jp);
        } catch (JSONException | IOException e) {
            detail = null;
        }
        return detail;
    }

    public static BnetGroupCreationResponse parseFromJson(JsonParser jp) throws IOException, JSONException {

        BnetGroupCreationResponse detail = new BnetGroupCreationResponse();

        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            detail = null; // parsing error
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                // Prepare
                String curName = jp.getCurrentName();
                // Steps from the field name onto its value so processSingleField sees the value as
                // the current token.
                jp.nextToken();

                // Parse single field
                processSingleField(detail, curName, jp);
                // Skips an unknown field's object or array value so the next token read is a field
                // name or END_OBJECT.
                jp.skipChildren();
            }
        }

        return detail;
    }

    public static boolean processSingleField(BnetGroupCreationResponse obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("groupId".equals(fieldName)) {
              // Read with getText, so a numeric id 42 is stored as "42". HTML entities are
              // decoded.
              obj.groupId = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:HtmlEscape.unescapeHtml(jp.getText());
        } else if ("clanEnabledStatus".equals(fieldName)) {
              // Numeric tokens go through fromInt, so 1 gives ClanEnabledSuccess. Any other token
              // goes through fromString on its text, so "ClanEnabledFailure" gives
              // ClanEnabledFailure and an unlisted name or number gives Unknown.
              obj.clanEnabledStatus = jp.getCurrentToken()==JsonToken.VALUE_NULL?null:jp.getCurrentToken().isNumeric() ? BnetGroupClanEnableStatus.fromInt(jp.getIntValue()):BnetGroupClanEnableStatus.fromString(jp.getText());
        } else parsed=false;
        return parsed;
    }

    public static String serializeToJson(BnetGroupCreationResponse obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(gen, obj, true);
        gen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator gen, BnetGroupCreationResponse objectToWrite, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) { gen.writeStartObject(); }

        if (objectToWrite.groupId != null) {
            gen.writeFieldName("groupId");
            gen.writeString(objectToWrite.groupId);
        }
        if (objectToWrite.clanEnabledStatus != null) {
            gen.writeFieldName("clanEnabledStatus");
            // Always written as the integer value, so a status parsed from a name comes back as a
            // number, and Unknown is written as 3.
            gen.writeNumber(objectToWrite.clanEnabledStatus.getValue());
        }
        if (writeStartAndEndTokens) { gen.writeEndObject(); }
    }

    @Override public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupCreationResponse", "Failed to serialize ");
            return null;
        }
    }

    public final static Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetGroupCreationResponse> {
        @Override public BnetGroupCreationResponse deserializer(JsonParser jp) {
            BnetGroupCreationResponse result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The stack trace is printed and null is returned, so callers of the shared
                // deserializer must handle null.
                e.printStackTrace();
            }
            return result;
        }
    }

}
