/*
 * Models a buy-item request that adds a vendor item index and two hashes to the character action
 * fields it inherits. Parsing offers each field name first to this class, then to
 * BnetDestinyCharacterActionRequest and BnetDestinyActionRequest, so a single object fills
 * characterId and membershipType too. Writing emits this class's fields and then calls the parent
 * writer without start/end markers, so all fields land in one JSON object.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.actions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

/**
 * The parameters for a buy item request.
 */
@SuppressWarnings("all")
public class BnetDestinyBuyItemRequest extends BnetDestinyCharacterActionRequest  {

    /**
     * Boxed so that a missing or JSON null value can stay null and be left out on write.
     */
    public Integer vendorItemIndex;
    public Long itemReferenceHash;
    /**
     * The hash identifier of the vendor for this item.
     */
    public Long vendorHash;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyBuyItemRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyBuyItemRequest instance = new BnetDestinyBuyItemRequest();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else { // iterate over the fields of the object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String field = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, field, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyBuyItemRequest instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
        case "vendorItemIndex":
            // A JSON null clears the field; otherwise the number is read as an int, so
            // "vendorItemIndex": 3 stores 3.
            instance.vendorItemIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jp.getIntValue());
            return true;
        case "itemReferenceHash":
            // Hashes are read as long; like vendorHash, a JSON null leaves the field null.
            instance.itemReferenceHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
            return true;
        case "vendorHash":
            instance.vendorHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
            return true;
        default:
            // Names not listed here are passed up the chain, with the instance typed as its
            // parent, so inherited fields are filled on this same object.
            return BnetDestinyCharacterActionRequest.processSingleField(instance, field, jp);
        }
    }

    public static String serializeToJson(BnetDestinyBuyItemRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        // Closing the generator flushes its buffered output into the StringWriter before the text
        // is read.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyBuyItemRequest object, boolean writeStartEnd) throws IOException {
        if(writeStartEnd) jsonGenerator.writeStartObject();

        // Each field is written only when set, so null fields are absent from the output rather
        // than written as null.
        if (object.itemReferenceHash != null) {
            jsonGenerator.writeFieldName("itemReferenceHash");
            jsonGenerator.writeNumber(object.itemReferenceHash);
        }

        if (object.vendorHash != null) {
            jsonGenerator.writeFieldName("vendorHash");
            jsonGenerator.writeNumber(object.vendorHash);
        }

        if (object.vendorItemIndex != null) {
            jsonGenerator.writeFieldName("vendorItemIndex");
            jsonGenerator.writeNumber(object.vendorItemIndex);
        }

        // Writes characterId and membershipType after this class's fields; false stops the parent
        // from opening a second, nested object. A request with vendorHash 7 and characterId "c"
        // comes out as {"vendorHash":7,"characterId":"c"}.
        BnetDestinyCharacterActionRequest.serializeToJson(jsonGenerator, object, false);

        if(writeStartEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        String jsonStr = null;
        try {
            jsonStr = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyBuyItemRequest", "Failed to serialize ");
        }
        return jsonStr;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyBuyItemRequest>{
        @Override
        public BnetDestinyBuyItemRequest deserializer(JsonParser jp) {
            BnetDestinyBuyItemRequest dataModelObject;     
            try {
                dataModelObject = BnetDestinyBuyItemRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                dataModelObject = null;
            }
            return dataModelObject;
        }
    }
}
