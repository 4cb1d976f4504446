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

/**
 * Model with no mapped fields. Parsing accepts any JSON object and ignores every key, and
 * serializing yields "{}".
 */
public class BnetSurvey extends BnetDataModel {
    /** A static reference to the deserializer class, useful when making web requests */
    public static final Deserializer DESERIALIZER = new Deserializer();



    /**
     * Parse a string and return an instance
     */
    public static BnetSurvey parseFromJson(String jsonString) {
        BnetSurvey result = null;

        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);

            // Primes the parser so the JsonParser overload sees START_OBJECT as the current token.
            // An empty string leaves no token and yields null.
            jp.nextToken();

            result = parseFromJson(jp);
        } catch (JSONException | IOException e) {
            result = null;
        }

        return result;
    }

    /**
     * Parse an instance using an existing Jackson JsonParser
     */
    public static BnetSurvey parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetSurvey object = new BnetSurvey();

        // Anything other than an object gives null rather than an empty instance. That covers an
        // array, a scalar or a missing token, and the value is skipped whole.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(object, fieldName, jp);

            // No field is consumed here, so this skips nested objects and arrays and keeps the
            // loop on the next field name.
            jp.skipChildren();
        }

        return object;
    }

    public static boolean processSingleField(BnetSurvey object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean isParsed = false;



        // Always false, because no field name is recognised.
        return isParsed;
    }

    /**
     * Serialize and return a string representing the input object
     */
    public static String serializeToJson(BnetSurvey bnetSurvey) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(g, bnetSurvey, true);
        // close() flushes the generator's buffer into the writer, so reading the writer before it
        // could miss output.
        g.close();
        return writer.toString();
    }

    /**
     * Serialize the input bnetSurvey using an existing JsonGenerator object
     */
    public static void serializeToJson(JsonGenerator g, BnetSurvey bnetSurvey, boolean outputStartEnd) throws IOException {

        if(outputStartEnd){
            g.writeStartObject();
        }



        if(outputStartEnd){
            g.writeEndObject();
        }
    }

    /**
     * Returns this object serialized as a json string
     */
    @Override
    public String toString() {
        String serialized = null;
        try {
            serialized = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetSurvey", "Failed to serialize ");
        }

        // Null when serialization fails, so callers must not assume a string.
        return serialized;
    }










    /** An implementation of ClassDeserializer that deserializes using the parseFromJson() function */
    public static class Deserializer implements ClassDeserializer<BnetSurvey> {
        @Override
        public BnetSurvey deserializer(JsonParser jp) {
            BnetSurvey result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // Errors are printed and swallowed, and the caller only sees null.
                e.printStackTrace();
            }
            return result;
        }
    }

}
