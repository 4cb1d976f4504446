/*
 * Models one request to join a group: who applied, when, with what message, and how and when it
 * was resolved. parseFromJson walks a Jackson object and routes each value through
 * processSingleField, which builds Joda DateTime values, HTML-unescaped strings, a
 * BnetGroupApplicationResolveState and a nested BnetUserInfoCard. serializeToJson writes the
 * non-null fields back in a fixed order, with dates as DateTime.toString text and the state as its
 * integer code, and toString returns that JSON. The Deserializer adapts parseFromJson to
 * ClassDeserializer and turns IOException and JSONException into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * A summary of a user's request to join a group
 */
public class BnetGroupMemberApplication extends BnetDataModel {
    /**
     * The id of the group to which the user is applying
     */
    public String groupId;

    /**
     * The date the user applied to the group
     */
    public DateTime creationDate;

    /**
     * The current resolution state of the application
     */
    public BnetGroupApplicationResolveState resolveState;

    /**
     * The date the application was resolved
     */
    public DateTime resolveDate;

    /**
     * The membership id of whoever resolved the application
     */
    public String resolvedByMembershipId;

    /**
     * Message provided with the application
     */
    public String requestMessage;

    /**
     * Message provided when the application was resolved
     */
    public String resolveMessage;

    /**
     * Contains basic information about the user
     */
    public BnetUserInfoCard user;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupMemberApplication> {
        @Override
        public BnetGroupMemberApplication deserializer(JsonParser jp) {
            BnetGroupMemberApplication ret = null;

            try {
                ret = BnetGroupMemberApplication.parseFromJson(jp);
            } catch (IOException | JSONException e) { e.printStackTrace(); }

            return ret;
        }
    }

    /**
     * Requires the parser to be on START_OBJECT; otherwise it skips any array or object value and
     * returns null. Fields absent from the JSON stay null.
     */
    public static BnetGroupMemberApplication parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGroupMemberApplication instance = new BnetGroupMemberApplication();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the field name onto its value so that processSingleField can read it.
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Skips an unknown field's object or array value. After the nested user object the
                // parser is already on END_OBJECT, so this call does nothing there.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Sets at most one field per call and reports whether the name was recognized; unknown names
     * return false and change nothing.
     */
    public static boolean processSingleField(BnetGroupMemberApplication instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "groupId": {
                // Strings are HTML-unescaped on read but written back unchanged, so "&amp;"
                // arrives as "&" and serializes as "&".
                instance.groupId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "creationDate": {
                // The text goes to Joda's DateTime constructor, which expects ISO-8601 text and
                // throws IllegalArgumentException for anything else. That exception is neither an
                // IOException nor a JSONException, so it passes through the Deserializer's catch.
                instance.creationDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }
            case "resolveState": {
                // Accepts a numeric token or a string token. A number such as 1 goes through
                // fromInt to Accepted, and a string such as "Accepted" goes through fromString;
                // both fall back to Unknown.
                instance.resolveState = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetGroupApplicationResolveState.fromInt(jp.getIntValue()) : BnetGroupApplicationResolveState.fromString(jp.getText());
                break;
            }
            case "resolveDate": {
                instance.resolveDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            }
            case "resolvedByMembershipId": {
                instance.resolvedByMembershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "requestMessage": {
                instance.requestMessage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "resolveMessage": {
                instance.resolveMessage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "user": {
                instance.user = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetUserInfoCard.parseFromJson(jp);
                break;
            }
            default: {
                parsed = false;
                break;
            }
        }
        return parsed;
    }

    public static String serializeToJson(BnetGroupMemberApplication object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Writes a complete object with braces; close flushes the generator into the StringWriter
        // before its text is read.
        serializeToJson(generator, object, true);
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Pass writeStartAndEnd as false to write just the fields inside an object the caller opens
     * and closes.
     */
    public static void serializeToJson(JsonGenerator generator, BnetGroupMemberApplication object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.groupId != null) {
            generator.writeFieldName("groupId");
            generator.writeString(object.groupId);
        }
        if (object.creationDate != null) {
            generator.writeFieldName("creationDate");
            // Dates are written as DateTime.toString, Joda's ISO-8601 form, which the DateTime
            // constructor in processSingleField reads back.
            generator.writeString(object.creationDate.toString());
        }
        if (object.resolveState != null) {
            generator.writeFieldName("resolveState");
            // The state is written as its integer code, never its name, so Unknown is written as
            // 4.
            generator.writeNumber(object.resolveState.getValue());
        }
        if (object.resolveDate != null) {
            generator.writeFieldName("resolveDate");
            generator.writeString(object.resolveDate.toString());
        }
        if (object.resolvedByMembershipId != null) {
            generator.writeFieldName("resolvedByMembershipId");
            generator.writeString(object.resolvedByMembershipId);
        }
        if (object.requestMessage != null) {
            generator.writeFieldName("requestMessage");
            generator.writeString(object.requestMessage);
        }
        if (object.resolveMessage != null) {
            generator.writeFieldName("resolveMessage");
            generator.writeString(object.resolveMessage);
        }
        if (object.user != null) {
            generator.writeFieldName("user");
            BnetUserInfoCard.serializeToJson(generator, object.user, true);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String string = null;

        try {
            string = BnetGroupMemberApplication.serializeToJson(this);
        } catch (IOException e) {
            // The failure is only logged, so toString then returns null.
            Log.w("BnetGroupMemberApplication", "Failed to serialize ");
        }

        return string;
    }
}
