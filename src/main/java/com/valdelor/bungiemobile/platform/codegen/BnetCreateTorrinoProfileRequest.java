/*
 * Holds the fields of a request to create a Torrino profile and converts them to and from JSON
 * with Jackson's streaming API. parseFromJson reads one object key by key through
 * processSingleField and ignores keys it does not recognise. serializeToJson writes the non-null
 * fields back in declaration order. The authentication provider type is accepted as either a
 * number or a name but is written out as a number. toString and the Deserializer wrap these calls
 * and turn failures into null.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

/**
 * Request body for creating a Torrino profile. Every field is nullable. A null field is left out of
 * the serialized JSON, so a missing key and an explicit null read back the same.
 */
public class BnetCreateTorrinoProfileRequest extends BnetDataModel {
    public String displayName;
    public String email;
    public Integer emailUsage;
    public Boolean credentialPublic;
    public Boolean termsAccepted;
    public BnetTorrinoCredentialType authProviderType;
    public String locale;

    /**
     * Parses a complete JSON string. Malformed input, or a top-level value that is not an object,
     * yields null instead of an exception.
     */
    public static BnetCreateTorrinoProfileRequest parseFromJson(String json) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // Positions the parser on the first token, which the streaming overload requires.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException e) {
        } catch (IOException e) {
        }
        return null;
    }
    public static BnetCreateTorrinoProfileRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCreateTorrinoProfileRequest data = new BnetCreateTorrinoProfileRequest();
        // A non-object value, such as an array, is skipped whole and null is returned, which
        // leaves the parser at the end of that value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String key = jp.getCurrentName();
            // Steps from the key onto its value before dispatching.
            jp.nextToken();

            processSingleField(data, key, jp);

            // Skips a nested object or array that was left unread, for example one under an
            // unknown key. It does nothing for scalars, so the next nextToken reaches the
            // following key or END_OBJECT.
            jp.skipChildren();
        }
        return data;
    }

    /**
     * Assigns one value, already current on jp, to the field named by key, and returns false for
     * an unknown key. A JSON null clears the field, and a value of the wrong type makes Jackson
     * throw to the caller.
     */
    public static boolean processSingleField(BnetCreateTorrinoProfileRequest data, String key, JsonParser jp) throws IOException, JSONException {
        boolean processedField = false;
        if ("displayName".equals(key)) {
                        // Strings are HTML-unescaped on read but written back as they are, so
                        // "&amp;" becomes "&" after one round trip.
                        data.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  HtmlEscape.unescapeHtml(jp.getText()): null;
                processedField = true;
        } else if ("email".equals(key)) {
                        data.email = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  HtmlEscape.unescapeHtml(jp.getText()): null;
                processedField = true;
        } else if ("emailUsage".equals(key)) {
                        data.emailUsage = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (jp.getIntValue()): null;
                processedField = true;
        } else if ("credentialPublic".equals(key)) {
                        data.credentialPublic = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (jp.getBooleanValue()): null;
                processedField = true;
        } else if ("termsAccepted".equals(key)) {
                        data.termsAccepted = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  (jp.getBooleanValue()): null;
                processedField = true;
        } else if ("authProviderType".equals(key)) {
                        // A numeric token goes through fromInt, and any other token goes through
                        // fromString on its text, so both forms are accepted. serializeToJson
                        // writes only the numeric getValue, so a value read by name comes back out
                        // as a number.
                        data.authProviderType = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  ((jp.getCurrentToken().isNumeric()) ? BnetTorrinoCredentialType.fromInt(jp.getIntValue()) : BnetTorrinoCredentialType.fromString(jp.getText())): null;
                processedField = true;
        } else if ("locale".equals(key)) {
                        data.locale = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ?  HtmlEscape.unescapeHtml(jp.getText()): null;
                processedField = true;
        }
        return processedField;
    }

    /**
     * Builds the full JSON text. Closing the generator flushes its buffer into the writer before
     * the writer is read.
     */
    public static String serializeToJson(BnetCreateTorrinoProfileRequest data) throws IOException {
        StringWriter writer = new StringWriter();

        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, data, true);

        jgen.close();

        return writer.toString();
    }

    /**
     * Passing false writes only the key-value pairs, so a caller can place them inside an object
     * it has opened. For example, a request with only termsAccepted = true and locale = "en"
     * produces {"termsAccepted":true,"locale":"en"}.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetCreateTorrinoProfileRequest data, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jgen.writeStartObject();
        if (data.displayName != null) {
            jgen.writeFieldName("displayName");
            jgen.writeString(data.displayName);
        }
        if (data.email != null) {
            jgen.writeFieldName("email");
            jgen.writeString(data.email);
        }
        if (data.emailUsage != null) {
            jgen.writeFieldName("emailUsage");
            jgen.writeNumber(data.emailUsage.intValue());
        }
        if (data.credentialPublic != null) {
            jgen.writeFieldName("credentialPublic");
            jgen.writeBoolean(data.credentialPublic.booleanValue());
        }
        if (data.termsAccepted != null) {
            jgen.writeFieldName("termsAccepted");
            jgen.writeBoolean(data.termsAccepted.booleanValue());
        }
        if (data.authProviderType != null) {
            jgen.writeFieldName("authProviderType");
            jgen.writeNumber(data.authProviderType.getValue());
        }
        if (data.locale != null) {
            jgen.writeFieldName("locale");
            jgen.writeString(data.locale);
        }

        if (writeStartAndEndObject) jgen.writeEndObject();
    }

    /**
     * Holds no state, so this single shared instance can be reused for every parse.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetCreateTorrinoProfileRequest> {
        @Override
        public BnetCreateTorrinoProfileRequest deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetCreateTorrinoProfileRequest", "Failed to serialize ");
        }

        return null;
    }
}
