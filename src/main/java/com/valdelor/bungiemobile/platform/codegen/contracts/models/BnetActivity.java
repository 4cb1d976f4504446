/*
 * Maps one activity record between JSON and a plain object whose public fields are all nullable.
 * serializeToJson writes each non-null field in a fixed order, with enums as their integer codes
 * and the date through DateTime.toString. parseFromJson walks an object's fields and hands each
 * value to processSingleField, which matches on the field name. The parser must sit on the
 * object's START_OBJECT token before parseFromJson is called. toString and Deserializer wrap these
 * calls and turn I/O or JSON failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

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

public class BnetActivity extends BnetDataModel {

    /**
     * Creates a generator over an in-memory writer and closes it before reading the writer, so any
     * buffered output is flushed into the returned string.
     */
    public static String serializeToJson(BnetActivity object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetActivity.serializeToJson(generator, object, true);
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Null fields are left out rather than written as JSON null, so an object with every field
     * null serializes as {} when bWriteClassName is true. When it is false, the caller must
     * already have opened an object and must close it, which lets these fields be written inside
     * another object.
     */
    public static void serializeToJson(JsonGenerator generator, BnetActivity object, boolean bWriteClassName) throws IOException {
        if (bWriteClassName)
            generator.writeStartObject();

        if (object.activityId != null) {
            generator.writeFieldName("activityId");
            generator.writeString(object.activityId);
        }

        if (object.activityType != null) {
            generator.writeFieldName("activityType");
            // Writes the enum's numeric code, not its name; for example, Kick goes out as 10.
            generator.writeNumber(object.activityType.getValue());
        }

        if (object.affectedItemId != null) {
            generator.writeFieldName("affectedItemId");
            generator.writeString(object.affectedItemId);
        }

        if (object.affectedItemType != null) {
            generator.writeFieldName("affectedItemType");
            generator.writeNumber(object.affectedItemType.getValue());
        }

        if (object.membershipId != null) {
            generator.writeFieldName("membershipId");
            generator.writeString(object.membershipId);
        }

        if (object.creationDate != null) {
            generator.writeFieldName("creationDate");
            // Joda's DateTime.toString gives an ISO-8601 string with an offset, which the DateTime
            // constructor in processSingleField parses back.
            generator.writeString(object.creationDate.toString());
        }

        if (object.affectedItemSubtype != null) {
            generator.writeFieldName("affectedItemSubtype");
            generator.writeNumber(object.affectedItemSubtype);
        }

        if (object.relatedMembershipId != null) {
            generator.writeFieldName("relatedMembershipId");
            generator.writeString(object.relatedMembershipId);
        }

        if (object.relatedItemId != null) {
            generator.writeFieldName("relatedItemId");
            generator.writeString(object.relatedItemId);
        }

        if (object.affectedItemDescription != null) {
            generator.writeFieldName("affectedItemDescription");
            generator.writeString(object.affectedItemDescription);
        }

        if (object.relatedItemDescription != null) {
            generator.writeFieldName("relatedItemDescription");
            generator.writeString(object.relatedItemDescription);
        }

        if (object.groupId != null) {
            generator.writeFieldName("groupId");
            generator.writeString(object.groupId);
        }

        if (bWriteClassName)
            generator.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns null rather than throwing when serialization fails, after logging a warning.
        String ret = null;
        try {
            ret = BnetActivity.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetActivity", "Failed to serialize ");
        }
        return ret;
    }

    public static BnetActivity parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetActivity instance = new BnetActivity();
        // Any other starting token, such as a JSON null, a number or an array, gives null;
        // skipChildren moves past an array's contents so the caller stays aligned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // At the top of each pass the current token is a field name, or END_OBJECT once none are
        // left. nextToken moves onto the value and processSingleField reads it. skipChildren then
        // jumps over any object or array value the switch did not consume, such as an unknown
        // field holding a nested object, and the last nextToken lands on the next name. Without
        // skipChildren the loop would read a nested object's fields as this object's.
        jp.nextToken();
        while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
            String field = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, field, jp);
            jp.skipChildren();
            jp.nextToken();
        }
        return instance;
    }

    /**
     * Returns true when the name matches a known field and false otherwise; parseFromJson ignores
     * the result, and an unmatched name leaves the instance unchanged. Matching is case-sensitive,
     * and a JSON null sets the field to null.
     */
    public static boolean processSingleField(BnetActivity instance, String field, JsonParser jp) throws IOException, JSONException {
        switch(field) {
            case "activityId": {
                // Strings are HTML-unescaped on read but not escaped again on write, so "&amp;"
                // comes back out as "&".
                instance.activityId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            // An unlisted code such as 25, or an unrecognised name, becomes Unknown, which
            // serializes as 29, so a 25 that is read in is written back as 29.
            case "activityType": {
                // accepts either the numeric value or the enum name
                instance.activityType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetActivityType.fromInt(jp.getIntValue()) : BnetActivityType.fromString(jp.getText()));
                return true;
            }
            case "affectedItemId": {
                instance.affectedItemId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "affectedItemType": {
                // accepts either the numeric value or the enum name
                instance.affectedItemType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetAffectedItemType.fromInt(jp.getIntValue()) : BnetAffectedItemType.fromString(jp.getText()));
                return true;
            }
            case "membershipId": {
                instance.membershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "creationDate": {
                // A string that Joda cannot parse as ISO-8601 makes the constructor throw
                // IllegalArgumentException.
                instance.creationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                return true;
            }
            case "affectedItemSubtype": {
                // Expects a numeric token; a quoted number makes getIntValue throw a
                // JsonParseException, which is an IOException.
                instance.affectedItemSubtype = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                return true;
            }
            case "relatedMembershipId": {
                instance.relatedMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "relatedItemId": {
                instance.relatedItemId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "affectedItemDescription": {
                instance.affectedItemDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "relatedItemDescription": {
                instance.relatedItemDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "groupId": {
                instance.groupId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
        }
        return false;
    }

    public String activityId;

    public BnetActivityType activityType;

    public String affectedItemId;

    public BnetAffectedItemType affectedItemType;

    public String membershipId;

    public DateTime creationDate;

    public Integer affectedItemSubtype;

    public String relatedMembershipId;

    public String relatedItemId;

    public String affectedItemDescription;

    public String relatedItemDescription;

    public String groupId;

    /**
     * Holds no state, so this one shared instance can serve every caller.
     */
    public static final BnetActivity.Deserializer DESERIALIZER = new BnetActivity.Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetActivity> {
        @Override
        public BnetActivity deserializer(JsonParser jp) {
            BnetActivity instance = null;
            try {
                instance = BnetActivity.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
            return instance;
        }
    }
}
