/*
 * Converts an unlock-value definition between JSON and objects with Jackson's streaming API; it
 * carries just unlockValueHash and the inherited hash. parseFromJson loops over an object's keys,
 * and processSingleField stores the two known numeric keys and ignores the rest. serializeToJson
 * writes back whichever of the two are non-null, and toString reuses it.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.json.JSONException;

/**
 * Boxed so that null can mark a key that was absent or JSON null.
 */
public class BnetDestinyUnlockValueDefinition extends BnetDestinyDefinition {
     public java.lang.Long unlockValueHash;


    /**
     * Yields null for a non-object value, or for any IOException or JSONException after printing
     * the stack trace.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyUnlockValueDefinition> {
        @Override
        public BnetDestinyUnlockValueDefinition deserializer(JsonParser jp)  {
            BnetDestinyUnlockValueDefinition ret=null;
            try {
                ret = BnetDestinyUnlockValueDefinition.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }
    public static final BnetDestinyUnlockValueDefinition.Deserializer DESERIALIZER = new BnetDestinyUnlockValueDefinition.Deserializer();

    /**
     * Requires the parser on the value's first token. For {"unlockValueHash":7,"extra":{"x":1}} it
     * sets unlockValueHash to 7, ignores "extra" and skips its object, leaving hash null.
     */
    public static BnetDestinyUnlockValueDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyUnlockValueDefinition container = new BnetDestinyUnlockValueDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            container = null;
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                BnetDestinyUnlockValueDefinition.processSingleField(container, fieldName, jp);
                // Skips an unconsumed nested object or array. Both known values are scalars, so it
                // only matters for unknown keys.
                jp.skipChildren();
            }
        }
        return container;
    }

    public static boolean processSingleField(BnetDestinyUnlockValueDefinition container, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "unlockValueHash": 
                {
                    // getLongValue throws on a non-numeric token, e.g. a quoted "7", which fails
                    // the whole parse.
                    container.unlockValueHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                } return true;
            case "hash": 
                {
                    container.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                } return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyUnlockValueDefinition object) throws IOException {
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyUnlockValueDefinition.serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes unlockValueHash, then hash, omitting nulls. With writeStartEnd false the braces are
     * left to a caller that has already opened an object.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyUnlockValueDefinition container, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jgen.writeStartObject();
        }
        if (container.unlockValueHash != null) {
            jgen.writeFieldName("unlockValueHash");
            jgen.writeNumber(container.unlockValueHash);
        }
        if (container.hash != null) {
            jgen.writeFieldName("hash");
            jgen.writeNumber(container.hash);
        }
        if (writeStartEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns compact JSON such as {"hash":5}, or null after logging a warning if serialization
     * fails.
     */
    @Override
    public String toString() {
        String ret = null;
        try {
            ret = BnetDestinyUnlockValueDefinition.serializeToJson(this);
        } catch (IOException ignored) {
            Log.w("BnetDestinyUnlockValueDefinition", "Failed to serialize ");
        }
        return ret;
    }
}
