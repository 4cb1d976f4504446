/*
 * Reads and writes a Destiny vendor item summary as JSON using the Jackson streaming parser and
 * generator. parseFromJson walks the fields of one JSON object and hands each name and value to
 * processSingleField, which fills the matching public field and leaves the rest untouched.
 * serializeToJson writes the non-null fields back out in a fixed order, and Deserializer and
 * toString wrap these two paths so that errors are swallowed.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorItemRefundPolicy;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetDestinyVendorItemSummaryDefinition extends BnetDataModel {
    /**
     * Boxed types let null mean "absent or JSON null", as opposed to 0; the serializer omits null
     * fields.
     */
    public Long itemHash;
    public Long bucketHash;
    public Integer categoryIndex;
    public Integer quantityPurchased;
    public List<BnetDestinyVendorItemCurrencyDefinition> currencies;
    public List<Integer> failureIndexes;
    public BnetDestinyVendorItemRefundPolicy refundPolicy;
    public Integer refundLimit;

    /**
     * The parser must already be on the object's START_OBJECT token. On any other token the value
     * is skipped and null is returned. On success the parser is left on the matching END_OBJECT.
     */
    public static BnetDestinyVendorItemSummaryDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyVendorItemSummaryDefinition result = new BnetDestinyVendorItemSummaryDefinition();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, reads the name, then steps onto the value.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value
            processSingleField(result, fieldName, jp);
            // Skips the nested object or array of an unrecognised field. After a known field it
            // does nothing, because skipChildren only acts on START_OBJECT or START_ARRAY tokens
            // and the array cases have already advanced to END_ARRAY.
            jp.skipChildren();
        }
        return result;
    }
    /**
     * Returns false when the name is unknown, so callers can tell that the field was ignored;
     * parseFromJson does not use the result.
     */
    public static boolean processSingleField(BnetDestinyVendorItemSummaryDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "itemHash":
                // A JSON null stores null rather than the 0 that getLongValue would give.
                result.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "bucketHash":
                result.bucketHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "categoryIndex":
                result.categoryIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "quantityPurchased":
                result.quantityPurchased = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "currencies":
                // If the value is not an array (for example JSON null), the field still becomes an
                // empty list rather than null.
                List<BnetDestinyVendorItemCurrencyDefinition> currencies = new ArrayList<BnetDestinyVendorItemCurrencyDefinition>();
                if(jp.getCurrentToken() == JsonToken.START_ARRAY){
                    while(jp.nextToken() != JsonToken.END_ARRAY){
                        // Null entries are dropped, so [{…}, null, {…}] yields a list of two items
                        // and the positions shift.
                        BnetDestinyVendorItemCurrencyDefinition currenciesItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorItemCurrencyDefinition.parseFromJson(jp);
                        if(currenciesItem != null){
                            currencies.add(currenciesItem);
                        }
                    }
                }
                result.currencies = currencies;
                break;
            case "failureIndexes":
                List<Integer> failureIndexes = new ArrayList<Integer>();
                if(jp.getCurrentToken() == JsonToken.START_ARRAY){
                    while(jp.nextToken() != JsonToken.END_ARRAY){
                        // Nulls are filtered the same way: [1, null, 3] becomes [1, 3].
                        Integer failureIndexesItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if(failureIndexesItem != null){
                            failureIndexes.add(failureIndexesItem);
                        }
                    }
                }
                result.failureIndexes = failureIndexes;
                break;
            case "refundPolicy":
                // The enum may arrive either as its numeric value or as its name
                result.refundPolicy = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                        : jp.getCurrentToken().isNumeric() ? BnetDestinyVendorItemRefundPolicy.fromInt(jp.getIntValue())
                        : BnetDestinyVendorItemRefundPolicy.fromString(jp.getText());
                break;
            case "refundLimit":
                result.refundLimit = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * Builds a standalone JSON string from the application's shared factory; closing the generator
     * flushes it into the StringWriter.
     */
    public static String serializeToJson(BnetDestinyVendorItemSummaryDefinition data) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(generator, data, true);
        generator.close();
        return sw.toString();
    }

    /**
     * Passing false for writeStartAndEnd writes only the fields, so the caller can add them to an
     * object it has already opened. Fields that are null are left out entirely, so null and
     * missing become the same after a round trip.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyVendorItemSummaryDefinition data, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (data.itemHash != null) {
            generator.writeFieldName("itemHash");
            generator.writeNumber(data.itemHash);
        }
        if (data.bucketHash != null) {
            generator.writeFieldName("bucketHash");
            generator.writeNumber(data.bucketHash);
        }
        if (data.categoryIndex != null) {
            generator.writeFieldName("categoryIndex");
            generator.writeNumber(data.categoryIndex);
        }
        if (data.quantityPurchased != null) {
            generator.writeFieldName("quantityPurchased");
            generator.writeNumber(data.quantityPurchased);
        }
        if (data.currencies != null) {
            generator.writeFieldName("currencies");
            generator.writeStartArray();
            for (BnetDestinyVendorItemCurrencyDefinition item : data.currencies) {
                BnetDestinyVendorItemCurrencyDefinition.serializeToJson(generator, item, true);
            }
            generator.writeEndArray();
        }
        if (data.failureIndexes != null) {
            generator.writeFieldName("failureIndexes");
            generator.writeStartArray();
            for (Integer item : data.failureIndexes) {
                generator.writeNumber(item);
            }
            generator.writeEndArray();
        }
        if (data.refundPolicy != null) {
            generator.writeFieldName("refundPolicy");
            // The enum is always written as its numeric value, even if it was read from a name.
            generator.writeNumber(data.refundPolicy.getValue());
        }
        if (data.refundLimit != null) {
            generator.writeFieldName("refundLimit");
            generator.writeNumber(data.refundLimit);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface; I/O and JSON errors are printed and
     * turn into a null result.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorItemSummaryDefinition> {
        @Override
        public BnetDestinyVendorItemSummaryDefinition deserializer(JsonParser jp) {
            BnetDestinyVendorItemSummaryDefinition obj = null;
            try { obj = parseFromJson(jp); } catch(IOException | JSONException e) { e.printStackTrace(); }
            return obj;
        }
    }
    /**
     * A single shared instance; it holds no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    @Override
    public String toString() {
        String result = null;
        // Gives the JSON form of the object, or null after logging a warning if serialization
        // fails.
        try { result = serializeToJson(this); } catch(IOException e) { Log.w("BnetDestinyVendorItemSummaryDefinition", "Failed to serialize "); }
        return result;
    }
}
