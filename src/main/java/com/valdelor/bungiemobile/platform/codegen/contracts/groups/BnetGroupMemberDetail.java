/*
 * Holds a group member record that adds a nested user object to the summary fields it inherits,
 * and converts it to and from JSON with the Jackson streaming API. parseFromJson walks one object
 * field by field; processSingleField takes "user" and hands every other name to the parent's
 * handler, so inherited fields follow the parent's rules. serializeToJson writes user and then the
 * inherited fields, leaving out nulls, and toString and DESERIALIZER wrap the two directions,
 * turning failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetGroupMemberDetail extends BnetGroupMemberSummary {
    public static final Deserializer DESERIALIZER = new Deserializer();
    public BnetGeneralUser user;

    /**
     * The parser must sit on START_OBJECT; on any other token the value is skipped (a whole array,
     * nothing for a scalar) and null is returned, so callers must test for null.
     */
    public static BnetGroupMemberDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGroupMemberDetail obj = new BnetGroupMemberDetail();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        // Each pass reads a name, steps onto its value and dispatches it; skipChildren then jumps
        // over an object or array the handler left unread, such as one under an unknown name, and
        // does nothing after a scalar, so the next nextToken lands on the following name.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(obj, fieldName, jp);
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * Returns true when this class or the parent recognised the name; unknown names return false
     * and leave the parser on the value for the caller to skip.
     */
    public static boolean processSingleField(BnetGroupMemberDetail obj, String fieldNameOrg, JsonParser jp) throws IOException, JSONException {
        boolean handled = true;
        switch (fieldNameOrg) {
        case "user":
            // A JSON null sets user to null without calling the nested parser.
            obj.user = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetGeneralUser.parseFromJson(jp) : null;
            break;
        default:
          handled = false;
          break;
        }

        if (handled) {
            return true;
        } else {
            return BnetGroupMemberSummary.processSingleField(obj, fieldNameOrg, jp);
        }
    }

    public static String serializeToJson(BnetGroupMemberDetail obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        // Closing flushes the generator's buffer into sw; reading sw before this could return
        // partial text.
        jg.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetGroupMemberDetail obj, boolean writeStartAndEndElements) throws IOException {

        // With false, the fields are appended to an object the caller has already opened and will
        // close itself.
        if (writeStartAndEndElements) {
            jg.writeStartObject();
        }

        if (obj.user != null) {
            jg.writeFieldName("user");
            BnetGeneralUser.serializeToJson(jg, obj.user, true);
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
                    // DateTime.toString gives ISO-8601 text, which the parent's reader turns back
                    // into a DateTime.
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
                // Enums go out as numeric codes even when read from a name, so a memberType read
                // as "Admin" is written as 1.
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
            return BnetGroupMemberDetail.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupMemberDetail", "Failed to serialize ");
            return null;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetGroupMemberDetail> {
        @Override
        public BnetGroupMemberDetail deserializer(JsonParser jp) {
            try {
                // Read and format errors are printed and reported as null, the same result as
                // input that is not an object.
                return BnetGroupMemberDetail.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
