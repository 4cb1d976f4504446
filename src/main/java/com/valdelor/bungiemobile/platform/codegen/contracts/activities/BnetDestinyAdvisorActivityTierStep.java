/*
 * Represents one step of an activity tier with a single completion flag, read from and written to
 * JSON through Jackson's streaming parser and generator. parseFromJson walks the object's keys and
 * lets processSingleField set the flag while skipping everything else. serializeToJson writes the
 * flag back only when it is set.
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

import org.json.JSONException;

public class BnetDestinyAdvisorActivityTierStep extends BnetDataModel {
    /**
     * Null when the key is absent or holds JSON null; otherwise the boolean read from the token.
     */
    public Boolean complete;

    public static boolean processSingleField(BnetDestinyAdvisorActivityTierStep obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean found = false;

        switch (fieldName) {
            case "complete":
                found = true;
                // getBooleanValue accepts only true or false tokens. A number or string makes
                // Jackson throw, and the exception leaves parseFromJson.
                obj.complete = jp.getCurrentToken() == JsonToken.VALUE_NULL
                                    ? null
                                    : jp.getBooleanValue();
                break;
            default:
                break;
        }

        return found;
    }

    public static BnetDestinyAdvisorActivityTierStep parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorActivityTierStep obj = new BnetDestinyAdvisorActivityTierStep();
        // Anything but an object, such as a bare true, is skipped and gives null, which the tier
        // parser then drops from its steps list.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            // Skips nested values under unknown keys so that the next key is read correctly.
            jp.skipChildren();
        }
        return obj;
    }

    public static String serializeToJson(BnetDestinyAdvisorActivityTierStep obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator createGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyAdvisorActivityTierStep.serializeToJson(createGenerator, obj, true);
        createGenerator.close();
        return stringWriter.toString();
    }

    /**
     * A step with a null flag serializes as {} when writeStartAndEnd is true, and as nothing
     * otherwise.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyAdvisorActivityTierStep obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject();

        if (obj.complete != null)
            jsonGenerator.writeBooleanField("complete", obj.complete);

        if (writeStartAndEnd)
            jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        }
        catch (IOException e) { Log.w("BnetDestinyAdvisorActivityTierStep", "Failed to serialize "); }

        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorActivityTierStep> {
        /**
         * Turns parse failures into null after printing the stack trace.
         */
        @Override public BnetDestinyAdvisorActivityTierStep deserializer(JsonParser jp) {
            try { return BnetDestinyAdvisorActivityTierStep.parseFromJson(jp); }
            catch (IOException | JSONException e) { e.printStackTrace(); }

            return null;
        }
    }
}
