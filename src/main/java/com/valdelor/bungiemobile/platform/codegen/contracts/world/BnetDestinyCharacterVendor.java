/*
 * Converts one character vendor record between JSON and public fields using Jackson's streaming
 * parser and generator. parseFromJson walks an object's fields and passes each name and value to
 * processSingleField, which fills the matching field and hands nested objects and list elements to
 * the other models' parseFromJson. serializeToJson writes the fields back in a fixed order and
 * leaves out any that are null. toString and the Deserializer wrap these two paths and turn their
 * exceptions into null. Both paths start and end on the object's own brace tokens, so
 * BnetDestinyCharacterVendors can read and write this type as array elements.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetDestinyCharacterVendor extends BnetDataModel {
    /**
     * Shared instance with no state of its own, so one object can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetAckState ackState;
    public Boolean canPurchase;
    /**
     * Keys are read from JSON field names as decimal longs, and the parser keeps only entries
     * whose value is not null.
     */
    public Map<Long, Integer> currencies;
    public Boolean enabled;
    /**
     * Once the key appears in the input, this is set to a list that may be empty, even when the
     * JSON value was null or not an array.
     */
    public List<BnetDestinyInventoryBucket> inventoryBuckets;
    public DateTime nextRefreshDate;
    public BnetDestinyProgression progression;
    public List<BnetDestinyVendorCategorySaleItems> saleItemCategories;
    public Long vendorHash;
    /**
     * Expects jp on the value token of fieldName. It sets the one matching field and returns true,
     * or returns false and touches neither obj nor the parser for an unknown name. Nested parsers
     * leave jp on the value's closing token, and scalar cases leave it on the scalar, so the
     * caller's skipChildren afterwards does nothing for handled fields.
     */
    public static boolean processSingleField(com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, org.json.JSONException {
        boolean handled = false;

        switch (fieldName)
        {
        
            case "vendorHash":
            {
                handled = true;
                    // A JSON null gives a null Long rather than 0, so the serializer later omits
                    // the key instead of writing 0.
                    obj.vendorHash = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : jp.getLongValue();
                
            }
            break;
        
            case "ackState":
            {
                handled = true;
                    obj.ackState = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState.parseFromJson(jp);
                
            }
            break;
        
            case "nextRefreshDate":
            {
                handled = true;
                    obj.nextRefreshDate = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : new org.joda.time.DateTime(jp.getText());
                
            }
            break;
        
            case "enabled":
            {
                handled = true;
                    obj.enabled = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : jp.getBooleanValue();
                
            }
            break;
        
            case "saleItemCategories":
            {
                handled = true;
                    // This is a list
                    java.util.List<BnetDestinyVendorCategorySaleItems> list = new ArrayList<BnetDestinyVendorCategorySaleItems>();

                    // Any value that is not an array, JSON null included, leaves the list empty.
                    // For example, "saleItemCategories": null yields an empty list, not a null
                    // field.
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            // Null elements are dropped, as is any element the nested parser
                            // returns null for, so [null, {...}] yields a one-item list.
                            BnetDestinyVendorCategorySaleItems arrayItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? null : BnetDestinyVendorCategorySaleItems.parseFromJson(jp);

                            if (arrayItem != null) {
                                list.add(arrayItem);
                            }
                        }
                    }

                    obj.saleItemCategories = list;
                
            }
            break;
        
            case "inventoryBuckets":
            {
                handled = true;
                    // This is a list
                    java.util.List<BnetDestinyInventoryBucket> list = new ArrayList<BnetDestinyInventoryBucket>();

                    // Same rules as saleItemCategories: a value that is not an array gives an
                    // empty list, and null results are dropped.
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            BnetDestinyInventoryBucket arrayItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? null : BnetDestinyInventoryBucket.parseFromJson(jp);

                            if (arrayItem != null) {
                                list.add(arrayItem);
                            }
                        }
                    }

                    obj.inventoryBuckets = list;
                
            }
            break;
        
            case "progression":
            {
                handled = true;
                    obj.progression = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression.parseFromJson(jp);
                
            }
            break;
        
            case "canPurchase":
            {
                handled = true;
                    obj.canPurchase = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : jp.getBooleanValue();
                
            }
            break;
        
            case "currencies":
            {
                handled = true;
                    // This is a map
                    java.util.Map<Long, Integer> map = new HashMap<Long, Integer>();

                    // Only a JSON object fills the map, with field names as keys. Any other value,
                    // null included, leaves an empty map.
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                            // We index by name, the key
                            Long mapKey = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? null : Long.parseLong(jp.getText());
                            // Steps from the name to its value. For example, {"123": 5} stores
                            // 123L -> 5.
                            jp.nextToken();
                            Integer mapValue = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                   ? null : jp.getIntValue();

                            // A pair with a null value is dropped rather than stored with a null
                            // value.
                            if (mapKey != null && mapValue != null) {
                                map.put(mapKey, mapValue);
                            }
                        }
                    }

                    obj.currencies = map;
                
            }
            break;
        
        }

        // parseFromJson ignores this result. It only tells a direct caller whether the name was
        // recognised.
        return handled;
    }

    /**
     * Expects jp on the object's START_OBJECT. On any other token it skips that value and returns
     * null. On a normal return, jp sits on the matching END_OBJECT, which the enclosing list or
     * object loop relies on.
     */
    public static BnetDestinyCharacterVendor parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterVendor obj = new BnetDestinyCharacterVendor();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        // Iterate over object fields:
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String fieldName = jp.getCurrentName();
            // Let's move to value
            jp.nextToken();

            processSingleField(obj, fieldName, jp);

            // For an unknown field whose value is an object or array, this skips to the matching
            // end token, so the next nextToken lands on the following field name. A scalar value,
            // or a handled nested value already on its end token, is left as is.
            jp.skipChildren();
        }
        return obj;
    }

    public static String serializeToJson(BnetDestinyCharacterVendor obj) throws IOException {
        StringWriter sw = new StringWriter();

        // close must run before sw.toString, because the generator buffers its output and only
        // writes it to sw on flush or close.
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, obj, true);

        jsonGen.close();

        return sw.toString(); // contains the json string
    }

    /**
     * With writeObject false, only the field entries are written, for a caller that has already
     * opened the enclosing object. Null fields are skipped, but parsed lists and maps are never
     * null. For example, "saleItemCategories": null read in is written back out as [].
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyCharacterVendor obj, boolean writeObject) throws IOException {
        if (writeObject) jsonGen.writeStartObject();

        // iterate through fields:
        {
                    if (obj.vendorHash != null) {
                        jsonGen.writeFieldName("vendorHash");

                        jsonGen.writeNumber(obj.vendorHash);
                    }
                }
                    {
                    if (obj.ackState != null) {
                        jsonGen.writeFieldName("ackState");

                        BnetAckState.serializeToJson(jsonGen, obj.ackState, true);
                    }
                }
                    {
                    if (obj.nextRefreshDate != null) {
                        jsonGen.writeFieldName("nextRefreshDate");

                        // Joda's toString gives ISO-8601 text, which the parser reads back through
                        // new DateTime(String).
                        jsonGen.writeString(obj.nextRefreshDate.toString());
                    }
                }
                    {
                    if (obj.enabled != null) {
                        jsonGen.writeFieldName("enabled");

                        jsonGen.writeBoolean(obj.enabled);
                    }
                }
                    {
                    if (obj.saleItemCategories != null) {
                        jsonGen.writeFieldName("saleItemCategories");
                                    // Each element is written as its own complete object through
                                    // its type's serializer.
                                    jsonGen.writeStartArray(); // list
                                    for (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorCategorySaleItems elemInList : obj.saleItemCategories) {
                                        BnetDestinyVendorCategorySaleItems.serializeToJson(jsonGen, elemInList, true);
                                    }
                                    jsonGen.writeEndArray();
                                }
                    }
                    {
                    if (obj.inventoryBuckets != null) {
                        jsonGen.writeFieldName("inventoryBuckets");
                                    jsonGen.writeStartArray(); // list
                                    for (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket elemInList : obj.inventoryBuckets) {
                                        BnetDestinyInventoryBucket.serializeToJson(jsonGen, elemInList, true);
                                    }
                                    jsonGen.writeEndArray();
                                }
                    }
                    {
                    if (obj.progression != null) {
                        jsonGen.writeFieldName("progression");

                        BnetDestinyProgression.serializeToJson(jsonGen, obj.progression, true);
                    }
                }
                    {
                    if (obj.canPurchase != null) {
                        jsonGen.writeFieldName("canPurchase");

                        jsonGen.writeBoolean(obj.canPurchase);
                    }
                }
                    {
                    if (obj.currencies != null) {
                        jsonGen.writeFieldName("currencies");
                        jsonGen.writeStartObject(); // map
                        // Long keys become strings, for example 123L becomes "123", matching the
                        // Long.parseLong on read. For a map built by the parser, entries come out
                        // in HashMap order, not input order.
                        for (java.util.Map.Entry<Long, Integer> entryInMap : obj.currencies.entrySet()) {
                            // Just convert the key to string.
                            jsonGen.writeFieldName(entryInMap.getKey().toString());
                            Integer value = entryInMap.getValue();
                            jsonGen.writeNumber(value);
                        }
                        jsonGen.writeEndObject(); // map
                    }
                    }

        if (writeObject) jsonGen.writeEndObject();
    }

    /**
     * Returns this object's JSON text, or null after logging a warning if the generator throws an
     * IOException.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyCharacterVendor", "Failed to serialize ");

            return null;
        }
    }

    /**
     * Adapts parseFromJson to ClassDeserializer: JSON and I/O exceptions are printed and turned
     * into null, the same result as input that is not an object. Unchecked exceptions, such as the
     * NumberFormatException from a bad currency key, are not caught here.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterVendor> {
        @Override
        public BnetDestinyCharacterVendor deserializer(JsonParser jp) {
            try {
                return com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
