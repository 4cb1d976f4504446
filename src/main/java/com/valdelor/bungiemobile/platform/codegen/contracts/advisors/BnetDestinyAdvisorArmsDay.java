/*
 * Converts an arms-day advisor record between JSON and fields with a streaming Jackson parser and
 * generator. The record holds flags, three dates, two lists of vendor sale items, a map from
 * numeric keys to item lists, a vendor hash and a list of numbers. parseFromJson loops over an
 * object's fields and passes each name, with the parser on its value, to processSingleField, which
 * fills the field. Nested sale items go to BnetDestinyVendorSaleItem's own parseFromJson and
 * serializeToJson. serializeToJson writes only non-null fields, toString reuses it, and the
 * Deserializer turns checked parse errors into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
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

import static com.fasterxml.jackson.core.JsonToken.VALUE_NULL;

public class BnetDestinyAdvisorArmsDay extends BnetDataModel {
    public Boolean active;

        
        
    /**
     * Read with Joda's DateTime string constructor and written back with toString, so the output
     * text can differ from the input even when the instant is the same. The same holds for endDate
     * and nextStartDate.
     */
    public DateTime startDate;

        
        
    public DateTime endDate;

        
        
    public DateTime nextStartDate;

        
        
    public Boolean expirationKnown;

        
        
    public Boolean canPlaceOrder;

        
        
    /**
     * Holds only items that parsed. JSON nulls and null parse results are dropped, and a value
     * that is not an array yields an empty list. testWeapons follows the same rules.
     */
    public List<BnetDestinyVendorSaleItem> orders;

        
        
    public List<BnetDestinyVendorSaleItem> testWeapons;

        
        
    /**
     * Keys come from the JSON object's field names, so they arrive as text and are parsed to Long.
     * Each value list follows the same dropping rules as orders.
     */
    public Map<Long, List<BnetDestinyVendorSaleItem>> redemptions;

        
        
    public Long vendorHash;

        
        
    /**
     * Null elements are dropped on parse, so every element can be unboxed when written.
     */
    public List<Long> purchasedOrders;

        
        

    // deserializer
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorArmsDay> {

        @Override
        public BnetDestinyAdvisorArmsDay deserializer(JsonParser jp)  {
            // Stays null when a checked exception is thrown. The stack trace is printed instead of
            // being rethrown.
            BnetDestinyAdvisorArmsDay object = null;
            try {
                object = BnetDestinyAdvisorArmsDay.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    public static BnetDestinyAdvisorArmsDay parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorArmsDay object = new BnetDestinyAdvisorArmsDay();
        // The parser must be on the object's opening token. Otherwise the value is skipped and
        // null is returned, which the list loops below treat like a JSON null and leave out.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Moves from the field name to the value that processSingleField reads.
            jp.nextToken();

            processSingleField(object, fieldname, jp);
            // Skips the subtree of an object or array value that was not consumed, such as an
            // unknown field's. After a consumed list or map the parser is already on its closing
            // token, and this does nothing.
            jp.skipChildren();
        }
        return object;
    }

    public static boolean processSingleField(BnetDestinyAdvisorArmsDay object, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
        
            case "active":
            // A token that is not a boolean, such as the string "true" or the number 1, makes
            // getBooleanValue throw and aborts the whole object.
            object.active = jp.getCurrentToken() == VALUE_NULL ? null : jp.getBooleanValue();
            break;
            
        
            case "startDate":
                // A string the ISO parser rejects throws IllegalArgumentException. That is
                // unchecked, so it passes through the Deserializer's catch.
                object.startDate = jp.getCurrentToken() == VALUE_NULL ? null : new DateTime(jp.getText());
            break;
            
        
            case "endDate":
                object.endDate = jp.getCurrentToken() == VALUE_NULL ? null : new DateTime(jp.getText());
            break;
            
        
            case "nextStartDate":
                object.nextStartDate = jp.getCurrentToken() == VALUE_NULL ? null : new DateTime(jp.getText());
            break;
            
        
            case "expirationKnown":
            object.expirationKnown = jp.getCurrentToken() == VALUE_NULL ? null : jp.getBooleanValue();
            break;
            
        
            case "canPlaceOrder":
            object.canPlaceOrder = jp.getCurrentToken() == VALUE_NULL ? null : jp.getBooleanValue();
            break;
            
        
            case "orders":
            // A fresh list on each occurrence, so if "orders" appears twice only the last array is
            // kept.
            object.orders = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // The nested parse is entered with its element as the current token. A
                            // null result is left out of the list, just like a JSON null.
                            BnetDestinyVendorSaleItem mInstance = jp.getCurrentToken() == VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);

                            if (mInstance != null) {
                                object.orders.add(mInstance);
                            }
                        }
                    }
            break;
            
        
            case "testWeapons":
            object.testWeapons = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyVendorSaleItem mInstance = jp.getCurrentToken() == VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);

                            if (mInstance != null) {
                                object.testWeapons.add(mInstance);
                            }
                        }
                    }
            break;
            
        
            case "redemptions":
            object.redemptions = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The current token here is the field name, so getText gives the key text.
                        // "12345" becomes 12345L, while a key like "abc" makes Long.parseLong
                        // throw NumberFormatException, which is unchecked and escapes the
                        // Deserializer.
                        Long mapKey = jp.getCurrentToken() == VALUE_NULL ? null : Long.parseLong(jp.getText());
                        // Moves to the key's value, expected to be an array of sale items.
                        // Anything else leaves an empty list for that key.
                        jp.nextToken();
                        List<BnetDestinyVendorSaleItem> mapValue = new ArrayList<>();
                                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        BnetDestinyVendorSaleItem mInstance = jp.getCurrentToken() == VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);

                                        if (mInstance != null) {
                                            mapValue.add(mInstance);
                                        }
                                    }
                                }
                        if (mapKey != null && mapValue != null) {
                            // For {"7": [item, null]}, this stores key 7 with a one-item list. A
                            // key repeated within the object replaces the earlier list.
                            object.redemptions.put(mapKey, mapValue);
                        }
                    }
                }
            break;
            
        
            case "vendorHash":
            object.vendorHash = jp.getCurrentToken() == VALUE_NULL ? null : jp.getLongValue();
            break;
            
        
            case "purchasedOrders":
            object.purchasedOrders = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Long mInstance = jp.getCurrentToken() == VALUE_NULL ? null : jp.getLongValue();

                            if (mInstance != null) {
                                object.purchasedOrders.add(mInstance);
                            }
                        }
                    }
            break;
            
            default:
                parsed = false;
        }

        return parsed;
    }


    public static String serializeToJson(BnetDestinyAdvisorArmsDay object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(generator, object, true);
        generator.close();
        return sw.toString();
    }

    /**
     * With root false, only the name/value pairs are written into an object the caller has already
     * opened. Every call shown passes true.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyAdvisorArmsDay object, boolean root) throws IOException {
        if (root) {
            generator.writeStartObject();
        }
        
        
            // Null fields are skipped, not written as JSON null, so a round trip leaves them null.
            if (object.active != null) {
                generator.writeFieldName("active");
                
                    generator.writeBoolean(object.active);
                
            }
            
        
            if (object.startDate != null) {
                generator.writeFieldName("startDate");
                
                    // Written as the DateTime's toString text, which the string constructor used
                    // in parsing reads back.
                    generator.writeString(object.startDate.toString());
                
            }
            
        
            if (object.endDate != null) {
                generator.writeFieldName("endDate");
                
                    generator.writeString(object.endDate.toString());
                
            }
            
        
            if (object.nextStartDate != null) {
                generator.writeFieldName("nextStartDate");
                
                    generator.writeString(object.nextStartDate.toString());
                
            }
            
        
            if (object.expirationKnown != null) {
                generator.writeFieldName("expirationKnown");
                
                    generator.writeBoolean(object.expirationKnown);
                
            }
            
        
            if (object.canPlaceOrder != null) {
                generator.writeFieldName("canPlaceOrder");
                
                    generator.writeBoolean(object.canPlaceOrder);
                
            }
            
        
            if (object.orders != null) {
                generator.writeFieldName("orders");
                generator.writeStartArray();
                    for (BnetDestinyVendorSaleItem mInstance : object.orders) {
                        
                            // Each element is written with root true, so every item appears as its
                            // own JSON object inside the array.
                            BnetDestinyVendorSaleItem.serializeToJson(generator, mInstance, true);
                        
                    }
                generator.writeEndArray();
            }
            
        
            if (object.testWeapons != null) {
                generator.writeFieldName("testWeapons");
                generator.writeStartArray();
                    for (BnetDestinyVendorSaleItem mInstance : object.testWeapons) {
                        
                            BnetDestinyVendorSaleItem.serializeToJson(generator, mInstance, true);
                        
                    }
                generator.writeEndArray();
            }
            
        
            if (object.redemptions != null) {
                generator.writeFieldName("redemptions");
                generator.writeStartObject();
                    for (Map.Entry<Long, List<BnetDestinyVendorSaleItem>> item : object.redemptions.entrySet()) {
                        // Writes the key as its decimal text, the form the parser turns back into
                        // a Long, so 12345L becomes "12345".
                        generator.writeFieldName(item.getKey().toString());
                        generator.writeStartArray();
                            // Each map value is iterated directly, so it must be non-null. Parsing
                            // always stores a list, never null.
                            for (BnetDestinyVendorSaleItem temp : item.getValue()) {
                                
                                    BnetDestinyVendorSaleItem.serializeToJson(generator, temp, true);
                                
                            }
                        generator.writeEndArray();
                    }
                generator.writeEndObject();
            }
            
        
            if (object.vendorHash != null) {
                generator.writeFieldName("vendorHash");
                
                    generator.writeNumber(object.vendorHash);
                
            }
            
        
            if (object.purchasedOrders != null) {
                generator.writeFieldName("purchasedOrders");
                generator.writeStartArray();
                    for (Long mInstance : object.purchasedOrders) {
                        
                            // Each element must be non-null, since writeNumber needs the Long
                            // unboxed.
                            generator.writeNumber(mInstance);
                        
                    }
                generator.writeEndArray();
            }
            
        

        if (root) {
            generator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String str = null;
        try {
            // Gives null instead of throwing when serialization fails, and logs a warning.
            str = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorArmsDay", "Failed to serialize ");
        }
        return str;
    }
}
