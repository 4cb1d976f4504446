/*
 * Holds one follower entry, a user and when the follow happened, and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson walks the fields of one object and hands each to
 * processSingleField, which fills the matching member and delegates the nested user to
 * BnetGeneralUser. serializeToJson writes the same names back and omits null members. toString and
 * the shared Deserializer wrap these calls and yield null when they catch an exception.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.followers;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;

/**
 * A single follower with date followed info.
 */
public class BnetFollowerResponse extends BnetDataModel {
    public BnetGeneralUser user;
    public DateTime dateFollowed;

    public static BnetFollowerResponse parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetFollowerResponse result = new BnetFollowerResponse();

        // The parser must already sit on START_OBJECT; for any other token, such as an array, that
        // value is skipped whole and null is returned instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null; }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, which is the token processSingleField reads.
            jsonParser.nextToken();

            processSingleField(result, fieldName, jsonParser);
            // For an unknown field holding an object or array, this jumps to its matching end so
            // the loop resumes at the next field name; after a scalar, or a nested user already
            // read up to its END_OBJECT, it does nothing.
            jsonParser.skipChildren();
        }

        return result;

    }
    /**
     * Returns false for an unrecognised name and leaves the instance untouched; a JSON null sets
     * the member to null.
     */
    public static boolean processSingleField(BnetFollowerResponse instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "user":
                instance.user = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetGeneralUser.parseFromJson(jsonParser) : null;
                break;
            case "dateFollowed":
                // Joda parses the text as an ISO-8601 timestamp; text it cannot parse throws
                // IllegalArgumentException, which the catch clauses here and in the Deserializer
                // do not cover.
                instance.dateFollowed = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jsonParser.getText()) : null;
                break;

            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    public static String serializeToJson(BnetFollowerResponse object) throws IOException {
        StringWriter sw = new StringWriter();
        // Closing the generator flushes its buffered output into the StringWriter, so it has to
        // happen before the writer is read.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return sw.toString();
    }

    /**
     * With writeStartEnd false only the fields are written, so a caller can add them to an object
     * it has opened and will close itself.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetFollowerResponse object, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.user != null) {
            jsonGenerator.writeFieldName("user");
            BnetGeneralUser.serializeToJson(jsonGenerator, object.user, true);
        }
        if (object.dateFollowed != null) {
            jsonGenerator.writeFieldName("dateFollowed");
            jsonGenerator.writeString(object.dateFollowed.toString());
        }

        if (writeStartEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    public String toString() {
        String result = null;
        try {
            result = BnetFollowerResponse.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetFollowerResponse", "Failed to serialize ");
            result = null;
        }
        return result;
    }
    public static class Deserializer implements ClassDeserializer<BnetFollowerResponse> {
        public BnetFollowerResponse deserializer(JsonParser jp) {
            BnetFollowerResponse result = null;

            try {
                result = BnetFollowerResponse.parseFromJson(jp);
            }
            catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public final static BnetFollowerResponse.Deserializer DESERIALIZER = new BnetFollowerResponse.Deserializer();
}
