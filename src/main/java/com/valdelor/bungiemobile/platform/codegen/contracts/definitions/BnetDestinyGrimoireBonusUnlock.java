/*
 * Maps a JSON object with two optional integer members to and from this model using Jackson's
 * streaming API. parseFromJson walks the members and passes each value to processSingleField,
 * which sets a field only for a known key, and the serializers write the non-null fields back.
 * Deserializer wraps parsing so that errors become null, and toString reuses the string
 * serializer.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinyGrimoireBonusUnlock extends BnetDataModel {

    public Integer statId;
    public Integer rank;

    /**
     * Returns true only for the two known keys. A JSON null stores null, and a string or other
     * non-numeric token makes getIntValue throw.
     */
    public static boolean processSingleField(BnetDestinyGrimoireBonusUnlock o, String fieldName, JsonParser jp) throws IOException, JSONException{
        boolean handled = false;
        switch(fieldName) {
            case "statId":
                handled = true;
                o.statId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "rank":
                handled = true;
                o.rank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
        }
        return handled;
    }

    public static BnetDestinyGrimoireBonusUnlock parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGrimoireBonusUnlock o = new BnetDestinyGrimoireBonusUnlock();
        // The parser must sit on START_OBJECT. Any other value yields null, and skipChildren
        // passes over the value if it is an array.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT){
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(o, fieldName, jp);
                // Consumes an object or array value left unread, such as one under an unknown key,
                // so the next nextToken reaches the following key or END_OBJECT.
                jp.skipChildren();
            }
            return o;
        }

    }

    public static String serializeToJson(BnetDestinyGrimoireBonusUnlock o) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, o, true);
        // Closing flushes the generator's buffer into the writer before the writer is read.
        jgen.close();
        return writer.toString();
    }

    /**
     * Null fields are omitted. With writeStartObject false, only the member pairs are written,
     * into an object the caller has already opened.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyGrimoireBonusUnlock o, boolean writeStartObject) throws IOException {
        if (writeStartObject == true) {jgen.writeStartObject();}
        {
            if (o.statId != null) {
                jgen.writeFieldName("statId");
                jgen.writeNumber(o.statId);
            }
        }
        {
            if (o.rank != null) {
                jgen.writeFieldName("rank");
                jgen.writeNumber((int)o.rank);
            }
        }
        if (writeStartObject == true) {jgen.writeEndObject();}
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireBonusUnlock>{
        @Override
        public BnetDestinyGrimoireBonusUnlock deserializer(JsonParser jp) {
            try {
                return BnetDestinyGrimoireBonusUnlock.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        String retVal = null;
        try {
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireBonusUnlock", "Failed to serialize ");
        }
        return retVal;
    }
}
