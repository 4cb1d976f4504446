/*
 * Describes one membership's standing in a group: group and membership ids, the platform
 * membership type, the member type and two flags, read from and written to JSON with Jackson's
 * streaming API. parseFromJson walks one object and routes each value through processSingleField.
 * serializeToJson writes every non-null field back. Both enum fields accept a number or a name
 * when read but are always written as numbers. The id strings are HTML-unescaped on read and
 * written back decoded.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetGroupMemberBrief extends BnetDataModel {

    //
    // JSON
    //
    public static BnetGroupMemberBrief parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Requires the parser on the object's start token; each loop step takes a field name,
        // steps onto its value and dispatches it.
        BnetGroupMemberBrief ret_val = new BnetGroupMemberBrief();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken();
                processSingleField(ret_val, fieldname, jp);
                // Skips an unrecognized object or array value so the loop resumes at the next
                // field name; scalar values need no skipping.
                jp.skipChildren();
            }
        } else {
            // A non-object value is skipped and produces null, which a containing set drops.
            jp.skipChildren();
            ret_val = null;
        }
        return ret_val;
    }

    /**
     * Returns false only for field names outside the six handled here.
     */
    public static boolean processSingleField(BnetGroupMemberBrief ret_val, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;
        switch (fieldName) {
            default:
                fieldFound = false;
                break;
            case "groupId":
                // getText also accepts numbers, so a numeric groupId of 12345 is stored as the
                // string "12345" and later written as a JSON string; entities such as &amp; are
                // decoded to &.
                ret_val.groupId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                fieldFound = true;
                break;
            case "membershipType":
                // A number goes through fromInt and any other non-null token through fromString on
                // its text.
                ret_val.membershipType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()));
                fieldFound = true;
                break;
            case "membershipId":
                // Read like groupId: any scalar becomes its text, with HTML entities decoded.
                ret_val.membershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                fieldFound = true;
                break;
            case "isMember":
                // Only true or false tokens are accepted; anything else throws and fails the whole
                // member.
                ret_val.isMember = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
                fieldFound = true;
                break;
            case "memberType":
                // Same number-or-name rule as membershipType, using the member-type enum.
                ret_val.memberType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetGroupMemberType.fromInt(jp.getIntValue()) : BnetGroupMemberType.fromString(jp.getText()));
                fieldFound = true;
                break;
            case "isOriginalFounder":
                ret_val.isOriginalFounder = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
                fieldFound = true;
                break;
        }
        return fieldFound;
    }


    public String groupId;
    public BnetTorrinoMembershipType membershipType;
    public String membershipId;
    public Boolean isMember;
    public BnetGroupMemberType memberType;
    public Boolean isOriginalFounder;

    public BnetGroupMemberBrief() {
    }


    //
    // Serialization
    //
    public static String serializeToJson(BnetGroupMemberBrief data_object) throws IOException {
        StringWriter writer_string = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer_string);
        // True makes the nested call add the braces, producing a standalone JSON object.
        serializeToJson(jsonGenerator, data_object, true);
        // Closing flushes buffered text into the StringWriter before it is read.
        jsonGenerator.close();
        return writer_string.toString();
    }

    /**
     * False writes just the field entries, letting a caller merge them into an object it has
     * already opened.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetGroupMemberBrief data_object, boolean writeStartEndBrackets) throws IOException {
        if (writeStartEndBrackets) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are omitted, so a member with only isMember set serializes as
        // {"isMember":true}.
        if (data_object.groupId != null) {
            jsonGenerator.writeFieldName("groupId");
            jsonGenerator.writeString(data_object.groupId);
        }
        if (data_object.membershipType != null) {
            jsonGenerator.writeFieldName("membershipType");
            // Enum fields are written as their numeric values from getValue.
            jsonGenerator.writeNumber(data_object.membershipType.getValue());
        }
        if (data_object.membershipId != null) {
            jsonGenerator.writeFieldName("membershipId");
            jsonGenerator.writeString(data_object.membershipId);
        }
        if (data_object.isMember != null) {
            jsonGenerator.writeFieldName("isMember");
            jsonGenerator.writeBoolean(data_object.isMember.booleanValue());
        }
        if (data_object.memberType != null) {
            jsonGenerator.writeFieldName("memberType");
            jsonGenerator.writeNumber(data_object.memberType.getValue());
        }
        if (data_object.isOriginalFounder != null) {
            jsonGenerator.writeFieldName("isOriginalFounder");
            jsonGenerator.writeBoolean(data_object.isOriginalFounder.booleanValue());
        }
        if (writeStartEndBrackets) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Null means serialization failed; the only other trace is the logged warning.
        String ret_val = null;
        try {
            ret_val = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupMemberBrief", "Failed to serialize ");
        }
        return ret_val;
    }

    //
    // Deserialization
    //
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupMemberBrief> {

        /**
         * Wraps parseFromJson, printing any IOException or JSONException and returning null in its
         * place.
         */
        @Override
        public BnetGroupMemberBrief deserializer(JsonParser jp) {
            BnetGroupMemberBrief ret_val = null;
            try {
                ret_val = BnetGroupMemberBrief.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                ret_val = null;
            }
            return ret_val;
        }
    }
}
