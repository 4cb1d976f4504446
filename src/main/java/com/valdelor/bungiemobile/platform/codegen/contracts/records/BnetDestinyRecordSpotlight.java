/*
 * Reads and writes the JSON form of a record spotlight: a completion status plus three optional
 * numbers describing a reward. parseFromJson walks one object token by token and hands each value
 * to processSingleField, which fills the matching field and ignores the rest. The Deserializer
 * wraps that call so parse errors become null. serializeToJson writes the same four keys back,
 * skipping null fields, and toString reuses it. Parsing expects the parser to be positioned on the
 * object's opening brace already.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.records;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRecordCompletionStatus;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetDestinyRecordSpotlight extends BnetDataModel {
    public BnetDestinyRecordCompletionStatus status;
    public Long rewardItemHash;
    public Integer quantity;
    public Integer rewardedAtLevel;

    public static class Deserializer implements ClassDeserializer<BnetDestinyRecordSpotlight> {
        public BnetDestinyRecordSpotlight deserializer(JsonParser jp) {
            try {
                return BnetDestinyRecordSpotlight.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();


    // I am the result parser
    public static BnetDestinyRecordSpotlight parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyRecordSpotlight instance = new BnetDestinyRecordSpotlight();

        // The caller must already have advanced the parser onto START_OBJECT. A scalar, array or
        // null here yields null, and skipChildren moves past a whole array so the caller's next
        // read starts after it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            instance = null;
            jp.skipChildren();
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the FIELD_NAME token to its value, which is where processSingleField
                // expects the parser to be.
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // processSingleField leaves object or array values under unknown keys unread.
                // Skipping them here puts the next nextToken on the following field name. For
                // scalars this does nothing.
                jp.skipChildren();
            }
        }

        return instance;
    }

    // Responsible for parsing a single field of BnetDestinyRecordSpotlight; returns false for unknown fields
    public static boolean processSingleField(BnetDestinyRecordSpotlight instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            // A JSON null sets the field to null, and an absent key also leaves it null, so the
            // two can't be told apart. If a key repeats, the last value wins.
            case "rewardItemHash": instance.rewardItemHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue(); break; 
            case "rewardedAtLevel": instance.rewardedAtLevel = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue(); break; 
            case "quantity": instance.quantity = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue(); break; 
            // Status is accepted as either a number or its text name, but serializeToJson always
            // writes the number from getValue. A status read as text is therefore written back as
            // a number.
            case "status": instance.status = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ? BnetDestinyRecordCompletionStatus.fromInt(jp.getIntValue()) : BnetDestinyRecordCompletionStatus.fromString(jp.getText()); break; 
            default: parsed = false; break;

        }

        return parsed;
    }


    public static String serializeToJson(BnetDestinyRecordSpotlight object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jg, object, true);

        jg.close();

        return stringWriter.toString();
    }

    // Responsible for serializing all members of BnetDestinyRecordSpotlight to a json generator
    public static void serializeToJson(JsonGenerator jg, BnetDestinyRecordSpotlight object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (object.rewardItemHash != null) { jg.writeFieldName("rewardItemHash");
            jg.writeNumber(object.rewardItemHash);
        }
        if (object.rewardedAtLevel != null) { jg.writeFieldName("rewardedAtLevel");
            jg.writeNumber(object.rewardedAtLevel);
        }
        if (object.quantity != null) { jg.writeFieldName("quantity");
            jg.writeNumber(object.quantity);
        }
        if (object.status != null) { jg.writeFieldName("status");
            jg.writeNumber(object.status.getValue());
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }


    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyRecordSpotlight", "Failed to serialize ");
            return null;
        }
    }
}
