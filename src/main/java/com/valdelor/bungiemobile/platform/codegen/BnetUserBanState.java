/*
 * Holds a ban status record, made of a membership id, a banned flag and four expiry timestamps,
 * all nullable, and converts it to and from JSON with Jackson's streaming API. Parsing walks an
 * object key by key and lets processSingleField assign the six recognised keys, decoding HTML
 * entities in the id and parsing timestamps with Joda. Serializing writes the non-null fields in
 * declaration order. toString and DESERIALIZER return null in place of checked exceptions.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetUserBanState extends BnetDataModel {

    // These properties are nullable
    public String membershipId;
    /**
     * A Boolean rather than a boolean, so a JSON null or a missing key stays distinguishable from
     * false.
     */
    public Boolean isBanned;
    public DateTime bnetBanExpireDate;
    public DateTime psnBanExpireDate;
    public DateTime xblBanExpireDate;
    public DateTime demonBanExpireDate;

    public static BnetUserBanState parseFromJson(String jsonString) {
        try {
            JsonParser jsonParser = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jsonParser.nextToken();

            return parseFromJson(jsonParser);
        } catch (JSONException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * For {"isBanned":true,"extra":{"x":1}}, this yields isBanned true with the other fields null.
     * It leaves the parser on the outer END_OBJECT, after skipChildren has passed over the nested
     * value.
     */
    public static BnetUserBanState parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetUserBanState theObject = new BnetUserBanState();

        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // After this call the current token is the value itself, or its opening brace or
                // bracket, which is what processSingleField and skipChildren expect.
                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(theObject, fieldName, jsonParser);
                jsonParser.skipChildren();
            }
        } else {
            jsonParser.skipChildren();
            theObject = null;
        }

        return theObject;
    }

    public static boolean processSingleField(BnetUserBanState theObject, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;
        if ("membershipId".equals(fieldName)) {
            theObject.membershipId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("isBanned".equals(fieldName)) {
            // getBooleanValue accepts only true or false tokens. A quoted "true" or a number is
            // rejected with a JsonParseException.
            theObject.isBanned = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
        } else if ("bnetBanExpireDate".equals(fieldName)) {
            theObject.bnetBanExpireDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jsonParser.getText());
        } else if ("psnBanExpireDate".equals(fieldName)) {
            theObject.psnBanExpireDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jsonParser.getText());
        } else if ("xblBanExpireDate".equals(fieldName)) {
            theObject.xblBanExpireDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jsonParser.getText());
        } else if ("demonBanExpireDate".equals(fieldName)) {
            theObject.demonBanExpireDate = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jsonParser.getText());
        } else {
            // Unrecognised keys fall here and leave the object unchanged.
            parsed = false;
        }

        return parsed;
    }

    public static String serializeToJson(BnetUserBanState theObject) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jsonGen, theObject, true);

        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Expiry timestamps are written with DateTime.toString. That ISO-8601 form is what the
     * DateTime string constructor in processSingleField reads back as the same instant.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetUserBanState theObject, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) {
            jsonGen.writeStartObject();
        }

        if (theObject.membershipId != null) {
            jsonGen.writeFieldName("membershipId");
            jsonGen.writeString(theObject.membershipId);
        }

        if (theObject.isBanned != null) {
            jsonGen.writeFieldName("isBanned");
            jsonGen.writeBoolean(theObject.isBanned);
        }

        if (theObject.bnetBanExpireDate != null) {
            jsonGen.writeFieldName("bnetBanExpireDate");
            jsonGen.writeString(theObject.bnetBanExpireDate.toString());
        }

        if (theObject.psnBanExpireDate != null) {
            jsonGen.writeFieldName("psnBanExpireDate");
            jsonGen.writeString(theObject.psnBanExpireDate.toString());
        }

        if (theObject.xblBanExpireDate != null) {
            jsonGen.writeFieldName("xblBanExpireDate");
            jsonGen.writeString(theObject.xblBanExpireDate.toString());
        }

        if (theObject.demonBanExpireDate != null) {
            jsonGen.writeFieldName("demonBanExpireDate");
            jsonGen.writeString(theObject.demonBanExpireDate.toString());
        }

        if (writeStartAndEndTokens) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Overrides Object.toString with the object's JSON text, and yields null instead of an
     * exception when serialization fails.
     */
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetUserBanState", "Failed to serialize ");
        }
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    static public class Deserializer implements ClassDeserializer<BnetUserBanState> {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. A null result means either
         * non-object input or a checked failure, and a stack trace is printed only in the second
         * case.
         */
        public BnetUserBanState deserializer(JsonParser jsonParser) {
            BnetUserBanState theObject = null;
            try {
                theObject = BnetUserBanState.parseFromJson(jsonParser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return theObject;
        }
    }
}
