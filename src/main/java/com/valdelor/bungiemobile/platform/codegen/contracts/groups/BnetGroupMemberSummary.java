/*
 * Holds a group member's membership summary, adding application, rating, approval and deactivation
 * fields to the ones it inherits, and converts it to and from JSON with the Jackson streaming API.
 * parseFromJson walks one object field by field through processSingleField, which fills both its
 * own and the inherited fields and is also the fallback the subclass reader calls. serializeToJson
 * writes the same fields back, leaving out nulls, and toString and DESERIALIZER wrap the two
 * directions, turning failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetGroupMemberSummary extends BnetGroupMemberBrief {
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Fields are boxed so that an absent or JSON-null value stays null and is told apart from
     * false or 0.
     */
    public Boolean hasPendingApplication;
    public Boolean hasRated;
    public DateTime approvalDate;
    public String approvedByMembershipId;
    public DateTime deactivationDate;
    public String deactivatedByMembershipId;
    public Integer rating;

    /**
     * The parser must sit on START_OBJECT; otherwise the value is skipped and null returned, so
     * [1,2] yields null and leaves the parser on its closing bracket.
     */
    public static BnetGroupMemberSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGroupMemberSummary obj = new BnetGroupMemberSummary();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // skipChildren after each field steps over an object or array value that
        // processSingleField did not consume, such as one under an unknown name, and does nothing
        // after scalars.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(obj, fieldName, jp);
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * Expects the parser already on the field's value; each case checks for JSON null first so a
     * null clears the field, and the result tells a caller such as the subclass reader whether the
     * name was recognised.
     */
    public static boolean processSingleField(BnetGroupMemberSummary obj, String fieldNameOrg, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldNameOrg) {
        case "hasPendingApplication":
            // getBooleanValue accepts only true and false tokens; a quoted "true" makes it throw,
            // which the Deserializer turns into a null result.
            obj.hasPendingApplication = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
            break;
        case "hasRated":
            obj.hasRated = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
            break;
        case "approvalDate":
        // Joda parses the text as ISO-8601; text in another format makes the constructor throw
        // IllegalArgumentException.
        obj.approvalDate = jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null;
                break;
        case "approvedByMembershipId":
        // Ids are HTML-unescaped on read but written back as they are, so "a&amp;b" reads as "a&b"
        // and serializes as "a&b".
        obj.approvedByMembershipId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
        case "deactivationDate":
        obj.deactivationDate = jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null;
                break;
        case "deactivatedByMembershipId":
        obj.deactivatedByMembershipId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
        case "rating":
            // The int is boxed into Integer; a number too large for an int makes getIntValue throw
            // rather than wrap.
            obj.rating = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
            break;
        case "groupId":
            obj.groupId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            break;
        case "membershipType":
            // A numeric token goes to fromInt and any other token, such as a quoted name, to
            // fromString; serializeToJson always writes the number back.
            obj.membershipType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? (jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText())) : null;
            break;
        case "membershipId":
            obj.membershipId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
            break;
        case "isMember":
            obj.isMember = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
            break;
        case "memberType":
            // A numeric 2 and the text "Founder" both give Founder, while "founder" gives Unknown
            // because fromString is case-sensitive.
            obj.memberType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? (jp.getCurrentToken().isNumeric() ? BnetGroupMemberType.fromInt(jp.getIntValue()) : BnetGroupMemberType.fromString(jp.getText())) : null;
            break;
        case "isOriginalFounder":
            obj.isOriginalFounder = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
            break;
        default:
          handled = false;
          break;
        }

        return handled;
    }

    public static String serializeToJson(BnetGroupMemberSummary obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        // Closing flushes buffered output into sw; without it the returned text could be cut
        // short.
        jg.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetGroupMemberSummary obj, boolean writeStartAndEndElements) throws IOException {

        // With false, the fields are appended to an object the caller has already opened and will
        // close.
        if (writeStartAndEndElements) {
            jg.writeStartObject();
        }


                if (obj.hasPendingApplication != null) {
                    jg.writeFieldName("hasPendingApplication");
                    jg.writeBoolean(obj.hasPendingApplication);
                }
                if (obj.hasRated != null) {
                    jg.writeFieldName("hasRated");
                    jg.writeBoolean(obj.hasRated);
                }
                if (obj.approvalDate != null) {
                    jg.writeFieldName("approvalDate");
                    // Written as DateTime.toString's ISO-8601 text, which the reader's DateTime
                    // constructor accepts back.
                    jg.writeString(obj.approvalDate.toString());
                }
                if (obj.approvedByMembershipId != null) {
                    jg.writeFieldName("approvedByMembershipId");
                    jg.writeString(obj.approvedByMembershipId);
                }
                if (obj.deactivationDate != null) {
                    jg.writeFieldName("deactivationDate");
                    jg.writeString(obj.deactivationDate.toString());
                }
                if (obj.deactivatedByMembershipId != null) {
                    jg.writeFieldName("deactivatedByMembershipId");
                    jg.writeString(obj.deactivatedByMembershipId);
                }
                if (obj.rating != null) {
                    jg.writeFieldName("rating");
                    jg.writeNumber(obj.rating);
                }
                if (obj.groupId != null) {
                    jg.writeFieldName("groupId");
                    jg.writeString(obj.groupId);
                }
                if (obj.membershipType != null) {
                    jg.writeFieldName("membershipType");
                // Enums always go out as numeric codes, even when they were read from a name.
                jg.writeNumber(obj.membershipType.getValue());
        }
                if (obj.membershipId != null) {
                    jg.writeFieldName("membershipId");
                    jg.writeString(obj.membershipId);
                }
                if (obj.isMember != null) {
                    jg.writeFieldName("isMember");
                    jg.writeBoolean(obj.isMember);
                }
                if (obj.memberType != null) {
                jg.writeFieldName("memberType");
            jg.writeNumber(obj.memberType.getValue());
            }
                if (obj.isOriginalFounder != null) {
                    jg.writeFieldName("isOriginalFounder");
                    jg.writeBoolean(obj.isOriginalFounder);
                }
        if (writeStartAndEndElements) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return BnetGroupMemberSummary.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupMemberSummary", "Failed to serialize ");
            return null;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetGroupMemberSummary> {
        @Override
        public BnetGroupMemberSummary deserializer(JsonParser jp) {
            try {
                // IO and JSON errors are printed and reported as null, the same as input that does
                // not start an object.
                return BnetGroupMemberSummary.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
