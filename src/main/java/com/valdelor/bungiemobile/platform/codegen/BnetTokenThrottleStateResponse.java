/*
 * Holds a throttle status record whose fields are each nullable, and converts it to and from JSON
 * using Jackson's streaming parser and generator. The String overload of parseFromJson moves a
 * parser onto the first token and hands it to the JsonParser overload, which walks the object and
 * routes each field through processSingleField. serializeToJson runs the other way. toString and
 * the shared DESERIALIZER wrap these calls so that checked exceptions become null results.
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

public class BnetTokenThrottleStateResponse extends BnetDataModel {

    // These properties are nullable
    public Boolean IsThrottled;
    public DateTime ThrottleExpires;
    public Integer NumberOfFailedAttemptsToday;
    public Integer MaximumFailedAttemptsPerDay;
    public Boolean AgeVerificationState;

    public static BnetTokenThrottleStateResponse parseFromJson(String jsonString) {
        try {
            JsonParser jsonParser = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Moves onto the first token, because the JsonParser overload expects to start on
            // START_OBJECT. For input with no tokens at all, such as whitespace only, there is no
            // START_OBJECT, so null comes back.
            jsonParser.nextToken();

            return parseFromJson(jsonParser);
        } catch (JSONException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Must be called with the parser on START_OBJECT. It returns with the parser on the matching
     * END_OBJECT, so an enclosing parse can continue from there.
     */
    public static BnetTokenThrottleStateResponse parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetTokenThrottleStateResponse theObject = new BnetTokenThrottleStateResponse();

        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(theObject, fieldName, jsonParser);
                // When the value opened an object or array, such as an unknown key holding
                // {"a":[1,2]}, this skips to its closing token so that the next nextToken lands on
                // the following field name. For scalar values it does nothing.
                jsonParser.skipChildren();
            }
        } else {
            jsonParser.skipChildren();
            theObject = null;
        }

        return theObject;
    }

    /**
     * Returns true only for the five known keys, and parseFromJson ignores the result. A JSON null
     * clears the field. A value of the wrong type, such as a string for IsThrottled, makes Jackson
     * throw JsonParseException, which is an IOException.
     */
    public static boolean processSingleField(BnetTokenThrottleStateResponse theObject, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;
        if ("IsThrottled".equals(fieldName)) {
            theObject.IsThrottled = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
        } else if ("ThrottleExpires".equals(fieldName)) {
            theObject.ThrottleExpires = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jsonParser.getText());
        } else if ("NumberOfFailedAttemptsToday".equals(fieldName)) {
            // getIntValue throws rather than wrapping when the number is outside the int range, as
            // 3000000000 would be.
            theObject.NumberOfFailedAttemptsToday = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue();
        } else if ("MaximumFailedAttemptsPerDay".equals(fieldName)) {
            theObject.MaximumFailedAttemptsPerDay = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getIntValue();
        } else if ("AgeVerificationState".equals(fieldName)) {
            theObject.AgeVerificationState = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
        } else {
            parsed = false;
        }

        return parsed;
    }

    public static String serializeToJson(BnetTokenThrottleStateResponse theObject) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jsonGen, theObject, true);

        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Null fields are skipped, so a key that was null and a key that was missing both come out
     * missing. With writeStartAndEndTokens false, only the field entries are written, for a caller
     * that has opened the enclosing object itself and will close it.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetTokenThrottleStateResponse theObject, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) {
            jsonGen.writeStartObject();
        }

        if (theObject.IsThrottled != null) {
            jsonGen.writeFieldName("IsThrottled");
            jsonGen.writeBoolean(theObject.IsThrottled);
        }

        if (theObject.ThrottleExpires != null) {
            jsonGen.writeFieldName("ThrottleExpires");
            jsonGen.writeString(theObject.ThrottleExpires.toString());
        }

        if (theObject.NumberOfFailedAttemptsToday != null) {
            jsonGen.writeFieldName("NumberOfFailedAttemptsToday");
            jsonGen.writeNumber(theObject.NumberOfFailedAttemptsToday);
        }

        if (theObject.MaximumFailedAttemptsPerDay != null) {
            jsonGen.writeFieldName("MaximumFailedAttemptsPerDay");
            jsonGen.writeNumber(theObject.MaximumFailedAttemptsPerDay);
        }

        if (theObject.AgeVerificationState != null) {
            jsonGen.writeFieldName("AgeVerificationState");
            jsonGen.writeBoolean(theObject.AgeVerificationState);
        }

        if (writeStartAndEndTokens) {
            jsonGen.writeEndObject();
        }
    }

    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetTokenThrottleStateResponse", "Failed to serialize ");
        }
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    static public class Deserializer implements ClassDeserializer<BnetTokenThrottleStateResponse> {
        /**
         * Yields null both for non-object input and for a checked parse failure, and only the
         * failure prints a stack trace.
         */
        public BnetTokenThrottleStateResponse deserializer(JsonParser jsonParser) {
            BnetTokenThrottleStateResponse theObject = null;
            try {
                theObject = BnetTokenThrottleStateResponse.parseFromJson(jsonParser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return theObject;
        }
    }
}
