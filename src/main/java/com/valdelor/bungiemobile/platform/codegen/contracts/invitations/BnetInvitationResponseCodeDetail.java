/*
 * Holds an invitation's ids, resolution state, type, expiry date, messages, a text response code
 * and two boolean flags, and converts them to and from JSON with Jackson's streaming API.
 * parseFromJson moves through one object and gives each key and value to processSingleField. That
 * method fills the matching property, HTML-unescapes strings, parses the date with Joda and
 * accepts enums as number or name. serializeToJson writes only non-null properties, with enums as
 * numeric codes. toString and the nested Deserializer call these paths and report failure as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.invitations;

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

public class BnetInvitationResponseCodeDetail extends BnetDataModel {

    public String invitationId;

    public String membershipId;

    public BnetInvitationResponseState resolutionStatus;

    public DateTime expireDate;

    public BnetInvitationType invitationType;

    public String requestingObjectId;

    public String targetObjectId;

    public Integer targetState;

    public String requestMessage;

    public String responseMessage;

    /**
     * Kept as plain text, unlike the two enum fields, and HTML-unescaped on read like the other
     * string fields.
     */
    public String responseCode;

    /**
     * Boxed so that an absent or null JSON value stays distinct from false. Serialization then
     * leaves the key out.
     */
    public Boolean hasExpired;

    public String message;

    public String membershipIdCreated;

    public Boolean canRespond;

    /**
     * The parser must be positioned on START_OBJECT, and on return it sits on the matching
     * END_OBJECT. Any other starting token is skipped and null is returned.
     */
    public static BnetInvitationResponseCodeDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetInvitationResponseCodeDetail obj = new BnetInvitationResponseCodeDetail();
        
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
        
            processSingleField(obj, fieldName, jp);
        
            // Skips the body of a nested object or array, such as one under an unrecognised key,
            // so the next nextToken lands on a field name. Scalars are left as they are.
            jp.skipChildren();
        }
        
        return obj;
    }

    /**
     * Returns false for a key it does not recognise, without touching obj. Every recognised key
     * accepts JSON null and stores null.
     */
    public static boolean processSingleField(BnetInvitationResponseCodeDetail obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        if (fieldName.equals("invitationId")) {
            // Entities are decoded on read, so "&lt;b&gt;" is stored as "<b>". writeString later
            // emits "<b>", not the escaped form.
            obj.invitationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("membershipId")) {
            obj.membershipId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("resolutionStatus")) {
            // A number goes through fromInt and anything else through fromString. Thus 0 gives
            // Unreviewed, "Rejected" gives Rejected (written back as 2), and an unrecognised name
            // gives Unknown.
            obj.resolutionStatus = (jp.getCurrentToken() != JsonToken.VALUE_NULL
                    ? (jp.getCurrentToken().isNumeric()
                            ? BnetInvitationResponseState.fromInt(jp.getIntValue())
                            : BnetInvitationResponseState.fromString(jp.getText()))
                    : null);
        }
        else if (fieldName.equals("expireDate")) {
            // Joda parses the text as ISO-8601. Unparseable text throws an unchecked
            // IllegalArgumentException.
            obj.expireDate = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null);
        }
        else if (fieldName.equals("invitationType")) {
            // Accepts the same two forms as resolutionStatus, a numeric code or a name string.
            obj.invitationType = (jp.getCurrentToken() != JsonToken.VALUE_NULL
                    ? (jp.getCurrentToken().isNumeric() ? BnetInvitationType.fromInt(jp.getIntValue()) : BnetInvitationType.fromString(jp.getText()))
                    : null);
        }
        else if (fieldName.equals("requestingObjectId")) {
            obj.requestingObjectId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("targetObjectId")) {
            obj.targetObjectId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("targetState")) {
            // getIntValue throws when the number is outside int range.
            obj.targetState = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null);
        }
        else if (fieldName.equals("requestMessage")) {
            obj.requestMessage = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("responseMessage")) {
            obj.responseMessage = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("responseCode")) {
            obj.responseCode = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("hasExpired")) {
            // Only true and false tokens are accepted. A string or number here makes
            // getBooleanValue throw.
            obj.hasExpired = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null);
        }
        else if (fieldName.equals("message")) {
            obj.message = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("membershipIdCreated")) {
            obj.membershipIdCreated = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("canRespond")) {
            obj.canRespond = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null);
        }
        else {
            parsed = false;
        }
        
        return parsed;
    }
    
    public static String serializeToJson(BnetInvitationResponseCodeDetail obj) throws IOException {
    
        StringWriter sw = new StringWriter();
    
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    
        serializeToJson(g, obj, true);
    
        // Close flushes the buffered JSON into sw, so sw is read only after this call.
        g.close();
    
        return sw.toString();
    }
    
    public static void serializeToJson(JsonGenerator g, BnetInvitationResponseCodeDetail obj, boolean includeStartAndEnd) throws IOException {
        // When includeStartAndEnd is false, the caller must already have opened an object and must
        // close it afterwards.
        if (includeStartAndEnd) { g.writeStartObject(); }
        
        if (obj.invitationId != null) {
            g.writeFieldName("invitationId");
            g.writeString(obj.invitationId);
        }
        
        if (obj.membershipId != null) {
            g.writeFieldName("membershipId");
            g.writeString(obj.membershipId);
        }
        
        if (obj.resolutionStatus != null) {
            g.writeFieldName("resolutionStatus");
            // Enums are always written as their numeric code from getValue, even if they were read
            // as a name.
            g.writeNumber(obj.resolutionStatus.getValue());
        }
        
        if (obj.expireDate != null) {
            g.writeFieldName("expireDate");
            // DateTime.toString yields ISO-8601 with milliseconds and offset, so the text may
            // differ from what was read but parses back to the same instant.
            g.writeString(obj.expireDate.toString());
        }
        
        if (obj.invitationType != null) {
            g.writeFieldName("invitationType");
            g.writeNumber(obj.invitationType.getValue());
        }
        
        if (obj.requestingObjectId != null) {
            g.writeFieldName("requestingObjectId");
            g.writeString(obj.requestingObjectId);
        }
        
        if (obj.targetObjectId != null) {
            g.writeFieldName("targetObjectId");
            g.writeString(obj.targetObjectId);
        }
        
        if (obj.targetState != null) {
            g.writeFieldName("targetState");
            g.writeNumber(obj.targetState);
        }
        
        if (obj.requestMessage != null) {
            g.writeFieldName("requestMessage");
            g.writeString(obj.requestMessage);
        }
        
        if (obj.responseMessage != null) {
            g.writeFieldName("responseMessage");
            g.writeString(obj.responseMessage);
        }
        
        if (obj.responseCode != null) {
            g.writeFieldName("responseCode");
            g.writeString(obj.responseCode);
        }
        
        if (obj.hasExpired != null) {
            g.writeFieldName("hasExpired");
            g.writeBoolean(obj.hasExpired);
        }
        
        if (obj.message != null) {
            g.writeFieldName("message");
            g.writeString(obj.message);
        }
        
        if (obj.membershipIdCreated != null) {
            g.writeFieldName("membershipIdCreated");
            g.writeString(obj.membershipIdCreated);
        }
        
        if (obj.canRespond != null) {
            g.writeFieldName("canRespond");
            g.writeBoolean(obj.canRespond);
        }
    
        
        if (includeStartAndEnd) { g.writeEndObject(); }
    }
    
    @Override
    public String toString() {
        String str = null;
        try
        {
            // On IOException, the warning is logged and str stays null.
            str = BnetInvitationResponseCodeDetail.serializeToJson(this);
        }
        catch(IOException ex)
        {
            Log.w(BnetInvitationResponseCodeDetail.class.getSimpleName(), "Failed to serialize ");
        }
        return str;
    }
    
    
    /** A class that knows how to deserialize a BnetInvitationResponseCodeDetail */
    public static class Deserializer implements ClassDeserializer<BnetInvitationResponseCodeDetail> {
        
        @Override
        public BnetInvitationResponseCodeDetail deserializer(JsonParser jp) {
        
            BnetInvitationResponseCodeDetail object = null;
            try {
                
                object = BnetInvitationResponseCodeDetail.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                
                // Only IOException and JSONException are caught here. They are printed and the
                // method returns null, which also results when the value was not an object.
                e.printStackTrace();
            }
        
            return object;
        }
    }
    
    /** A Deserializer instance for BnetInvitationResponseCodeDetail */
    public static final Deserializer DESERIALIZER = new Deserializer();
    
}
