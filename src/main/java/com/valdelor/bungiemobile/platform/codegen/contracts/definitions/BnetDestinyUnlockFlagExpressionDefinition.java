/*
 * Handles a definition type with no fields of its own: parsing yields either an empty instance or
 * null, and serializing writes at most empty braces. It extends BnetDataModel rather than
 * BnetDestinyDefinition, and no hash is read or written.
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

import org.json.JSONException;

public class BnetDestinyUnlockFlagExpressionDefinition extends BnetDataModel {
    /**
     * Returns null when the value is not an object, or when parsing throws, after printing the
     * stack trace.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyUnlockFlagExpressionDefinition> {
        @Override
        public BnetDestinyUnlockFlagExpressionDefinition deserializer(JsonParser jp)  {
            BnetDestinyUnlockFlagExpressionDefinition ret=null;
            try {
                ret = BnetDestinyUnlockFlagExpressionDefinition.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }
    public static final BnetDestinyUnlockFlagExpressionDefinition.Deserializer DESERIALIZER = new BnetDestinyUnlockFlagExpressionDefinition.Deserializer();

    /**
     * An object value, whatever keys it has, gives an empty instance; any other value gives null.
     * For {"a":1,"b":[2]} the loop visits both keys, processSingleField ignores each, and
     * skipChildren passes over the array.
     */
    public static BnetDestinyUnlockFlagExpressionDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyUnlockFlagExpressionDefinition container = new BnetDestinyUnlockFlagExpressionDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            container = null;
        } else {
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                BnetDestinyUnlockFlagExpressionDefinition.processSingleField(container, fieldName, jp);
                // Needed because nothing here reads values: without it the loop would step into an
                // array or object value and read its contents as keys.
                jp.skipChildren();
            }
        }
        return container;
    }

    public static boolean processSingleField(BnetDestinyUnlockFlagExpressionDefinition container, String fieldName, JsonParser jp) throws IOException, JSONException {
        // The switch has no cases, so every key returns false and the parser stays on its value.
        switch (fieldName) {
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyUnlockFlagExpressionDefinition object) throws IOException {
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        BnetDestinyUnlockFlagExpressionDefinition.serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Writes {} when writeStartEnd is true and nothing at all when it is false.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyUnlockFlagExpressionDefinition container, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jgen.writeStartObject();
        }
        if (writeStartEnd) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns "{}" unless serialization throws; in that case it logs a warning and returns null.
     */
    @Override
    public String toString() {
        String ret = null;
        try {
            ret = BnetDestinyUnlockFlagExpressionDefinition.serializeToJson(this);
        } catch (IOException ignored) {
            Log.w("BnetDestinyUnlockFlagExpressionDefinition", "Failed to serialize ");
        }
        return ret;
    }
}
