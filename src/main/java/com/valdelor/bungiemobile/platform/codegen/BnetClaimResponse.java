/*
 * Converts a claim response, made of token and membership identifiers, a membership type and offer
 * texts, between JSON text and public fields. The string parser positions a parser and delegates
 * to the parser overload. That overload walks the keys and lets processSingleField fill each
 * field, decoding HTML entities in text values. Serialization writes the non-null fields through a
 * generator, and toString and DESERIALIZER wrap these calls and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

public class BnetClaimResponse extends BnetDataModel {
    public String tokenId;
    public String membershipId;
    /**
     * Read from either a number or a string, but always written back as a number.
     */
    public BnetTorrinoMembershipType membershipType;
    public String OfferName;
    public String OfferClaimText;

    // Parse from a json string
    public static BnetClaimResponse parseFromJson(String json) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // Advances to the first token so the object check in the parser overload can pass.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException | IOException e) {
            // Any parse or read failure becomes null. Callers cannot tell bad JSON from a
            // non-object input.
            return null;
        }
    }

    // Parse from a json parser
    public static BnetClaimResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        final BnetClaimResponse newObject = new BnetClaimResponse();
        // Input that is not an object is skipped whole and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the key to its value before dispatch.
            jp.nextToken();
            processSingleField(newObject, fieldName, jp);
            // Skips the body of an unknown key's object or array value so the loop resumes on the
            // next key.
            jp.skipChildren();
        }

        return newObject;
    }

    public static boolean processSingleField(BnetClaimResponse newObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("tokenId".equals(fieldName)) {
            // Text fields are HTML-unescaped, so "a &amp; b" is stored as "a & b". The decoded
            // form is what serialization writes back.
            newObject.tokenId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("membershipId".equals(fieldName)) {
            newObject.membershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("membershipType".equals(fieldName)) {
            // Numeric tokens go through fromInt and any other token through fromString. A string
            // form in the input is therefore re-serialized as its numeric value.
            newObject.membershipType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()));
        } else if ("OfferName".equals(fieldName)) {
            newObject.OfferName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("OfferClaimText".equals(fieldName)) {
            newObject.OfferClaimText = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else {
            parsed = false;
        }
        return parsed;
    }

    // Serialize to json
    public static String serializeToJson(BnetClaimResponse obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(g, obj, true);
        // Flushes buffered output into the writer before its text is read.
        g.close();
        return writer.toString();
    }

    // Write the object out as json
    // If closeObject is true, the current object will be closed
    public static void serializeToJson(JsonGenerator g, BnetClaimResponse obj, boolean closeObject) throws IOException {
        // With closeObject false only the fields are written, for embedding in an object the
        // caller opened.
        if (closeObject) {
            g.writeStartObject();
        }

        if (obj.tokenId != null) {
            g.writeFieldName("tokenId");
            g.writeString(obj.tokenId);
        }

        if (obj.membershipId != null) {
            g.writeFieldName("membershipId");
            g.writeString(obj.membershipId);
        }

        // A null type is omitted rather than written as JSON null.
        if (obj.membershipType != null) {
            g.writeFieldName("membershipType");
            g.writeNumber(obj.membershipType.getValue());
        }

        if (obj.OfferName != null) {
            g.writeFieldName("OfferName");
            g.writeString(obj.OfferName);
        }

        if (obj.OfferClaimText != null) {
            g.writeFieldName("OfferClaimText");
            g.writeString(obj.OfferClaimText);
        }

        if (closeObject) {
            g.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String retVal = null;
        try {
            // A serialization error is logged and toString returns null.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetClaimResponse", "Failed to serialize ");
        }
        return retVal;
    }

    public static class Deserializer implements ClassDeserializer<BnetClaimResponse> {
        @Override
        public BnetClaimResponse deserializer(JsonParser jp) {
            try {
                // Checked exceptions are printed and reported as null.
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    public final static Deserializer DESERIALIZER = new Deserializer();
}
