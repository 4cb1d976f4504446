/*
 * Holds the list of rounds for an activity tier's extended content and converts it to and from
 * JSON with Jackson's streaming API. parseFromJson walks the object's keys and passes each value
 * to processSingleField, which builds the rounds list by calling the round type's parser once per
 * element. serializeToJson writes the list back through the round type's serializer. toString and
 * DESERIALIZER wrap these two paths.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyAdvisorActivityTierExtendedContent extends BnetDataModel {
    /**
     * Stays null if the rounds key never appears. Once the key appears it is always a list,
     * possibly empty.
     */
    public List<BnetDestinyActivityAdvisorRound> rounds;

    /**
     * Returns true only for rounds. Any other key leaves its value in place for parseFromJson to
     * skip.
     */
    public static boolean processSingleField(BnetDestinyAdvisorActivityTierExtendedContent obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean found = false;

        switch (fieldName) {
            case "rounds":
                found = true;
                List<BnetDestinyActivityAdvisorRound> arrayList;
                arrayList = new ArrayList<>();
                // A value that is not an array, JSON null included, gives an empty list.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken()
                            != JsonToken.END_ARRAY) {
                        BnetDestinyActivityAdvisorRound value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyActivityAdvisorRound.parseFromJson(jp);
                        // Null entries and entries the round parser returns as null are dropped,
                        // so [null, {...}] yields a one-element list.
                        if (value != null) {
                            arrayList.add(value);
                        }
                    }
                }
                obj.rounds = arrayList;
                break;
            default:
                break;
        }

        return found;
    }

    public static BnetDestinyAdvisorActivityTierExtendedContent parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorActivityTierExtendedContent obj = new BnetDestinyAdvisorActivityTierExtendedContent();
        // Non-object input is skipped whole and yields null. A successful parse ends with the
        // parser on this object's END_OBJECT.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Steps from the key to its value so processSingleField sees the value token.
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            // Skips nested values under unknown keys so that the loop's next token is the
            // following key.
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Closing the generator flushes it into the StringWriter before the string is taken.
     */
    public static String serializeToJson(BnetDestinyAdvisorActivityTierExtendedContent obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator createGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinyAdvisorActivityTierExtendedContent.serializeToJson(createGenerator, obj, true);
        createGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEnd false, only the rounds field is written, into an object the caller has
     * opened. A null list writes nothing.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyAdvisorActivityTierExtendedContent obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd)
            jsonGenerator.writeStartObject();

        if (obj.rounds != null) {
            jsonGenerator.writeFieldName("rounds");
            jsonGenerator.writeStartArray();
            for (BnetDestinyActivityAdvisorRound value : obj.rounds)
                BnetDestinyActivityAdvisorRound.serializeToJson(jsonGenerator, value, true);
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd)
            jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        }
        catch (IOException e) { Log.w("BnetDestinyAdvisorActivityTierExtendedContent", "Failed to serialize "); }

        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorActivityTierExtendedContent> {
        /**
         * Errors are printed and reported as null, the same result as non-object input.
         */
        @Override public BnetDestinyAdvisorActivityTierExtendedContent deserializer(JsonParser jp) {
            try { return BnetDestinyAdvisorActivityTierExtendedContent.parseFromJson(jp); }
            catch (IOException | JSONException e) { e.printStackTrace(); }

            return null;
        }
    }
}
