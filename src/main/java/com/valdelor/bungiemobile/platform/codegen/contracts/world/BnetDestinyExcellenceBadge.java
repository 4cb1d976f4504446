/*
 * Converts an Excellence Badge between JSON and an object holding a numeric badge hash and a
 * nested ack state. parseFromJson reads fields in any order through processSingleField and hands
 * the ack-state object to BnetAckState's parser. serializeToJson writes the hash as a number and
 * the ack state as a nested object, omitting null fields.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetDestinyExcellenceBadge extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Turns parse exceptions into a printed stack trace and a null return.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyExcellenceBadge> {
        @Override
        public BnetDestinyExcellenceBadge deserializer(JsonParser jp) {
            BnetDestinyExcellenceBadge result = null;
            try {
                result = BnetDestinyExcellenceBadge.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /** A unique identifier for the badge item. */
    public Long badgeHashId;

    /** The current ack state of this badge. */
    public BnetAckState ackState;

    /**
     * Returns null, after skipping the value, when the current token is not the start of an
     * object.
     */
    public static BnetDestinyExcellenceBadge parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyExcellenceBadge result = new BnetDestinyExcellenceBadge();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            // Ends on the object's closing brace, which is where a caller parsing a list of badges
            // expects to find the parser.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                processSingleField(result, fieldName, jp);
                // Skips unread object or array values. For fields already parsed it has no effect,
                // because the parser is on a scalar or a closing token.
                jp.skipChildren();
            }
        }

        return result;
    }

    public static boolean processSingleField(BnetDestinyExcellenceBadge result, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        switch (fieldName) {
            // Processing "badgeHashId"
            case "badgeHashId": {
                // getLongValue reads the number as a 64-bit value, so hashes beyond the int range
                // are kept whole. The field stays a Long so that JSON null can be held as null.
                result.badgeHashId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }

            // Processing "ackState"
            case "ackState": {
                // The nested object is parsed in place, and the parser is left on its closing
                // brace.
                result.ackState = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetAckState.parseFromJson(jp);
                return true;
            }

            default:
                return false;
        }
    }

    /**
     * Builds the JSON text with the shared application factory. Closing the generator flushes it
     * before the writer's contents are read.
     */
    public static String serializeToJson(BnetDestinyExcellenceBadge value) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, value, true);
        gen.close();
        return writer.toString();
    }

    /**
     * value must be non-null. includeStartEnd false writes only the fields, for embedding in an
     * object the caller has opened.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyExcellenceBadge value, boolean includeStartEnd) throws IOException {
        if (includeStartEnd) generator.writeStartObject();
        if (value.badgeHashId != null) {
            generator.writeFieldName("badgeHashId");
            generator.writeNumber(value.badgeHashId);
        }

        if (value.ackState != null) {
            generator.writeFieldName("ackState");
            BnetAckState.serializeToJson(generator, value.ackState, true);
        }

        if (includeStartEnd) generator.writeEndObject();
    }

    /**
     * Returns the JSON form, e.g. {"badgeHashId":7}, or null with a logged warning if
     * serialization fails.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyExcellenceBadge.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyExcellenceBadge", "Failed to serialize ");
        }
        return result;
    }
}
