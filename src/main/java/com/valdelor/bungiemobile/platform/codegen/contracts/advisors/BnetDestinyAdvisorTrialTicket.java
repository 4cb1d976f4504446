/*
 * Converts one JSON object between its text form and public boxed fields: a nested inventory item,
 * a has-ticket flag and four win and loss counters. parseFromJson walks the object's fields with a
 * Jackson parser and passes each one to processSingleField, which fills the matching field.
 * serializeToJson writes back only the fields that are non-null. The Deserializer and toString
 * both reuse these two entry points.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

@SuppressWarnings({"unused", "UnnecessaryLocalVariable"})
public class BnetDestinyAdvisorTrialTicket extends BnetDataModel {

    //region Serialization and Deserialization Code
    public BnetDestinyInventoryItem ticketItem;

    // The parser must be on this object's START_OBJECT and is left on the matching END_OBJECT, so
    // a caller parsing an enclosing object can go on with nextToken. Any other token gives null;
    // if that token opens an array, the whole array is skipped first so the caller stays in step.
    public static BnetDestinyAdvisorTrialTicket parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorTrialTicket instance = new BnetDestinyAdvisorTrialTicket();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips the whole value of an unknown field when it is an object or array; after a
            // nested parse the parser already sits on the closing token, so this does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    // Sets one field from the value the parser is on and returns false for unknown names, which
    // parseFromJson ignores. JSON null stores null, but a value of the wrong type makes Jackson
    // throw, such as a string for wins or a number beyond the int range.
    public static boolean processSingleField(BnetDestinyAdvisorTrialTicket instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "ticketItem":
            instance.ticketItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItem.parseFromJson(jp);
            break;
        case "hasTicket":
            instance.hasTicket = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "maxWins":
            instance.maxWins = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "maxLosses":
            instance.maxLosses = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "wins":
            instance.wins = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "losses":
            instance.losses = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        default:
            parsed = false;
            break;
        }

        return parsed;
    }

    // Closing the generator flushes its buffered output into the writer, so the string is read
    // only after close.
    public static String serializeToJson(BnetDestinyAdvisorTrialTicket object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    // Null and absent fields are both left out of the output, e.g. an object holding only
    // hasTicket=true becomes {"hasTicket":true}. When writeWrapperObject is false only the field
    // entries are written, and the caller must already have opened an object.
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyAdvisorTrialTicket object, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) {
            jgen.writeStartObject();
        }



        if (object.ticketItem != null) {
            jgen.writeFieldName("ticketItem");
            BnetDestinyInventoryItem.serializeToJson(jgen, object.ticketItem, true);
        }

        if (object.hasTicket != null) {
            jgen.writeFieldName("hasTicket");
            jgen.writeBoolean(object.hasTicket);
        }

        if (object.maxWins != null) {
            jgen.writeFieldName("maxWins");
            jgen.writeNumber(object.maxWins);
        }

        if (object.maxLosses != null) {
            jgen.writeFieldName("maxLosses");
            jgen.writeNumber(object.maxLosses);
        }

        if (object.wins != null) {
            jgen.writeFieldName("wins");
            jgen.writeNumber(object.wins);
        }

        if (object.losses != null) {
            jgen.writeFieldName("losses");
            jgen.writeNumber(object.losses);
        }


        if (writeWrapperObject) {
            jgen.writeEndObject();
        }
    }

    public static final BnetDestinyAdvisorTrialTicket.Deserializer DESERIALIZER = new BnetDestinyAdvisorTrialTicket.Deserializer();
    // Adapts parseFromJson to ClassDeserializer; it keeps no state, so the one DESERIALIZER
    // instance can be shared.
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorTrialTicket> {
        @Override
        public BnetDestinyAdvisorTrialTicket deserializer(JsonParser jp) {
            try {
                return BnetDestinyAdvisorTrialTicket.parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                // A failure is printed and returned as null, the same result as a value that is
                // not an object.
                ex.printStackTrace();
                return null;
            }
        }
    }
    //endregion Serialization and Deserialization Code

    public Boolean hasTicket;
    // Boxed so that null can stand for a value that was absent or JSON null.
    public Integer maxWins;
    public Integer maxLosses;
    public Integer wins;
    public Integer losses;

    @Override
    public String toString() {
        String result;

        // Gives the JSON text rather than a field dump, or null after logging a warning when
        // serialization throws.
        try {
            result = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyAdvisorTrialTicket", "Failed to serialize ");
            result = null;
        }

        return result;
    }
}
