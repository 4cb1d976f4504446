/*
 * Models one platform entry of a clan: membership type, member count, three flags and a clan name,
 * with JSON reading and writing through Jackson's streaming API. parseFromJson walks a single
 * object and hands each value to processSingleField, which converts it to the field's type.
 * serializeToJson writes the populated fields back and omits null ones. The membership type
 * accepts a number or a name on input but is always written as a number, and the clan name is
 * HTML-unescaped when read. toString and DESERIALIZER wrap these paths and report failure as null.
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

public class BnetGroupClanPlatform extends BnetDataModel {

    //
    // JSON
    //
    public static BnetGroupClanPlatform parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Expects the parser on the object's start token; each loop step reads a field name,
        // advances onto its value and dispatches it.
        BnetGroupClanPlatform ret_val = new BnetGroupClanPlatform();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken();
                processSingleField(ret_val, fieldname, jp);
                // Skips the contents of an unrecognized object or array value so the next step
                // lands on the following field name; for scalars it is a no-op.
                jp.skipChildren();
            }
        } else {
            // A non-object value, including an array, is skipped and produces null instead of an
            // empty platform entry.
            jp.skipChildren();
            ret_val = null;
        }
        return ret_val;
    }

    /**
     * Unknown field names return false and leave the object as it was.
     */
    public static boolean processSingleField(BnetGroupClanPlatform ret_val, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean fieldFound = true;
        switch (fieldName) {
            default:
                fieldFound = false;
                break;
            case "membershipType":
                // A numeric token such as 2 goes through fromInt, and any other non-null token is
                // passed by its text to fromString; either way the value is written back as a
                // number.
                ret_val.membershipType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()));
                fieldFound = true;
                break;
            case "memberCount":
                // A string or boolean value, or a number beyond int range, makes getIntValue throw
                // and fails the whole object.
                ret_val.memberCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jp.getIntValue());
                fieldFound = true;
                break;
            case "isProbation":
                // getBooleanValue accepts only true and false tokens; the string "true" or the
                // number 1 makes it throw and the whole parse fails.
                ret_val.isProbation = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
                fieldFound = true;
                break;
            case "isWorld":
                ret_val.isWorld = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
                fieldFound = true;
                break;
            case "needsFounder":
                ret_val.needsFounder = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Boolean.valueOf(jp.getBooleanValue());
                fieldFound = true;
                break;
            case "clanName":
                // HTML entities are decoded on read, so "A &amp; B" becomes "A & B". The decoded
                // text is what gets written back; the entities are not restored.
                ret_val.clanName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                fieldFound = true;
                break;
        }
        return fieldFound;
    }


    public BnetTorrinoMembershipType membershipType;
    public Integer memberCount;
    public Boolean isProbation;
    public Boolean isWorld;
    public Boolean needsFounder;
    public String clanName;

    public BnetGroupClanPlatform() {
    }


    //
    // Serialization
    //
    public static String serializeToJson(BnetGroupClanPlatform data_object) throws IOException {
        StringWriter writer_string = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer_string);
        // True asks the nested call to emit the braces, so the returned text is a full JSON
        // object.
        serializeToJson(jsonGenerator, data_object, true);
        // Closing flushes buffered output into the StringWriter before its contents are read.
        jsonGenerator.close();
        return writer_string.toString();
    }

    /**
     * Passing false writes only the field entries, for callers that are embedding them in an
     * object they opened themselves.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetGroupClanPlatform data_object, boolean writeStartEndBrackets) throws IOException {
        if (writeStartEndBrackets) {
            jsonGenerator.writeStartObject();
        }

        if (data_object.membershipType != null) {
            jsonGenerator.writeFieldName("membershipType");
            // Writes the enum's numeric value from getValue, not its name.
            jsonGenerator.writeNumber(data_object.membershipType.getValue());
        }
        if (data_object.memberCount != null) {
            jsonGenerator.writeFieldName("memberCount");
            jsonGenerator.writeNumber(data_object.memberCount.intValue());
        }
        // Null flags are left out entirely, so a reader cannot tell an absent flag from an
        // explicit JSON null.
        if (data_object.isProbation != null) {
            jsonGenerator.writeFieldName("isProbation");
            jsonGenerator.writeBoolean(data_object.isProbation.booleanValue());
        }
        if (data_object.isWorld != null) {
            jsonGenerator.writeFieldName("isWorld");
            jsonGenerator.writeBoolean(data_object.isWorld.booleanValue());
        }
        if (data_object.needsFounder != null) {
            jsonGenerator.writeFieldName("needsFounder");
            jsonGenerator.writeBoolean(data_object.needsFounder.booleanValue());
        }
        if (data_object.clanName != null) {
            jsonGenerator.writeFieldName("clanName");
            jsonGenerator.writeString(data_object.clanName);
        }
        if (writeStartEndBrackets) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Stays null, and only a warning is logged, if the generator fails.
        String ret_val = null;
        try {
            ret_val = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupClanPlatform", "Failed to serialize ");
        }
        return ret_val;
    }

    //
    // Deserialization
    //
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupClanPlatform> {

        /**
         * Wraps parseFromJson and turns IOException or JSONException into a printed stack trace
         * and a null result.
         */
        @Override
        public BnetGroupClanPlatform deserializer(JsonParser jp) {
            BnetGroupClanPlatform ret_val = null;
            try {
                ret_val = BnetGroupClanPlatform.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                ret_val = null;
            }
            return ret_val;
        }
    }
}
