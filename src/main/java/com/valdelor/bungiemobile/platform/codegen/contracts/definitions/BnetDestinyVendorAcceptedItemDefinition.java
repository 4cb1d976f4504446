/*
 * Maps a JSON object with two optional numeric bucket fields to a plain holder and back, using
 * Jackson's streaming API. parseFromJson walks the object's fields and hands each one to
 * processSingleField, which fills the matching member and ignores any other name. serializeToJson
 * writes the non-null members back, either as a standalone string or into a generator the caller
 * supplies. The Deserializer wraps parseFromJson behind the ClassDeserializer interface, and
 * toString reuses the string serializer.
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

public class BnetDestinyVendorAcceptedItemDefinition extends BnetDataModel {
    /**
     * Deserializer holds no state, so this one instance serves every caller.
     */
    public static final BnetDestinyVendorAcceptedItemDefinition.Deserializer DESERIALIZER = new BnetDestinyVendorAcceptedItemDefinition.Deserializer();

    public static BnetDestinyVendorAcceptedItemDefinition parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyVendorAcceptedItemDefinition returnObject = new BnetDestinyVendorAcceptedItemDefinition();
        // The parser must already sit on the object's opening brace; anything else, such as a JSON
        // null or an array, is skipped as one value and yields null rather than an empty object.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(returnObject, fieldname, jp);
            // Skips the value's subtree when processSingleField left it unread, as for an unknown
            // field holding an object; after a scalar the current token is not an opening bracket,
            // so nothing is skipped.
            jp.skipChildren();
        }
        return returnObject;
    }
    public static boolean processSingleField(BnetDestinyVendorAcceptedItemDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        boolean parsed = true;
        switch (fieldName) {
            case "acceptedBucket":
                // A JSON null keeps the field null; a non-numeric token makes getLongValue throw,
                // which ends the whole parse.
                obj.acceptedBucket = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            case "destinationBucket":
                obj.destinationBucket = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }
    public static String serializeToJson(BnetDestinyVendorAcceptedItemDefinition obj) throws IOException
    {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, obj, true);
        jg.close();
        return stringWriter.toString();
    }
    public static void serializeToJson(JsonGenerator jg, BnetDestinyVendorAcceptedItemDefinition obj, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd) jg.writeStartObject();

        if (obj.acceptedBucket != null) {
            jg.writeFieldName("acceptedBucket");
            jg.writeNumber(obj.acceptedBucket);
        }
        if (obj.destinationBucket != null) {
            jg.writeFieldName("destinationBucket");
            jg.writeNumber(obj.destinationBucket);
        }

        if (writeStartAndEnd) jg.writeEndObject();
    }
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorAcceptedItemDefinition", "Failed to serialize ");
            return null;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorAcceptedItemDefinition> {
        @Override
        public BnetDestinyVendorAcceptedItemDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyVendorAcceptedItemDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public Long acceptedBucket;
    public Long destinationBucket;
}
