/*
 * Converts a JSON object with one recognized member, saleItems (an array of vendor sale items), to
 * and from this model. parseFromJson walks the object's members and passes each one to
 * processSingleField, which builds the list by handing every element to
 * BnetDestinyVendorSaleItem.parseFromJson. serializeToJson writes the same field back through a
 * generator made from the shared app factory. The Deserializer and toString are thin wrappers over
 * those two paths.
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
import java.util.List;

import org.json.JSONException;

public class BnetDestinyAdvisorVendorSales extends BnetDataModel {

    public List<BnetDestinyVendorSaleItem> saleItems;

// JsonParser parsing

    public static BnetDestinyAdvisorVendorSales parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorVendorSales result = new BnetDestinyAdvisorVendorSales();
        // The parser must already sit on the object's START_OBJECT token. Any other value, such as
        // a scalar, null or an array, is skipped whole and yields null rather than an empty model.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            // Once a nested value has been fully read, the current token is its end marker and
            // this does nothing. For an unrecognized member that holds an object or array, it
            // skips the whole value so the next nextToken lands on a field name.
            jp.skipChildren();
        }
        return result;
    }

    public static boolean processSingleField(BnetDestinyAdvisorVendorSales result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "saleItems":
            ArrayList<BnetDestinyVendorSaleItem> t_saleItems = new ArrayList<>();
            // A value that is not an array, including JSON null, still leaves saleItems as an
            // empty list rather than null, so it is written back as an empty array.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyVendorSaleItem c_saleItems = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);
                    // Null entries and entries the item parser rejects as non-objects are dropped,
                    // so an array holding an object, a null and a number yields a one-item list.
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
    public static String serializeToJson(BnetDestinyAdvisorVendorSales obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();

        return sw.toString();
    }

    /**
     * Passing false writes only the field entries, so a caller can emit them into an object it has
     * already opened; a null saleItems is omitted entirely.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorVendorSales obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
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
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorVendorSales> {

        @Override
        public BnetDestinyAdvisorVendorSales deserializer(JsonParser jp) {
            try {
                return BnetDestinyAdvisorVendorSales.parseFromJson(jp);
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
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorVendorSales", "Failed to serialize ");
            return null;
        }
    }
}
