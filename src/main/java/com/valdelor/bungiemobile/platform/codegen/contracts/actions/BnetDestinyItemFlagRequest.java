/*
 * Converts a request object between JSON and Java with Jackson's streaming parser and generator.
 * The object holds a boolean state plus the inherited itemId, characterId and membershipType
 * fields. parseFromJson steps through an object's keys and hands each value to processSingleField,
 * which fills the matching field. serializeToJson writes the non-null fields back in a fixed
 * order. toString and the shared Deserializer are thin wrappers over these two paths that give
 * null instead of throwing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.actions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyItemFlagRequest extends BnetDestinyItemActionRequest {

    /**
     * Boxed, so it is null when the key is absent or holds JSON null, and a null value is left out
     * of the output.
     */
    public Boolean state;

    /**
     * Holds no state, so this one instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must already be on the object's START_OBJECT; on any other token the method skips
     * that value and returns null. On a normal return the parser is on the matching END_OBJECT.
     */
    public static BnetDestinyItemFlagRequest parseFromJson(final com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyItemFlagRequest obj = new BnetDestinyItemFlagRequest();
        if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass moves onto a FIELD_NAME, reads the name, then advances onto the value. The
        // following skipChildren steps over an unknown key's nested object or array; for a value
        // already consumed it does nothing.
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            // The boolean result is ignored, so unrecognized keys are dropped silently.
            processSingleField(obj, fieldName, jp);
            jp.skipChildren();
        }

        return obj;
    }

    /**
     * Expects the parser on the value token, and returns false only for names it does not handle,
     * leaving that value unread.
     */
    public static boolean processSingleField(BnetDestinyItemFlagRequest obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException, JSONException {
        switch(fieldName) {
            case "state":
                {
                    Boolean tmp;
                    // getBooleanValue accepts only JSON true or false; a string such as "true"
                    // makes it throw, and the Deserializer then yields null.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? (Boolean) jp.getBooleanValue() : null;
                    obj.state = tmp;
                }
            break;
            case "itemId":
                {
                    String tmp;
                    // Text is HTML-unescaped on read and not escaped again on write: "a&amp;b"
                    // arrives as "a&b" and is written as "a&b".
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                    obj.itemId = tmp;
                }
            break;
            case "characterId":
                {
                    String tmp;
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                    obj.characterId = tmp;
                }
            break;
            case "membershipType":
                {
                    BnetTorrinoMembershipType tmp;
                    // A numeric token goes to fromInt and any other token's text goes to
                    // fromString. Output is always written as a number, so a string value comes
                    // back numeric after a round trip.
                    tmp = jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()) : null;
                    obj.membershipType = tmp;
                }
            break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Closing the generator flushes its buffered output into the StringWriter before the text is
     * returned.
     */
    public static String serializeToJson(BnetDestinyItemFlagRequest obj) throws java.io.IOException {
        final StringWriter sw = new StringWriter();
        final com.fasterxml.jackson.core.JsonGenerator g = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(g, obj, true);
        g.close();
        return sw.toString();
    }

    /**
     * With writeStartEndObject false, only the fields are written, so a caller can place them
     * inside an object it opened itself. With every field null the full form is {}.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jg, BnetDestinyItemFlagRequest obj, boolean writeStartEndObject) throws java.io.IOException {
        if (writeStartEndObject) {
            jg.writeStartObject();
        }

        if (obj.state != null) {
            jg.writeFieldName("state");
            jg.writeBoolean(obj.state);
        }
        if (obj.itemId != null) {
            jg.writeFieldName("itemId");
            jg.writeString(obj.itemId);
        }
        if (obj.characterId != null) {
            jg.writeFieldName("characterId");
            jg.writeString(obj.characterId);
        }
        if (obj.membershipType != null) {
            jg.writeFieldName("membershipType");
            jg.writeNumber(obj.membershipType.getValue());
        }
        if (writeStartEndObject) {
            jg.writeEndObject();
        }
}

    private static final String TAG = BnetDestinyItemFlagRequest.class.getSimpleName();
    @Override
    public String toString() {
        // Returns the JSON text, or null after logging a warning if writing fails.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (java.io.IOException e) {
            Log.w(TAG, "Failed to serialize ");
        }
        return result;
    }
    /**
     * Adapts parseFromJson to ClassDeserializer by printing IO or JSON errors and returning null,
     * so callers see no checked exception.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetDestinyItemFlagRequest> {
        @Override
        public BnetDestinyItemFlagRequest deserializer(com.fasterxml.jackson.core.JsonParser jp){
            try {
                return BnetDestinyItemFlagRequest.parseFromJson(jp);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
