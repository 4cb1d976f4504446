/*
 * Wraps a JSON object whose only recognised field, buckets, is an array of inventory buckets, and
 * converts it to and from BnetDestinyInventoryBuckets. Parsing walks the object's fields, hands
 * each one to processSingleField, and skips whatever that method leaves unread. Each array element
 * goes through BnetDestinyInventoryBucket.parseFromJson. Serialization reverses this, and toString
 * and the Deserializer wrap the two directions, turning errors into null.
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

public class BnetDestinyInventoryBuckets extends com.valdelor.bungiemobile.platform.BnetDataModel {

    /**
     * A failed parse and a non-object input both come back as null, so callers cannot tell them
     * apart.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetDestinyInventoryBuckets> {
        @Override
        public BnetDestinyInventoryBuckets deserializer(JsonParser jp) {
            try {
                return BnetDestinyInventoryBuckets.parseFromJson(jp);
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

    /**
     * The parser must already be on the object's opening token. For example,
     * {"buckets":[{"bucketHash":5},null]} gives one bucket because the null entry is dropped, and
     * a top-level null gives null.
     */
    public static BnetDestinyInventoryBuckets parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyInventoryBuckets obj = new BnetDestinyInventoryBuckets();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(obj, fieldName, jp);
            // Skips nested content only for unrecognised fields; the buckets array has already
            // been read up to its closing bracket.
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyInventoryBuckets obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "buckets":
                handled = true;
                // Starts empty, so a non-array value and an empty array both give an empty list;
                // only a missing field leaves buckets null.
                List<BnetDestinyInventoryBucket> buckets = new ArrayList<BnetDestinyInventoryBucket>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyInventoryBucket elemVal;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            elemVal = null;
                        }
                        else {
                            elemVal = BnetDestinyInventoryBucket.parseFromJson(jp);
                        }
                        if (elemVal != null) {
                            buckets.add(elemVal);
                        }
                    }
                }
                obj.buckets = buckets;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyInventoryBuckets obj) throws IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        JsonGenerator jsonGenerator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Leaves out buckets when it is null. Each element must be non-null, because the bucket
     * serializer reads its fields.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyInventoryBuckets obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jsonGenerator.writeStartObject();
        if (obj.buckets != null) {
            jsonGenerator.writeFieldName("buckets");
            {
                jsonGenerator.writeStartArray();
                for (BnetDestinyInventoryBucket elem : obj.buckets) {
                    BnetDestinyInventoryBucket.serializeToJson(jsonGenerator, elem, true);
                }
                jsonGenerator.writeEndArray();
            }
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return BnetDestinyInventoryBuckets.serializeToJson(this);
        }
        catch (IOException ex) {
            // Serialization errors are only logged, and the caller receives null instead of text.
            Log.w("BnetDestinyInventoryBuckets", "Failed to serialize ");
            return null;
        }
    }



    public List<BnetDestinyInventoryBucket> buckets;

}
