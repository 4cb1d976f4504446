/*
 * Maps one inventory bucket, made of a bucket hash and its item list, between JSON and
 * BnetDestinyInventoryBucket. parseFromJson visits each field of the object and lets
 * processSingleField fill items, element by element through BnetDestinyInventoryItem, or
 * bucketHash; any other field is skipped. serializeToJson writes only the non-null fields and
 * hands items to the item serializer. Deserializer and toString wrap these calls and turn failures
 * into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyInventoryBucket extends com.valdelor.bungiemobile.platform.BnetDataModel {

    /**
     * Turns IOException and JSONException into a printed stack trace and a null result, the same
     * answer parseFromJson gives for non-object input.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetDestinyInventoryBucket> {
        @Override
        public BnetDestinyInventoryBucket deserializer(JsonParser jp) {
            try {
                return BnetDestinyInventoryBucket.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            } catch (JSONException ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyInventoryBucket parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyInventoryBucket obj = new BnetDestinyInventoryBucket();
        // A null or scalar value returns null here, which is how list parsers such as the ones in
        // BnetDestinyInventory detect and drop entries that are not objects.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(obj, fieldName, jp);
            // Has an effect only on an unknown field whose value is an object or array; handled
            // fields have already been read to their end.
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyInventoryBucket obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "items":
                handled = true;
                // A value that is not an array, including JSON null, leaves items as an empty list
                // rather than null. Null elements and non-object elements are dropped.
                List<BnetDestinyInventoryItem> items = new ArrayList<BnetDestinyInventoryItem>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyInventoryItem elemVal;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            elemVal = null;
                        }
                        else {
                            elemVal = BnetDestinyInventoryItem.parseFromJson(jp);
                        }
                        if (elemVal != null) {
                            items.add(elemVal);
                        }
                    }
                }
                obj.items = items;
                break;
            case "bucketHash":
                handled = true;
                // JSON null keeps the Java value null, and any other value is read as a long.
                // Jackson throws on a non-numeric token or on a number outside the long range, and
                // the Deserializer turns that into a null bucket.
                obj.bucketHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyInventoryBucket obj) throws IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        JsonGenerator jsonGenerator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyInventoryBucket obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jsonGenerator.writeStartObject();
        if (obj.items != null) {
            jsonGenerator.writeFieldName("items");
            {
                jsonGenerator.writeStartArray();
                for (BnetDestinyInventoryItem elem : obj.items) {
                    BnetDestinyInventoryItem.serializeToJson(jsonGenerator, elem, true);
                }
                jsonGenerator.writeEndArray();
            }
        }
        // A null hash is left out rather than written as null, so parsing the output leaves
        // bucketHash null again.
        if (obj.bucketHash != null) {
            jsonGenerator.writeFieldName("bucketHash");
            jsonGenerator.writeNumber(obj.bucketHash);
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return BnetDestinyInventoryBucket.serializeToJson(this);
        }
        catch (IOException ex) {
            Log.w("BnetDestinyInventoryBucket", "Failed to serialize ");
            return null;
        }
    }



    public List<BnetDestinyInventoryItem> items;
    /**
     * Boxed so that a missing hash can be told apart from zero.
     */
    public Long bucketHash;

}
