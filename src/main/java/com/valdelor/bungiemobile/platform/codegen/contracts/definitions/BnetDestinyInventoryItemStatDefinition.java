/*
 * Holds one stat entry for an item, made of a stat hash plus value, minimum and maximum, and reads
 * it from and writes it to JSON. parseFromJson iterates the object's keys and delegates each to
 * processSingleField; serializeToJson writes the non-null fields back in a fixed order, and
 * toString returns that text. The class extends BnetDataModel, and processSingleField has no case
 * for a hash key.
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

public class BnetDestinyInventoryItemStatDefinition extends BnetDataModel {
    public Long statHash;
    public Integer value;
    public Integer minimum;
    public Integer maximum;
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyInventoryItemStatDefinition>
    {
        /**
         * Parse failures, including type mismatches reported as JsonParseException, come back as
         * null after the stack trace is printed.
         */
        @Override
        public BnetDestinyInventoryItemStatDefinition deserializer(JsonParser jsonParser) {
            BnetDestinyInventoryItemStatDefinition ret;
            try {
                ret = parseFromJson(jsonParser);
            } catch (IOException|JSONException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;
        }
    }

    /**
     * When the current token is not START_OBJECT, it skips that value and returns null without
     * reading any fields.
     */
    public static BnetDestinyInventoryItemStatDefinition parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyInventoryItemStatDefinition ret = new BnetDestinyInventoryItemStatDefinition();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldNameOuter = jsonParser.getCurrentName();
            jsonParser.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(ret, fieldNameOuter, jsonParser);
            // Nested objects or arrays under unknown keys are skipped here, so the loop resumes at
            // the next key.
            jsonParser.skipChildren();
        }
        return ret;
    }

    /**
     * For example, {"statHash": 7, "value": 5, "minimum": null, "extra": 1} sets statHash to 7 and
     * value to 5 and minimum to null, leaves maximum null, and returns false for "extra". Because
     * value, minimum and maximum are read with getIntValue, they must fit in an int.
     */
    public static boolean processSingleField(BnetDestinyInventoryItemStatDefinition ret, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean handled = false;
        switch (fieldName) {
            case "statHash":
                ret.statHash = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getLongValue();
                handled = true;
                break;
            case "value":
                ret.value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getIntValue();
                handled = true;
                break;
            case "minimum":
                ret.minimum = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getIntValue();
                handled = true;
                break;
            case "maximum":
                ret.maximum = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getIntValue();
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * The generator must be closed before sw is read, so that buffered output is flushed into it.
     */
    public static String serializeToJson(BnetDestinyInventoryItemStatDefinition val) throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, val, true);
        jsonGen.close();
        return sw.toString();
    }

    /**
     * Null fields are skipped, so the example above is written back as {"statHash":7,"value":5}.
     * With writeStartEnd false, the braces are left to the caller.
     */
    public static void serializeToJson(JsonGenerator gen, BnetDestinyInventoryItemStatDefinition val, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            gen.writeStartObject();
        }
        if (val.statHash != null) {
            gen.writeFieldName("statHash");
            gen.writeNumber(val.statHash);
        }
        if (val.value != null) {
            gen.writeFieldName("value");
            gen.writeNumber(val.value);
        }
        if (val.minimum != null) {
            gen.writeFieldName("minimum");
            gen.writeNumber(val.minimum);
        }
        if (val.maximum != null) {
            gen.writeFieldName("maximum");
            gen.writeNumber(val.maximum);
        }
        if (writeStartEnd) {
            gen.writeEndObject();
        }
    }

    /**
     * Yields null instead of text if serialization throws.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyInventoryItemStatDefinition", "Failed to serialize ");
        }
        return null;
    }
}
