/*
 * Maps a JSON object of advisor status, made of two flags and two timestamps, to boxed public
 * fields and back. parseFromJson walks the members and passes each value to processSingleField.
 * Timestamps are parsed from text into Joda DateTime values and written back as ISO 8601 text with
 * DateTime.toString. Absent or JSON null members stay null and are left out when serializing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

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

public class BnetDestinyAdvisorStatus extends BnetDataModel {
    public Boolean active;
    public Boolean expirationKnown;
    public DateTime expirationDate;
    public DateTime startDate;

    /**
     * The parser must be on START_OBJECT, otherwise the value is skipped and null is returned. On
     * success the parser rests on the matching END_OBJECT.
     */
    public static BnetDestinyAdvisorStatus parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorStatus instance = new BnetDestinyAdvisorStatus();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Skips the nested object or array of an unknown member. For the scalar values
                // read here it does nothing.
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyAdvisorStatus instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        if ("expirationDate".equals(fieldName)) {
            // The text goes to Joda's DateTime(Object) constructor, which parses ISO 8601 and
            // throws IllegalArgumentException for other text. That exception is neither an
            // IOException nor a JSONException, so it also passes through Deserializer.
            instance.expirationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
            return true;
        }
        if ("startDate".equals(fieldName)) {
            instance.startDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
            return true;
        }
        if ("expirationKnown".equals(fieldName)) {
            // getBooleanValue accepts only true and false tokens. A string such as "true", or a
            // number, makes it throw a parse exception, which is an IOException.
            instance.expirationKnown = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
            return true;
        }
        if ("active".equals(fieldName)) {
            instance.active = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
            return true;
        }
        // An unknown name returns false, and its value is skipped by the caller.
        return false;
    }

    public static String serializeToJson(BnetDestinyAdvisorStatus object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyAdvisorStatus object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.expirationDate != null) {
            jsonGenerator.writeFieldName("expirationDate");
            // The timestamp is written as a string so that processSingleField can read it back
            // with getText.
            jsonGenerator.writeString(object.expirationDate.toString());
        }
        if (object.startDate != null) {
            jsonGenerator.writeFieldName("startDate");
            jsonGenerator.writeString(object.startDate.toString());
        }
        // Flags are unboxed only after the null check, so a missing flag is omitted rather than
        // written as false.
        if (object.expirationKnown != null) {
            jsonGenerator.writeFieldName("expirationKnown");
            jsonGenerator.writeBoolean(object.expirationKnown);
        }
        if (object.active != null) {
            jsonGenerator.writeFieldName("active");
            jsonGenerator.writeBoolean(object.active);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            // Returns the JSON text, or null after a warning that names the class but not the
            // cause.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorStatus", "Failed to serialize ");
        }
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorStatus> {
        @Override
        public BnetDestinyAdvisorStatus deserializer(JsonParser jp) {
            BnetDestinyAdvisorStatus result = null;
            try {
                // Failures are printed and become null, the same result as a non-object input.
                result = BnetDestinyAdvisorStatus.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
