/*
 * Maps a vendor sale item between JSON and this model using Jackson's streaming parser and
 * generator. parseFromJson walks the object one key at a time and hands each name and value to
 * processSingleField, which fills the nested item, the index, the status and four lists.
 * serializeToJson writes the same keys back and leaves out any field that is null. Deserializer
 * and toString wrap these two paths and turn their checked exceptions into a null result.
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
import java.util.List;

import org.json.JSONException;

/**
 * Derives from: BnetDestinyVendorItemBase
 */
public class BnetDestinyVendorSaleItem extends BnetDestinyVendorItemBase {
    /**
     * The nested item is read and written by BnetDestinyInventoryItem's own methods; it stays null
     * when the JSON value is null or the key is absent.
     */
    public BnetDestinyInventoryItem item;

    /**
     * A single shared instance serves every parse, because Deserializer keeps no state of its own.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /*parse from json*/
    public static BnetDestinyVendorSaleItem parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyVendorSaleItem model = new BnetDestinyVendorSaleItem();

        // The parser must already sit on the object's opening brace. Any other token, including
        // JSON null, is skipped and the method returns null rather than an empty model.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }

        // Each pass reads one key: the name token comes first, then nextToken moves onto its
        // value, so processSingleField sees the value as the current token.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            processSingleField(model, fieldName, parser);

            // The boolean from processSingleField is ignored here. skipChildren steps over the
            // whole value of an unknown key when it is an object or array. It does nothing for
            // scalars or for values a handler has already consumed up to their closing token,
            // which keeps the loop aligned on the next key.
            parser.skipChildren();
        }

        return model;
    }

    /**
     * Returns true when fieldName is one of this type's keys and false otherwise, leaving an
     * unknown value unread for the caller to skip.
     */
    public static boolean processSingleField(BnetDestinyVendorSaleItem model, String fieldName, JsonParser parser) throws IOException, JSONException {
        switch (fieldName) {
        case "item":
            model.item = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyInventoryItem.parseFromJson(parser)));
            return true;
        case "vendorItemIndex":
            model.vendorItemIndex = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (parser.getIntValue()));
            return true;
        case "itemStatus":
            // The integer is decoded through BnetVendorItemStatus.fromInt; serializeToJson turns
            // it back with enumSetValue.
            model.itemStatus = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetVendorItemStatus.fromInt(parser.getIntValue())));
            return true;
        case "costs": {
            // Non-array values yield an empty list; null elements are dropped
            List<BnetDestinyItemQuantity> costs = new ArrayList<>();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyItemQuantity element = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyItemQuantity.parseFromJson(parser)));
                    if (element != null) {
                        costs.add(element);
                    }
                }
            }
            // Unlike the scalar fields, a JSON null here still stores an empty list rather than
            // null, so serializeToJson later writes "costs": [] where the input had null.
            model.costs = costs;
            return true;
        }
        case "requiredUnlockFlags": {
            List<Long> requiredUnlockFlags = new ArrayList<>();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Long element = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (parser.getLongValue()));
                    if (element != null) {
                        requiredUnlockFlags.add(element);
                    }
                }
            }
            model.requiredUnlockFlags = requiredUnlockFlags;
            return true;
        }
        case "unlockStatuses": {
            List<BnetDestinyUnlockFlagStatus> unlockStatuses = new ArrayList<>();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyUnlockFlagStatus element = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (BnetDestinyUnlockFlagStatus.parseFromJson(parser)));
                    if (element != null) {
                        unlockStatuses.add(element);
                    }
                }
            }
            model.unlockStatuses = unlockStatuses;
            return true;
        }
        case "failureIndexes": {
            List<Integer> failureIndexes = new ArrayList<>();
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Dropping nulls shifts later positions: [0, null, 5] is stored as [0, 5], so
                    // the 5 moves from position 2 to position 1.
                    Integer element = (parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : (parser.getIntValue()));
                    if (element != null) {
                        failureIndexes.add(element);
                    }
                }
            }
            model.failureIndexes = failureIndexes;
            return true;
        }
        }

        return false;
    }

    /*serialize to json*/
    public static String serializeToJson(BnetDestinyVendorSaleItem model) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        // Passing true wraps the fields in braces, so the string is a complete JSON object.
        serializeToJson(generator, model, true);
        // Closing the generator flushes its buffered output into the StringWriter, so the text
        // read next is complete.
        generator.close();

        return stringWriter.toString();
    }

    /**
     * With writeObjectBrackets false, only the key/value pairs are written, so the caller must
     * already have an object open and must close it afterwards. A null field is omitted rather
     * than written as null, so a null field and a missing key read back the same.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyVendorSaleItem model, boolean writeObjectBrackets) throws IOException {
        if (writeObjectBrackets == true) generator.writeStartObject();

        if (model.item != null) {
            generator.writeFieldName("item");
            BnetDestinyInventoryItem.serializeToJson(generator, model.item, true);
        }

        if (model.vendorItemIndex != null) {
            generator.writeFieldName("vendorItemIndex");
            generator.writeNumber(model.vendorItemIndex);
        }

        if (model.itemStatus != null) {
            generator.writeFieldName("itemStatus");
            // enumSetValue folds the status back into the single integer that processSingleField
            // reads with fromInt.
            generator.writeNumber(BnetVendorItemStatus.enumSetValue(model.itemStatus));
        }

        if (model.costs != null) {
            generator.writeFieldName("costs");
            generator.writeStartArray();
            // Each element is written as a full object with its own braces.
            for (BnetDestinyItemQuantity element : model.costs) {
                BnetDestinyItemQuantity.serializeToJson(generator, element, true);
            }
            generator.writeEndArray();
        }

        if (model.requiredUnlockFlags != null) {
            generator.writeFieldName("requiredUnlockFlags");
            generator.writeStartArray();
            for (Long element : model.requiredUnlockFlags) {
                generator.writeNumber(element);
            }
            generator.writeEndArray();
        }

        if (model.unlockStatuses != null) {
            generator.writeFieldName("unlockStatuses");
            generator.writeStartArray();
            for (BnetDestinyUnlockFlagStatus element : model.unlockStatuses) {
                BnetDestinyUnlockFlagStatus.serializeToJson(generator, element, true);
            }
            generator.writeEndArray();
        }

        if (model.failureIndexes != null) {
            generator.writeFieldName("failureIndexes");
            generator.writeStartArray();
            for (Integer element : model.failureIndexes) {
                generator.writeNumber(element);
            }
            generator.writeEndArray();
        }

        if (writeObjectBrackets == true) generator.writeEndObject();
    }

    /*deserializer*/
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorSaleItem> {
        /**
         * Adapts parseFromJson to ClassDeserializer. Both checked exceptions print a stack trace
         * and yield null, so a null result can mean a failure or a value that was not an object.
         */
        @Override
        public BnetDestinyVendorSaleItem deserializer(JsonParser parser) {
            try {
                return BnetDestinyVendorSaleItem.parseFromJson(parser);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /*toString serializes to Json*/
    @Override
    public String toString() {
        // Stays null when serialization throws IOException, so toString can return null after
        // logging a warning.
        String s = null;
        try {
            s = BnetDestinyVendorSaleItem.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorSaleItem", "Failed to serialize ");
        }

        return s;
    }

}
