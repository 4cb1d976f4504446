/*
 * Maps a JSON object with an item hash and a list of vendor sale-item groups to and from this
 * model with Jackson's streaming parser and generator. parseFromJson walks the object's fields and
 * passes each value token to processSingleField, which fills the matching field. For list
 * elements, processSingleField calls BnetDestinyVendorCategorySaleItems.parseFromJson.
 * serializeToJson mirrors this, writing each element through that class's serializer. toString and
 * the nested Deserializer return null instead of propagating failures. The parser must sit on
 * START_OBJECT before parsing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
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

public class BnetDestinyItemReferenceDetail extends BnetDataModel {
    public Long itemHash;
    public List<BnetDestinyVendorCategorySaleItems> potentialItems;

    /**
     * If the current token is not START_OBJECT, the value is skipped and null is returned;
     * otherwise parsing ends with the parser on the object's END_OBJECT.
     */
    public static BnetDestinyItemReferenceDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyItemReferenceDetail instance = new BnetDestinyItemReferenceDetail();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Advances to the value so the handler reads it as the current token; skipChildren
                // afterwards passes over an unknown nested object or array, and for a handled
                // array it is a no-op on END_ARRAY.
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // skip any value the field handler left unconsumed
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Case-sensitive match on the field name; the boolean result reports whether the name was
     * handled, but parseFromJson does not use it.
     */
    public static boolean processSingleField(BnetDestinyItemReferenceDetail instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "itemHash":
                // A non-numeric token makes getLongValue throw, and the parse stops with that
                // exception.
                instance.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "potentialItems":
                // The field is set to this list even when the value is not an array, so
                // {"potentialItems":null} becomes an empty list and serializes back as
                // "potentialItems":[].
                List<BnetDestinyVendorCategorySaleItems> list = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is parsed with the parser positioned on it. Null tokens are
                        // dropped, and so are elements for which the element parser returns null,
                        // so [null,{...},{...}] yields two entries.
                        BnetDestinyVendorCategorySaleItems item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorCategorySaleItems.parseFromJson(jp);
                        if (item != null) {
                            list.add(item);
                        }
                    }
                }
                instance.potentialItems = list;
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * close() flushes the generator's buffer into the StringWriter so toString sees the complete
     * text.
     */
    public static String serializeToJson(BnetDestinyItemReferenceDetail object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Passing false writes only the field entries, for a caller that has already opened the
     * enclosing object. Null fields are omitted entirely.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyItemReferenceDetail object, boolean writeStartAndEndObj) throws IOException {
        if (writeStartAndEndObj) {
            jsonGen.writeStartObject();
        }
        if (object.itemHash != null) {
            jsonGen.writeFieldName("itemHash");
            jsonGen.writeNumber(object.itemHash);
        }
        if (object.potentialItems != null) {
            jsonGen.writeFieldName("potentialItems");
            jsonGen.writeStartArray();
            for (BnetDestinyVendorCategorySaleItems element : object.potentialItems) {
                // Each element is written as a full object of its own, with start and end markers,
                // inside the array.
                BnetDestinyVendorCategorySaleItems.serializeToJson(jsonGen, element, true);
            }
            jsonGen.writeEndArray();
        }
        if (writeStartAndEndObj) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after a logged warning if serialization throws.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyItemReferenceDetail.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyItemReferenceDetail", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to ClassDeserializer; IOException and JSONException are printed and
     * swallowed, so failure yields null.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyItemReferenceDetail> {
        @Override
        public BnetDestinyItemReferenceDetail deserializer(JsonParser jp) {
            BnetDestinyItemReferenceDetail result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
