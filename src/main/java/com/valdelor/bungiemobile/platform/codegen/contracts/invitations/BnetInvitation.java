/*
 * Models an invitation record and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson walks one JSON object field by field and passes each name and value to
 * processSingleField. That method sets the matching property, unescapes HTML entities in strings,
 * parses date text into Joda DateTimes and maps enum fields from either a number or a name.
 * serializeToJson writes every non-null property back, with enums as their numeric codes. toString
 * and the nested Deserializer call these two paths and turn failures into a null result.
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

public class BnetInvitation extends BnetDataModel {

    public String invitationId;

    /**
     * Read from either a numeric code or a name. Always written back as the numeric code from
     * getValue.
     */
    public BnetInvitationType invitationType;

    /**
     * The three DateTime fields are parsed from the JSON text by Joda and written back with
     * DateTime.toString. Because of that, the output text need not match the input character for
     * character.
     */
    public DateTime dateCreated;

    public DateTime dateResolved;

    public DateTime expireDate;

    public String membershipIdCreated;

    public String membershipIdResolved;

    public String requestingObjectId;

    public BnetInvitationResponseState resolutionStatus;

    public String targetObjectId;

    public Integer targetState;

    public String requestMessage;

    public String responseMessage;

    public Boolean isExpired;

    /**
     * Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT. A
     * different starting token, such as an array or a bare null, is skipped and gives null rather
     * than an empty object.
     */
    public static BnetInvitation parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetInvitation obj = new BnetInvitation();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(obj, fieldName, jp);

            // Nested objects or arrays need this, including ones under unknown keys. It moves past
            // their contents so that the loop's next nextToken reads the following field name. For
            // scalars it has no effect.
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * Unknown keys return false and change nothing. A JSON null sets the field to null, which is
     * the same state as an absent key, so the two cannot be told apart afterwards.
     */
    public static boolean processSingleField(BnetInvitation obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        if (fieldName.equals("invitationId")) {
            // HTML entities in string fields are unescaped on read. Serialization writes the
            // unescaped text, so "&amp;" read in is written out as "&".
            obj.invitationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("invitationType")) {
            // A numeric token goes through fromInt and any other token through fromString, so both
            // a number and a name string are accepted.
            obj.invitationType = (jp.getCurrentToken() != JsonToken.VALUE_NULL
                    ? (jp.getCurrentToken().isNumeric() ? BnetInvitationType.fromInt(jp.getIntValue()) : BnetInvitationType.fromString(jp.getText()))
                    : null);
        }
        else if (fieldName.equals("dateCreated")) {
            // new DateTime with a String parses ISO-8601 text. Text it cannot parse raises an
            // unchecked IllegalArgumentException, which is neither an IOException nor a
            // JSONException.
            obj.dateCreated = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null);
        }
        else if (fieldName.equals("dateResolved")) {
            obj.dateResolved = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null);
        }
        else if (fieldName.equals("expireDate")) {
            obj.expireDate = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null);
        }
        else if (fieldName.equals("membershipIdCreated")) {
            obj.membershipIdCreated = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("membershipIdResolved")) {
            obj.membershipIdResolved = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("requestingObjectId")) {
            obj.requestingObjectId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("resolutionStatus")) {
            // For example, "Approved" and 1 both give Approved, which serializes as 1. An unlisted
            // code such as 9 becomes Unknown and is written back as 3.
            obj.resolutionStatus = (jp.getCurrentToken() != JsonToken.VALUE_NULL
                    ? (jp.getCurrentToken().isNumeric()
                    ? BnetInvitationResponseState.fromInt(jp.getIntValue())
                    : BnetInvitationResponseState.fromString(jp.getText()))
                    : null);
        }
        else if (fieldName.equals("targetObjectId")) {
            obj.targetObjectId = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("targetState")) {
            // getIntValue throws if the number does not fit in an int.
            obj.targetState = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null);
        }
        else if (fieldName.equals("requestMessage")) {
            obj.requestMessage = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("responseMessage")) {
            obj.responseMessage = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null);
        }
        else if (fieldName.equals("isExpired")) {
            // getBooleanValue accepts only true or false tokens. A quoted string such as "true"
            // makes it throw.
            obj.isExpired = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null);
        }
        else {
            parsed = false;
        }

        return parsed;
    }

    public static String serializeToJson(BnetInvitation obj) throws IOException {

        StringWriter sw = new StringWriter();

        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(g, obj, true);

        // Closing flushes the generator's buffered output into sw. Reading sw earlier could give
        // partial JSON.
        g.close();

        return sw.toString();
    }

    /**
     * Passing false writes only the field entries, and the caller must open and close the
     * surrounding object. Null fields are omitted, so parsing the output restores them as null.
     */
    public static void serializeToJson(JsonGenerator g, BnetInvitation obj, boolean includeStartAndEnd) throws IOException {
        if (includeStartAndEnd) {
            g.writeStartObject();
        }

        if (obj.invitationId != null) {
            g.writeFieldName("invitationId");
            g.writeString(obj.invitationId);
        }

        if (obj.invitationType != null) {
            g.writeFieldName("invitationType");
            g.writeNumber(obj.invitationType.getValue());
        }

        if (obj.dateCreated != null) {
            g.writeFieldName("dateCreated");
            // Joda's toString gives ISO-8601 text with milliseconds and offset, which the parser's
            // new DateTime reads back.
            g.writeString(obj.dateCreated.toString());
        }

        if (obj.dateResolved != null) {
            g.writeFieldName("dateResolved");
            g.writeString(obj.dateResolved.toString());
        }

        if (obj.expireDate != null) {
            g.writeFieldName("expireDate");
            g.writeString(obj.expireDate.toString());
        }

        if (obj.membershipIdCreated != null) {
            g.writeFieldName("membershipIdCreated");
            g.writeString(obj.membershipIdCreated);
        }

        if (obj.membershipIdResolved != null) {
            g.writeFieldName("membershipIdResolved");
            g.writeString(obj.membershipIdResolved);
        }

        if (obj.requestingObjectId != null) {
            g.writeFieldName("requestingObjectId");
            g.writeString(obj.requestingObjectId);
        }

        if (obj.resolutionStatus != null) {
            g.writeFieldName("resolutionStatus");
            g.writeNumber(obj.resolutionStatus.getValue());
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

        if (obj.isExpired != null) {
            g.writeFieldName("isExpired");
            g.writeBoolean(obj.isExpired);
        }


        if (includeStartAndEnd) {
            g.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String str = null;
        try {
            // Gives the JSON text. If writing fails, it logs a warning and returns null instead of
            // throwing.
            str = BnetInvitation.serializeToJson(this);
        }
        catch (IOException ex) {
            Log.w(BnetInvitation.class.getSimpleName(), "Failed to serialize ");
        }
        return str;
    }

    /** A class that knows how to deserialize a BnetInvitation */
    public static class Deserializer implements ClassDeserializer<BnetInvitation> {

        @Override
        public BnetInvitation deserializer(JsonParser jp) {

            BnetInvitation object = null;
            try {

                object = BnetInvitation.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {

                // Checked exceptions are printed and dropped, so null covers both a failed parse
                // and a non-object value. Unchecked ones, such as a bad date, pass through.
                e.printStackTrace();
            }

            return object;
        }
    }

    /** A Deserializer instance for BnetInvitation */
    public static final Deserializer DESERIALIZER = new Deserializer();

}
