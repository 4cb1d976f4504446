/*
 * Holds an item hash and a quantity read from a JSON object through Jackson's streaming parser,
 * and writes them back in the same shape. parseFromJson iterates the object's fields and hands
 * each to processSingleField, which sets the matching member or reports the name as unrecognized.
 * serializeToJson emits only the non-null members. The Deserializer adapts parseFromJson to
 * ClassDeserializer, turning any IOException or JSONException into a null result.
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

public class BnetDestinyVendorItemCurrencyDefinition extends BnetDataModel {
    public static final BnetDestinyVendorItemCurrencyDefinition.Deserializer DESERIALIZER = new BnetDestinyVendorItemCurrencyDefinition.Deserializer();

    public static BnetDestinyVendorItemCurrencyDefinition parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyVendorItemCurrencyDefinition returnObject = new BnetDestinyVendorItemCurrencyDefinition();
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Steps from the field name to its value so processSingleField reads the value token,
            // not the name.
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(returnObject, fieldname, jp);
            jp.skipChildren();
        }
        return returnObject;
    }
    public static boolean processSingleField(BnetDestinyVendorItemCurrencyDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        boolean parsed = true;
        switch (fieldName) {
            case "itemHash":
                obj.itemHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            case "quantity":
                // quantity is an Integer, so a JSON number outside the int range throws instead of
                // being truncated; a JSON null leaves it null rather than zero.
                obj.quantity = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }
    public static String serializeToJson(BnetDestinyVendorItemCurrencyDefinition obj) throws IOException
    {
        StringWriter stringWriter = new StringWriter();
        // Each call builds a fresh generator over its own StringWriter from the shared factory, so
        // calls do not share output state.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, obj, true);
        jg.close();
        return stringWriter.toString();
    }
    public static void serializeToJson(JsonGenerator jg, BnetDestinyVendorItemCurrencyDefinition obj, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd) jg.writeStartObject();

        if (obj.itemHash != null) {
            jg.writeFieldName("itemHash");
            jg.writeNumber(obj.itemHash);
        }
        // A quantity of 0 is still written, since only null is skipped; for example, a null
        // itemHash and a quantity of 0 yield {"quantity":0}.
        if (obj.quantity != null) {
            jg.writeFieldName("quantity");
            jg.writeNumber(obj.quantity);
        }

        if (writeStartAndEnd) jg.writeEndObject();
    }
    @Override
    public String toString() {
        try {
            // Returns the same JSON text as serializeToJson, or null after logging a warning if
            // writing fails.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorItemCurrencyDefinition", "Failed to serialize ");
            return null;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorItemCurrencyDefinition> {
        @Override
        public BnetDestinyVendorItemCurrencyDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyVendorItemCurrencyDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public Long itemHash;
    public Integer quantity;

}
