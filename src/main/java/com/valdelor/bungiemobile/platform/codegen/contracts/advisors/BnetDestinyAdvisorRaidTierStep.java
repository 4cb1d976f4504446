/*
 * Reads and writes a single raid tier step, an object with one optional isComplete flag, using the
 * same parse and serialize pattern as the tier and raid classes. The tier parser calls
 * parseFromJson for each "steps" element while the parser sits on its START_OBJECT. The tier
 * serializer calls serializeToJson with markers enabled for each step.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

@SuppressWarnings("unused")
public class BnetDestinyAdvisorRaidTierStep extends BnetDataModel {

    /**
     * Stays null when the key is missing or JSON null, and is then omitted on output, so {} and
     * {"isComplete": null} both serialize to {}.
     */
    public Boolean isComplete;

    public static BnetDestinyAdvisorRaidTierStep parseFromJson(JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyAdvisorRaidTierStep instance = new BnetDestinyAdvisorRaidTierStep();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Keys other than isComplete are ignored, and any nested object or array under them is
        // skipped once processSingleField returns.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyAdvisorRaidTierStep instance, String fieldName, JsonParser jp) throws java.io.IOException, JSONException {
        boolean processed = true;
        switch (fieldName) {
           case "isComplete":
                // getBooleanValue accepts only true and false tokens. A string "true" or a number
                // makes it throw, and the Deserializer turns that into null.
                instance.isComplete = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                break;
            default:
                processed = false;
        }
        return processed;
    }

    public static String serializeToJson(BnetDestinyAdvisorRaidTierStep object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(generator, object, true);
        // Closing flushes buffered output into the StringWriter; without it the returned text
        // could be incomplete.
        generator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEndObject false, only the isComplete entry is written, into an object the
     * caller has opened.
     */
    public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jg, BnetDestinyAdvisorRaidTierStep object, boolean writeStartAndEndObject) throws java.io.IOException {
        if (writeStartAndEndObject) {
            jg.writeStartObject();
        }
        if(object.isComplete != null) {
            jg.writeFieldName("isComplete");
            jg.writeBoolean(object.isComplete);

        }
        if (writeStartAndEndObject) {
            jg.writeEndObject();
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorRaidTierStep>
    {
        @Override public BnetDestinyAdvisorRaidTierStep deserializer(JsonParser jp)
        {
            try {
                // Returns null both for failed parses and for values that are not objects.
                return parseFromJson(jp);
            } catch (java.io.IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public String toString() {
        String json = null;
        try {
            // Falls back to null when serialization throws.
            json = BnetDestinyAdvisorRaidTierStep.serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetDestinyAdvisorRaidTierStep", "Failed to serialize ");
        }
        return json;
    }

}
