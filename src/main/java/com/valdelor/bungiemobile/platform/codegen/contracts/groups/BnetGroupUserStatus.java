/*
 * Holds the current user's relationship to one group: a wrapped membership detail and a following
 * flag. parseFromJson walks a Jackson object and hands each field to processSingleField, which
 * delegates the nested object to the container type's own parser. serializeToJson does the reverse
 * and writes only non-null fields, and toString reuses it to render the object as JSON. The
 * Deserializer wraps parseFromJson so that callers get null instead of an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.client.BnetResponseContainerCurrentGroupMemberDetail;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetGroupUserStatus extends BnetDataModel {
    /**
     * The current user's membership status in regards to the group.
     */
    public BnetResponseContainerCurrentGroupMemberDetail membershipStatus;

    /**
     * Whether the current user is following the group.
     */
    public Boolean isFollowing;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupUserStatus> {
        @Override
        public BnetGroupUserStatus deserializer(JsonParser jp) {
            BnetGroupUserStatus ret = null;

            try {
                ret = BnetGroupUserStatus.parseFromJson(jp);
            } catch (IOException | JSONException e) { e.printStackTrace(); }

            return ret;
        }
    }

    /**
     * The parser must already be on the object's START_OBJECT token. For any other token, an array
     * or object value is skipped and null is returned; on success the parser ends on the matching
     * END_OBJECT.
     */
    public static BnetGroupUserStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGroupUserStatus instance = new BnetGroupUserStatus();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // After a nested object parsed by its own parser, the parser is already on that
                // object's END_OBJECT and this call does nothing. For an unrecognized field
                // holding an object or array, it skips the whole value so that the next token read
                // is the next field name.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns false for field names it doesn't know and leaves the instance unchanged; the parser
     * must be on the field's value token.
     */
    public static boolean processSingleField(BnetGroupUserStatus instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "membershipStatus": {
                instance.membershipStatus = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetResponseContainerCurrentGroupMemberDetail.parseFromJson(jp);
                break;
            }
            case "isFollowing": {
                instance.isFollowing = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
            }
            default: {
                parsed = false;
                break;
            }
        }
        return parsed;
    }

    public static String serializeToJson(BnetGroupUserStatus object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Passing true makes the call write the braces itself; pass false to add these fields to
        // an object the caller has already opened.
        serializeToJson(generator, object, true);
        generator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator generator, BnetGroupUserStatus object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null, and they parse back the same
        // way because absent fields stay null.
        if (object.isFollowing != null) {
            generator.writeFieldName("isFollowing");
            generator.writeBoolean(object.isFollowing);
        }
        if (object.membershipStatus != null) {
            generator.writeFieldName("membershipStatus");
            BnetResponseContainerCurrentGroupMemberDetail.serializeToJson(generator, object.membershipStatus, true);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String string = null;

        try {
            string = BnetGroupUserStatus.serializeToJson(this);
        } catch (IOException e) {
            // The failure is only logged, so toString then returns null.
            Log.w("BnetGroupUserStatus", "Failed to serialize ");
        }

        return string;
    }
}
