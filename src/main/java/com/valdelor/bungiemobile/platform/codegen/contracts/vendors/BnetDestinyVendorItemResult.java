/*
 * Converts a vendor item result between Jackson token streams and JSON text: one sale item detail,
 * a map of item metadata keyed by numeric id, and a list of other active sales. Reading runs from
 * DESERIALIZER or parseFromJson through processSingleField, which hands each nested value to that
 * type's own parseFromJson. Writing runs from toString through the two serializeToJson overloads
 * into the nested types' serializers. The parser must already sit on the object's opening token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.vendors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorItemDetail;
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

import org.json.JSONException;

public class BnetDestinyVendorItemResult extends BnetDataModel {
    public BnetDestinyVendorItemDetail saleItem;
    public Map<Long, BnetDestinyItemMetadata> itemMetadata;
    public List<BnetDestinyVendorSaleItem> otherActiveSales;

    /**
     * Returns null when the parser is not on START_OBJECT, skipping that value first, for example
     * a JSON array or number; otherwise the parser ends on this object's END_OBJECT.
     */
    public static BnetDestinyVendorItemResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyVendorItemResult instance = new BnetDestinyVendorItemResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldname, jp);
            // Acts only when the parser is still on START_OBJECT or START_ARRAY, which happens for
            // unknown fields with structured values; skipping them lets the loop read the next
            // field name.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns false for unknown names without reading the value, and parseFromJson ignores the
     * result. A repeated field overwrites the earlier value.
     */
    public static boolean processSingleField(BnetDestinyVendorItemResult instance, String fieldname, JsonParser jp)
            throws IOException, JSONException {
        switch (fieldname) {
            case "saleItem": {
                {
                    instance.saleItem = null;
                    if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        instance.saleItem = BnetDestinyVendorItemDetail.parseFromJson(jp);
                    }
                }
                return true;
            }
            case "itemMetadata": {
                {
                    // Any value other than an object, including null, yields an empty map rather
                    // than null.
                    Map<Long, BnetDestinyItemMetadata> tempItemMetadata = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;
                            } else {
                                // The parser sits on the entry's FIELD_NAME, so "1234" becomes
                                // 1234L; a non-numeric key throws NumberFormatException, which
                                // neither parseFromJson nor the Deserializer catches.
                                key = Long.parseLong(jp.getText());
                            }
                            jp.nextToken();
                            BnetDestinyItemMetadata value = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                value = null;
                            } else {
                                value = BnetDestinyItemMetadata.parseFromJson(jp);
                            }
                            // Null values are dropped, so {"12": {...}, "34": null} yields only
                            // key 12; a repeated key keeps the last value.
                            if (key != null && value != null) {
                                tempItemMetadata.put(key, value);
                            }
                        }
                    }

                    instance.itemMetadata = tempItemMetadata;
                }
                return true;
            }
            case "otherActiveSales": {
                {
                    // A missing array or null gives an empty list, and null elements or elements
                    // whose parse returns null are not added.
                    List<BnetDestinyVendorSaleItem> tempOtherActiveSales = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyVendorSaleItem item = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                item = null;
                            } else {
                                item = BnetDestinyVendorSaleItem.parseFromJson(jp);
                            }
                            if (item != null) {
                                tempOtherActiveSales.add(item);
                            }
                        }
                    }

                    instance.otherActiveSales = tempOtherActiveSales;
                }
                return true;
            }
            default:
                return false;
        }
    }

    public static String serializeToJson(BnetDestinyVendorItemResult object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jen = null;
        jen = JsonFactoryHolder.APP_FACTORY
            .createGenerator(writer);
        serializeToJson(jen, object, true);
        // Closing flushes the generator's buffered output into the writer, so the text is read
        // only afterwards.
        jen.close();
        return writer.toString();
    }

    /**
     * With writeStartAndEnd false the caller opens and closes the enclosing object, so these
     * fields join an object it is already writing. Null fields are omitted.
     */
    public static void serializeToJson(JsonGenerator jen, BnetDestinyVendorItemResult object, boolean writeStartAndEnd) throws IOException {

        if (writeStartAndEnd)
            jen.writeStartObject();

        if (object.saleItem != null) {
            jen.writeFieldName("saleItem");
            BnetDestinyVendorItemDetail this_saleItem = object.saleItem;
            BnetDestinyVendorItemDetail.serializeToJson(jen, this_saleItem, true);
        }
        if (object.itemMetadata != null) {
            jen.writeFieldName("itemMetadata");
            jen.writeStartObject();
            Map<Long, BnetDestinyItemMetadata> metadataMap = object.itemMetadata;
            for (Map.Entry<Long, BnetDestinyItemMetadata> entry : metadataMap.entrySet()) {
                // Keys are written as decimal text, the form Long.parseLong reads back; the order
                // follows HashMap iteration, not the input order.
                jen.writeFieldName(entry.getKey().toString());
                BnetDestinyItemMetadata mapValue = entry.getValue();
                BnetDestinyItemMetadata.serializeToJson(jen, mapValue, true);
            }

            jen.writeEndObject();
        }
        if (object.otherActiveSales != null) {
            jen.writeFieldName("otherActiveSales");
            jen.writeStartArray();
            List<BnetDestinyVendorSaleItem> salesList = object.otherActiveSales;
            for (final BnetDestinyVendorSaleItem item : salesList) {
                BnetDestinyVendorSaleItem.serializeToJson(jen, item, true);
            }

            jen.writeEndArray();
        }

        if (writeStartAndEnd)
            jen.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null after logging a warning if writing fails.
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorItemResult", "Failed to serialize ");
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorItemResult> {
        /**
         * Failures are printed and turned into null, the same result as for non-object input, so
         * callers cannot tell the two apart.
         */
        @Override public BnetDestinyVendorItemResult deserializer(JsonParser jsonParser) {
            try {
                return BnetDestinyVendorItemResult.parseFromJson(jsonParser);
            } catch (final IOException | JSONException ignored) {
                ignored.printStackTrace();
            }

            return null;
        }
    }
}
