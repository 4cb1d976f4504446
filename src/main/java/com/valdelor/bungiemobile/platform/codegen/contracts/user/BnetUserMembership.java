/*
 * Reads and writes a three-field membership record as JSON with Jackson's streaming API.
 * parseFromJson steps through an object's fields and passes each value to processSingleField;
 * serializeToJson writes the non-null fields back as membershipType, membershipId and displayName,
 * in that order. The fields are public and mutable and are inherited by BnetUserInfoCard, which
 * parses and writes them with its own copies of these methods. The Deserializer and toString catch
 * failures and return null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetUserMembership extends BnetDataModel {
    public static class Deserializer implements ClassDeserializer<BnetUserMembership> {
        @Override
        public BnetUserMembership deserializer(final JsonParser jp) {
            BnetUserMembership result = null;
            try {
                result = BnetUserMembership.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    /**
     * The Deserializer keeps no fields, so this single instance can be reused by every caller.
     */
    public static final BnetUserMembership.Deserializer DESERIALIZER = new BnetUserMembership.Deserializer();
    
    /**
     * Returns null unless the current token is START_OBJECT; an array value, for example, is first
     * skipped to its END_ARRAY, so the caller can keep reading after it.
     */
    public static BnetUserMembership parseFromJson(final JsonParser jp) throws IOException, org.json.JSONException {
        final BnetUserMembership instance = new BnetUserMembership();
        final JsonToken token = jp.getCurrentToken();
        if (token != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token; the loop stops on this object's END_OBJECT and
        // leaves the parser there.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jp.getCurrentName();
            jp.nextToken();
            // Unknown keys return false here and are otherwise ignored; skipChildren below steps
            // over any nested object or array they carry.
            processSingleField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }
    
    public static String serializeToJson(final BnetUserMembership object) throws IOException {
        final java.io.StringWriter stringWriter = new java.io.StringWriter();
        final JsonGenerator jsonGenerator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }
    
    /**
     * Expects the parser on the value token that follows fieldName. Strings pass through
     * HtmlEscape.unescapeHtml, so entity-encoded text is stored decoded: a displayName of "a&lt;b"
     * becomes "a<b".
     */
    public static boolean processSingleField(final BnetUserMembership instance, final String fieldName, final JsonParser jp) throws IOException, org.json.JSONException {
        boolean fieldFound = true;
        
        switch (fieldName) {
            case "membershipType":
                // Numbers map through fromInt, any other non-null token through fromString on its
                // text.
                instance.membershipType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType.fromString(jp.getText())));
                break;
            case "membershipId":
                instance.membershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "displayName":
                instance.displayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
        default:
            fieldFound = false;
        }
        
        return fieldFound;
    }
    
    /**
     * Writes entries in a fixed order and omits null fields, so absent and explicitly null input
     * both produce no key.
     */
    public static void serializeToJson(final JsonGenerator jsonGenerator, final BnetUserMembership object, final boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        if (object.membershipType != null) {
            jsonGenerator.writeFieldName("membershipType");
            // The enum is written as its numeric getValue, whatever form it was read in.
            jsonGenerator.writeNumber(object.membershipType.getValue());
        }
        
        if (object.membershipId != null) {
            jsonGenerator.writeFieldName("membershipId");
            jsonGenerator.writeString(object.membershipId);
        }
        
        if (object.displayName != null) {
            jsonGenerator.writeFieldName("displayName");
            jsonGenerator.writeString(object.displayName);
        }
        
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
    
    /**
     * All three stay null until set by parsing or by a caller; null means absent and is not
     * written.
     */
    public BnetTorrinoMembershipType membershipType;
    public String membershipId;
    public String displayName;
    
    @Override
    public String toString() {
        // Gives null when serialization throws IOException, so string concatenation with this
        // object can print "null".
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetUserMembership", "Failed to serialize ");
        }
        return result;
    }
}
