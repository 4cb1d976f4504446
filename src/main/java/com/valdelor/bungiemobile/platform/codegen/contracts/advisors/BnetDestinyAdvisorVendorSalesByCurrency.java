/*
 * Extends the vendor-sales model with currencyItemHash and reads and writes both fields as one
 * flat JSON object. Its static parseFromJson, processSingleField and serializeToJson hide the
 * parent's methods rather than override them. For that reason processSingleField repeats the
 * saleItems handling itself, and the class named at the call site decides which fields are read or
 * written. toString and the Deserializer wrap the string serializer and the parser.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONException;

public class BnetDestinyAdvisorVendorSalesByCurrency extends BnetDestinyAdvisorVendorSales {

    public Long currencyItemHash;

// JsonParser parsing

    public static BnetDestinyAdvisorVendorSalesByCurrency parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorVendorSalesByCurrency result = new BnetDestinyAdvisorVendorSalesByCurrency();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetDestinyAdvisorVendorSalesByCurrency result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "currencyItemHash":
            // getLongValue accepts integral numbers within long range. A larger number or a
            // non-numeric token such as a string makes it throw, and the Deserializer turns that
            // into a null result.
            result.currencyItemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
            break;
        case "saleItems":
            ArrayList<BnetDestinyVendorSaleItem> t_saleItems = new ArrayList<>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyVendorSaleItem c_saleItems = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);
                    // As in the parent, null and non-object entries are dropped, and a value that
                    // is not an array leaves an empty list.
                    if (c_saleItems != null) {
                        t_saleItems.add(c_saleItems);
                    }
                }
            }
            result.saleItems = t_saleItems;
            break;
        default:
            parsed = false;
            break;
        }
        return parsed;
    }

// JsonGenerator serializing
    public static String serializeToJson(BnetDestinyAdvisorVendorSalesByCurrency obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();

        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorVendorSalesByCurrency obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        // currencyItemHash is written before saleItems and only when it is set, so an instance
        // with both fields null serializes to {}.
        if (obj.currencyItemHash != null) {
            jg.writeFieldName("currencyItemHash");
            jg.writeNumber(obj.currencyItemHash);
        }
        if (obj.saleItems != null) {
            jg.writeFieldName("saleItems");
            jg.writeStartArray();
            for (BnetDestinyVendorSaleItem tmp : obj.saleItems) {
                BnetDestinyVendorSaleItem.serializeToJson(jg, tmp, true);
            }
            jg.writeEndArray();
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

// ClassDeserializer

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * This nested class and DESERIALIZER hide the parent's members of the same names, so only
     * BnetDestinyAdvisorVendorSalesByCurrency.DESERIALIZER reads the currency field.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorVendorSalesByCurrency> {

        @Override
        public BnetDestinyAdvisorVendorSalesByCurrency deserializer(JsonParser jp) {
            try {
                return BnetDestinyAdvisorVendorSalesByCurrency.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

    }

// toString

    @Override
    public String toString() {
        try {
            // Overload resolution picks this class's serializeToJson over the inherited one
            // because its parameter type is more specific, so the text contains both fields.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorVendorSalesByCurrency", "Failed to serialize ");
            return null;
        }
    }
}
