/*
 * Holds a group id together with a map from string keys to member briefs, converting both to and
 * from JSON with Jackson's streaming API. Reading delegates each member object to
 * BnetGroupMemberBrief.parseFromJson, and writing delegates each map value to
 * BnetGroupMemberBrief.serializeToJson, so the nested format follows that class. Entries whose
 * value is null or not an object are dropped when reading. toString and DESERIALIZER report
 * failure as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetGroupMemberBriefSet extends BnetDataModel {

    //
    // JSON
    //
    public static BnetGroupMemberBriefSet parseFromJson(JsonParser jp) throws IOException, JSONException {
        // The parser must start on the set's opening token; each loop step reads a field name,
        // moves onto its value and dispatches it.
        BnetGroupMemberBriefSet ret_val = new BnetGroupMemberBriefSet();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken();
                processSingleField(ret_val, fieldname, jp);
                // After the members map is read, the parser sits on that map's closing token, so
                // skipChildren does nothing; it only matters for unrecognized object or array
                // values.
                jp.skipChildren();
            }
        } else {
            jp.skipChildren();
            ret_val = null;
        }
        return ret_val;
    }

    public static boolean processSingleField(BnetGroupMemberBriefSet ret_val, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;
        switch (fieldName) {
            default:
                fieldFound = false;
                break;
            case "groupId":
                // Any scalar is taken as its text with HTML entities decoded.
                ret_val.groupId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                fieldFound = true;
                break;
            case "members":
                // A fresh map is built on every read; a non-object value such as JSON null leaves
                // it empty, so "members":null reads as an empty map and is written back as {}.
                Map<String, BnetGroupMemberBrief> members = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Here the current token is the member's field name, so the key is that
                        // name with HTML entities decoded, e.g. "a&amp;b" becomes "a&b".
                        String key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                        jp.nextToken();
                        // The nested parser returns null for a non-object value, so both JSON
                        // nulls and scalar values end up skipped below.
                        BnetGroupMemberBrief member = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGroupMemberBrief.parseFromJson(jp);
                        if (key != null && member != null) {
                            // A repeated key overwrites the earlier entry, so the last occurrence
                            // wins.
                            members.put(key, member);
                        }
                    }
                }
                ret_val.members = members;
                fieldFound = true;
                break;
        }
        return fieldFound;
    }


    public String groupId;
    public Map<String,BnetGroupMemberBrief> members;

    public BnetGroupMemberBriefSet() {
    }


    //
    // Serialization
    //
    public static String serializeToJson(BnetGroupMemberBriefSet data_object) throws IOException {
        StringWriter writer_string = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer_string);
        serializeToJson(jsonGenerator, data_object, true);
        jsonGenerator.close();
        return writer_string.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetGroupMemberBriefSet data_object, boolean writeStartEndBrackets) throws IOException {
        if (writeStartEndBrackets) {
            jsonGenerator.writeStartObject();
        }

        if (data_object.groupId != null) {
            jsonGenerator.writeFieldName("groupId");
            jsonGenerator.writeString(data_object.groupId);
        }
        if (data_object.members != null) {
            jsonGenerator.writeFieldName("members");
            // The map is written as a nested JSON object keyed by the stored strings.
            jsonGenerator.writeStartObject();
            // HashMap iteration order is unspecified, so entries may be written in a different
            // order from the one they were read in.
            for (Map.Entry<String, BnetGroupMemberBrief> entry : data_object.members.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // Each value is written as a complete object with braces; values must be non-null,
                // which parsed maps satisfy because null entries are dropped on read.
                BnetGroupMemberBrief.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (writeStartEndBrackets) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Stays null, with only a warning logged, if writing fails.
        String ret_val = null;
        try {
            ret_val = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupMemberBriefSet", "Failed to serialize ");
        }
        return ret_val;
    }

    //
    // Deserialization
    //
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupMemberBriefSet> {

        /**
         * Adapts parseFromJson to ClassDeserializer, printing IOException or JSONException and
         * returning null instead.
         */
        @Override
        public BnetGroupMemberBriefSet deserializer(JsonParser jp) {
            BnetGroupMemberBriefSet ret_val = null;
            try {
                ret_val = BnetGroupMemberBriefSet.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                ret_val = null;
            }
            return ret_val;
        }
    }
}
