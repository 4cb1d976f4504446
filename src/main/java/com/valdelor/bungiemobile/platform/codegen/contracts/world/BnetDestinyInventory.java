/*
 * Maps a JSON inventory object to and from a BnetDestinyInventory, which holds buckets grouped by
 * category and a list of currencies. parseFromJson walks the object's fields with a streaming
 * parser and hands each name to processSingleField. That method fills the matching field and
 * leaves the parser on the value's last token, and parseFromJson then skips whatever was not read.
 * serializeToJson writes the fields back, handing each bucket and currency to its own type's
 * serializer, and toString returns that JSON text. Deserializer adapts parseFromJson to the
 * ClassDeserializer interface and turns exceptions into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BnetDestinyInventory extends com.valdelor.bungiemobile.platform.BnetDataModel {

    /**
     * Both exception types end in a printed stack trace and a null result, so a caller cannot tell
     * a failed parse from non-object input, which parseFromJson also answers with null.
     */
    public static class Deserializer implements com.valdelor.bungiemobile.platform.ClassDeserializer<BnetDestinyInventory> {
        @Override
        public BnetDestinyInventory deserializer(JsonParser jp) {
            try {
                return BnetDestinyInventory.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            } catch (JSONException ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }
    /**
     * The deserializer keeps no state, so this one shared instance can serve every call.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must already sit on the value's first token, not before it. A non-object value
     * such as null or a number is skipped and yields null rather than an empty object.
     */
    public static BnetDestinyInventory parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyInventory obj = new BnetDestinyInventory();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(obj, fieldName, jp);
            // Skips any nested object or array that processSingleField left unread, which happens
            // for unknown fields; after a handled field the parser already sits on a closing
            // token, where this call does nothing.
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Returns whether the name was recognised; parseFromJson ignores the result and relies on its
     * own skip for unknown fields.
     */
    public static boolean processSingleField(BnetDestinyInventory obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            case "buckets":
                handled = true;
                // A non-object value such as JSON null still ends with an empty map rather than a
                // null field, so "buckets": null later serializes as "buckets":{}.
                Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> buckets = new HashMap<BnetBucketCategory, List<BnetDestinyInventoryBucket>>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Each object key is converted to a BnetBucketCategory; when that
                        // conversion gives null, the whole entry is dropped at the put below.
                        BnetBucketCategory key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        }
                        else if (jp.getCurrentToken().isNumeric()) {
                            key = BnetBucketCategory.fromInt(jp.getIntValue());
                        }
                        else {
                            key = BnetBucketCategory.fromString(jp.getText());
                        }
                        jp.nextToken(); // move to value

                        List<BnetDestinyInventoryBucket> value;
                        {
                            List<BnetDestinyInventoryBucket> _result = new ArrayList<BnetDestinyInventoryBucket>();
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    BnetDestinyInventoryBucket elemVal;
                                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                        elemVal = null;
                                    }
                                    else {
                                        elemVal = BnetDestinyInventoryBucket.parseFromJson(jp);
                                    }
                                    // Null elements, and elements the bucket parser rejects
                                    // because they are not objects, are left out, so the stored
                                    // lists never hold null.
                                    if (elemVal != null) {
                                        _result.add(elemVal);
                                    }
                                }
                            }
                            value = _result;
                        }
                        if (key != null && value != null) {
                            buckets.put(key, value);
                        }
                    }
                }
                obj.buckets = buckets;
                break;
            case "currencies":
                handled = true;
                // As with buckets, a value that is not an array gives an empty list, and null or
                // non-object entries are dropped.
                List<BnetDestinyItemQuantity> currencies = new ArrayList<BnetDestinyItemQuantity>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyItemQuantity elemVal;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            elemVal = null;
                        }
                        else {
                            elemVal = BnetDestinyItemQuantity.parseFromJson(jp);
                        }
                        if (elemVal != null) {
                            currencies.add(elemVal);
                        }
                    }
                }
                obj.currencies = currencies;
                break;
        }
        return handled;
    }

    public static String serializeToJson(BnetDestinyInventory obj) throws IOException {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        JsonGenerator jsonGenerator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        // Closing flushes buffered output into the StringWriter; reading the writer before this
        // could return incomplete text.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEnd false, only the field pairs are written, so a caller can add them to
     * an object it has already opened. Null fields are left out entirely.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyInventory obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jsonGenerator.writeStartObject();
        if (obj.buckets != null) {
            jsonGenerator.writeFieldName("buckets");
            jsonGenerator.writeStartObject();
            // HashMap iteration order is unspecified, so key order in the output can vary. Each
            // key is written through toString and must be non-null, and so must every list
            // element, because the element serializer reads its fields.
            for (Map.Entry<BnetBucketCategory, List<BnetDestinyInventoryBucket>> field_elem : obj.buckets.entrySet()) {
                jsonGenerator.writeFieldName(field_elem.getKey().toString());
                {
                    jsonGenerator.writeStartArray();
                    for (BnetDestinyInventoryBucket elem : field_elem.getValue()) {
                        BnetDestinyInventoryBucket.serializeToJson(jsonGenerator, elem, true);
                    }
                    jsonGenerator.writeEndArray();
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (obj.currencies != null) {
            jsonGenerator.writeFieldName("currencies");
            {
                jsonGenerator.writeStartArray();
                for (BnetDestinyItemQuantity elem : obj.currencies) {
                    BnetDestinyItemQuantity.serializeToJson(jsonGenerator, elem, true);
                }
                jsonGenerator.writeEndArray();
            }
        }
        if (writeStartAndEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return BnetDestinyInventory.serializeToJson(this);
        }
        catch (IOException ex) {
            // Returns null instead of throwing, so any caller that prints or compares this string
            // must allow for null.
            Log.w("BnetDestinyInventory", "Failed to serialize ");
            return null;
        }
    }



    public Map<BnetBucketCategory, List<BnetDestinyInventoryBucket>> buckets;
    public List<BnetDestinyItemQuantity> currencies;

}
