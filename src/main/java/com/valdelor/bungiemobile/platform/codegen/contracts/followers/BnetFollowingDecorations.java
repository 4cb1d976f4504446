/*
 * Holds the display attributes of a followable entity and converts them to and from JSON with
 * Jackson's streaming API. parseFromJson walks one object's fields and passes each to
 * processSingleField, which HTML-unescapes strings and accepts the two enum values either as
 * numbers or as text. serializeToJson writes the non-null members back, emitting enums as numbers.
 * toString and the shared Deserializer wrap these calls and yield null when they catch an
 * exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.followers;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAllianceStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * A followable entity's possible decorations, including:
 * -Display Name
 * -Avatar image
 * -Member Type
 * -Alliance status
 */
public class BnetFollowingDecorations extends BnetDataModel {
    public String displayName;
    public String avatarImage;
    public Boolean sourceMissing;
    public BnetGroupMemberType memberType;
    public BnetGroupAllianceStatus allianceStatus;

    public static BnetFollowingDecorations parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetFollowingDecorations result = new BnetFollowingDecorations();

        // Only a START_OBJECT current token is parsed; any other value is skipped and null is
        // returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            processSingleField(result, fieldName, jsonParser);
            // Skips the body of an unrecognised object or array so the loop's next token is the
            // following field name; after a scalar value it is a no-op.
            jsonParser.skipChildren();
        }

        return result;

    }
    /**
     * Returns true when the name matched one of the five members, otherwise false with the
     * instance unchanged; a JSON null sets the member to null.
     */
    public static boolean processSingleField(BnetFollowingDecorations instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "displayName":
                // Strings are HTML-unescaped on read but written back unchanged. So "Tom &amp; Jo"
                // is stored as "Tom & Jo" and serialized as "Tom & Jo", not re-escaped.
                instance.displayName = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jsonParser.getText()) : null;
                break;
            case "avatarImage":
                instance.avatarImage = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jsonParser.getText()) : null;
                break;
            case "sourceMissing":
                // A token that is not a JSON boolean, such as the string "true", makes
                // getBooleanValue throw a JsonParseException, which reaches the Deserializer and
                // turns the whole result into null.
                instance.sourceMissing = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getBooleanValue() : null;
                break;
            case "memberType":
                // A numeric token goes to fromInt and any other non-null token goes to fromString
                // with its text. A value sent as text is therefore written back by serializeToJson
                // as the number from getValue, so its JSON form changes on a round trip.
                instance.memberType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (jsonParser.getCurrentToken().isNumeric() ? BnetGroupMemberType.fromInt(jsonParser.getIntValue()) : BnetGroupMemberType.fromString(jsonParser.getText())) : null;
                break;
            case "allianceStatus":
                // Follows the same numeric-or-text rule as memberType.
                instance.allianceStatus = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (jsonParser.getCurrentToken().isNumeric() ? BnetGroupAllianceStatus.fromInt(jsonParser.getIntValue()) : BnetGroupAllianceStatus.fromString(jsonParser.getText())) : null;
                break;

            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    public static String serializeToJson(BnetFollowingDecorations object) throws IOException {
        StringWriter sw = new StringWriter();
        // Closing the generator flushes its output into the StringWriter before the text is taken.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return sw.toString();
    }

    /**
     * With writeStartEnd false only the fields are emitted, for a caller that opens and closes the
     * enclosing object itself.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetFollowingDecorations object, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.displayName != null) {
            jsonGenerator.writeFieldName("displayName");
            jsonGenerator.writeString(object.displayName);
        }
        if (object.avatarImage != null) {
            jsonGenerator.writeFieldName("avatarImage");
            jsonGenerator.writeString(object.avatarImage);
        }
        if (object.sourceMissing != null) {
            jsonGenerator.writeFieldName("sourceMissing");
            jsonGenerator.writeBoolean(object.sourceMissing);
        }
        // Enums are written only in numeric form, whichever form they were read in.
        if (object.memberType != null) {
            jsonGenerator.writeFieldName("memberType");
            jsonGenerator.writeNumber(object.memberType.getValue());
        }
        if (object.allianceStatus != null) {
            jsonGenerator.writeFieldName("allianceStatus");
            jsonGenerator.writeNumber(object.allianceStatus.getValue());
        }

        if (writeStartEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Returns null rather than partial JSON if serialization throws.
     */
    public String toString() {
        String result = null;
        try {
            result = BnetFollowingDecorations.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetFollowingDecorations", "Failed to serialize ");
            result = null;
        }
        return result;
    }
    public static class Deserializer implements ClassDeserializer<BnetFollowingDecorations> {
        public BnetFollowingDecorations deserializer(JsonParser jp) {
            BnetFollowingDecorations result = null;

            try {
                result = BnetFollowingDecorations.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * The Deserializer keeps no state, so this one shared instance can serve every call.
     */
    public final static BnetFollowingDecorations.Deserializer DESERIALIZER = new BnetFollowingDecorations.Deserializer();
}
