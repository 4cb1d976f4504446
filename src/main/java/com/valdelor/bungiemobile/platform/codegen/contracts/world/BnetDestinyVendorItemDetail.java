/*
 * Converts a vendor item detail between JSON and objects, field by field, using a streaming
 * Jackson parser and generator. parseFromJson walks the object's fields and hands each name and
 * value to processSingleField. That method fills either this class's own fields (itemDetail,
 * currencies) or fields declared in the base class, and it passes nested contract types to their
 * own parseFromJson. The two serializeToJson methods write the same names back and leave out null
 * fields; toString and the Deserializer wrap these calls and turn failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BnetDestinyVendorItemDetail extends BnetDestinyVendorItemBase {
    /**
     * Details about the item.
     */
    public BnetDestinyInventoryItemDetail itemDetail;
    /**
     * Additional currencies for this item, keyed by currency hash.
     */
    public Map<Long, Integer> currencies;

    /**
     * One shared instance; the Deserializer holds no state, so it can be reused for every parse.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Parse the contents of a Json parser into a new BnetDestinyVendorItemDetail
     *
     * @param jp The parser
     * @return A new BnetDestinyVendorItemDetail
     * @throws IOException
     * @throws JSONException
     */
    public static BnetDestinyVendorItemDetail parseFromJson(JsonParser jp)
            throws IOException, JSONException {
        BnetDestinyVendorItemDetail result = new BnetDestinyVendorItemDetail();
        // The parser must already sit on the object's START_OBJECT token. Any other token yields
        // null, after skipChildren moves past that value's contents if it is an array or object,
        // so the caller's parser stays in step.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            // Return will not terminate here. If the current token is not the start of the object
            // the corresponding object cannot be parsed.
            result = null;
        } else {
            // Each pass reads one FIELD_NAME token. The loop ends on this object's own END_OBJECT
            // because every nested value is fully consumed or skipped within its pass.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the name to its value, which is where processSingleField expects the
                // parser to be.
                jp.nextToken();

                processSingleField(result, fieldName, jp);
                // After a handled field the parser sits on a scalar or on the END token of a
                // nested value, where skipChildren does nothing. For an unknown field whose value
                // is an object or array, it skips that whole value, so unknown fields are ignored
                // without using processSingleField's return.
                jp.skipChildren();
            }
        }
        return result;
    }

    /**
     * Parse a single field into the corresponding part of a new BnetDestinyVendorItemDetail.
     *
     * @param result    The BnetDestinyVendorItemDetail to write into
     * @param fieldName The field to parse
     * @param jp        The parser
     * @return True if the field was handled
     * @throws IOException
     * @throws JSONException
     */
    public static boolean processSingleField(BnetDestinyVendorItemDetail result, String fieldName,
                                             JsonParser jp) throws IOException, JSONException {
        boolean wasHandled = true;
        // Field names must match JSON keys exactly and are case-sensitive; names not listed fall
        // to default and leave result untouched.
        switch (fieldName) {
            case "itemDetail": {
                BnetDestinyInventoryItemDetail value;
                // An explicit JSON null stores null; any other token goes to the nested parser,
                // which leaves the parser on the nested END_OBJECT.
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    value = BnetDestinyInventoryItemDetail.parseFromJson(jp);
                }
                result.itemDetail = value;
                break;
            }
            case "currencies": {
                // A fresh map is stored even when the value is null or not an object, so once this
                // key is seen currencies is an empty or filled map, never null.
                Map<Long, Integer> collection = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Inside the object each nextToken yields a key's FIELD_NAME token, whose text
                    // is the currency hash in decimal.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            // A key that is not a decimal long makes Long.parseLong throw
                            // NumberFormatException.
                            key = Long.parseLong(jp.getText());
                        }
                        // Advances from the key to its value.
                        jp.nextToken();

                        Integer val = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            val = null;
                        } else {
                            val = jp.getIntValue();
                        }
                        // Entries whose value is null are dropped, so {"1234": 5, "99": null}
                        // yields a map holding only 1234 -> 5.
                        if (key != null && val != null) {
                            collection.put(key, val);
                        }
                    }
                }
                result.currencies = collection;
                break;
            }
            case "vendorItemIndex": {
                Integer value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    // getIntValue throws a Jackson parse exception, which is an IOException, if
                    // the value is not a number.
                    value = jp.getIntValue();
                }
                result.vendorItemIndex = value;
                break;
            }
            case "itemStatus": {
                EnumSet<BnetVendorItemStatus> value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    // The number is converted by BnetVendorItemStatus.fromInt into a set; the
                    // serializer turns the set back into one number with enumSetValue.
                    value = BnetVendorItemStatus.fromInt(jp.getIntValue());
                }
                result.itemStatus = value;
                break;
            }
            case "costs": {
                // As with currencies, a null or non-array value gives an empty list rather than
                // null.
                List<BnetDestinyItemQuantity> collection = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyItemQuantity val = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            val = null;
                        } else {
                            val = BnetDestinyItemQuantity.parseFromJson(jp);
                        }
                        // Null elements, and elements the nested parser returns as null, are left
                        // out, so an array of three with one null becomes a two-element list.
                        if (val != null) {
                            collection.add(val);
                        }
                    }
                }
                result.costs = collection;
                break;
            }
            case "requiredUnlockFlags": {
                List<Long> collection = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long val = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            val = null;
                        } else {
                            // Values are read as longs, so [7, null, 9] becomes [7, 9].
                            val = jp.getLongValue();
                        }
                        if (val != null) {
                            collection.add(val);
                        }
                    }
                }
                result.requiredUnlockFlags = collection;
                break;
            }
            case "unlockStatuses": {
                List<BnetDestinyUnlockFlagStatus> collection = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyUnlockFlagStatus val = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            val = null;
                        } else {
                            val = BnetDestinyUnlockFlagStatus.parseFromJson(jp);
                        }
                        if (val != null) {
                            collection.add(val);
                        }
                    }
                }
                result.unlockStatuses = collection;
                break;
            }
            case "failureIndexes": {
                List<Integer> collection = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Integer val = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            val = null;
                        } else {
                            val = jp.getIntValue();
                        }
                        if (val != null) {
                            collection.add(val);
                        }
                    }
                }
                result.failureIndexes = collection;
                break;
            }
            default:
                // Unknown names report false and change nothing on result.
                wasHandled = false;
        }
        return wasHandled;
    }

    /**
     * Serialize a BnetDestinyVendorItemDetail to a string
     *
     * @param object The object to be serialized
     * @return A string containing the serialized object
     * @throws IOException
     */
    public static String serializeToJson(BnetDestinyVendorItemDetail object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // Uses the app-wide factory held by JsonFactoryHolder, so the output follows whatever
        // settings that factory carries.
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        // Closing the generator flushes its buffered output into stringWriter; reading the writer
        // before this step could return incomplete JSON.
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Serialize a BnetDestinyVendorItemDetail
     *
     * @param jg              The generator to write the object into
     * @param object          The object to be serialized
     * @param writeStartAndEnd If true, start and end objects. If false, write only fields into
     *                        current object.
     * @throws IOException
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyVendorItemDetail object,
                                       boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller that has already opened an object write these fields into it
        // and close the object itself.
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        // Null fields are omitted rather than written as JSON null, and an omitted field stays
        // null when parsed. An empty list or map is still written and comes back empty.
        if (object.itemDetail != null) {
            jg.writeFieldName("itemDetail");
            BnetDestinyInventoryItemDetail.serializeToJson(jg, object.itemDetail, true);
        }
        if (object.currencies != null) {
            jg.writeFieldName("currencies");
            jg.writeStartObject();
            for (Map.Entry<Long, Integer> kv : object.currencies.entrySet()) {
                // JSON keys must be strings, so the hash is written as decimal text, which the
                // parser reads back with Long.parseLong; key 1234 with value 5 is written as
                // "1234":5.
                jg.writeFieldName(kv.getKey().toString());
                jg.writeNumber(kv.getValue());
            }
            jg.writeEndObject();
        }
        if (object.vendorItemIndex != null) {
            jg.writeFieldName("vendorItemIndex");
            jg.writeNumber(object.vendorItemIndex);
        }
        if (object.itemStatus != null) {
            jg.writeFieldName("itemStatus");
            // Writes the set as one number, the form the parser passes to fromInt.
            jg.writeNumber(BnetVendorItemStatus.enumSetValue(object.itemStatus));
        }
        if (object.costs != null) {
            jg.writeFieldName("costs");
            jg.writeStartArray();
            for (BnetDestinyItemQuantity v : object.costs) {
                BnetDestinyItemQuantity.serializeToJson(jg, v, true);
            }
            jg.writeEndArray();
        }
        if (object.requiredUnlockFlags != null) {
            jg.writeFieldName("requiredUnlockFlags");
            jg.writeStartArray();
            for (Long v : object.requiredUnlockFlags) {
                jg.writeNumber(v);
            }
            jg.writeEndArray();
        }
        if (object.unlockStatuses != null) {
            jg.writeFieldName("unlockStatuses");
            jg.writeStartArray();
            for (BnetDestinyUnlockFlagStatus v : object.unlockStatuses) {
                BnetDestinyUnlockFlagStatus.serializeToJson(jg, v, true);
            }
            jg.writeEndArray();
        }
        if (object.failureIndexes != null) {
            jg.writeFieldName("failureIndexes");
            jg.writeStartArray();
            for (Integer v : object.failureIndexes) {
                jg.writeNumber(v);
            }
            jg.writeEndArray();
        }
        // Closes the object only when writeStartAndEnd opened it above, keeping the output
        // balanced.
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * Converts this BnetDestinyVendorItemDetail to a string
     *
     * @return This BnetDestinyVendorItemDetail as a string
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyVendorItemDetail.serializeToJson(this);
        } catch (IOException e) {
            // On failure a warning is logged and toString returns null instead of text.
            Log.w("BnetDestinyVendorItemDetail", "Failed to serialize ");
        }
        return result;
    }

    /**
     * Used for custom JSON deserialization
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorItemDetail> {
        @Override
        public BnetDestinyVendorItemDetail deserializer(JsonParser jp) {
            try {
                return BnetDestinyVendorItemDetail.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // Read errors and a value that is not an object (for which parseFromJson returns
                // null) both reach the caller as null, so the result alone does not tell them
                // apart.
                e.printStackTrace();
                return null;
            }
        }
    }
}
