/*
 * Converts a trial buff object (an item hash, a nested sale item and two flags) to and from JSON
 * using Jackson's streaming parser and generator. parseFromJson walks the fields by name through
 * processSingleField, which calls BnetDestinyVendorSaleItem.parseFromJson for the nested object.
 * serializeToJson writes the non-null fields back and delegates the sale item the same way.
 * toString and the Deserializer return null instead of passing failures on.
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

import org.json.JSONException;

/**
 * Each field stays null when its key is missing or JSON null, and is then omitted on output.
 */
public class BnetDestinyAdvisorTrialBuff extends BnetDataModel {
    public Long itemHash; // int64
    public BnetDestinyVendorSaleItem saleItem; // BnetDestinyVendorSaleItem
    public Boolean isUsed; // bool
    public Boolean isActive; // bool

    static public BnetDestinyAdvisorTrialBuff parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorTrialBuff instance = new BnetDestinyAdvisorTrialBuff();

        // Any token other than START_OBJECT, including VALUE_NULL, is skipped and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // skip whatever the field handler left unread
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns false for unknown names without consuming the value, and the caller's skipChildren
     * then passes over it.
     */
    static public boolean processSingleField(BnetDestinyAdvisorTrialBuff instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "itemHash":
                // A non-numeric token makes getLongValue throw a JsonParseException, which is an
                // IOException.
                instance.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
                break;

            case "saleItem":
                // The nested parser leaves jp on the sale item's END_OBJECT, so the skipChildren
                // that follows does nothing.
                instance.saleItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);
                break;

            case "isUsed":
                instance.isUsed = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;

            case "isActive":
                instance.isActive = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jp.getBooleanValue());
                break;

            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * The generator is closed before the writer is read so that its buffered output is flushed.
     */
    public static String serializeToJson(BnetDestinyAdvisorTrialBuff object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Passing writeStartEndObject as false writes only the fields, for a caller that manages the
     * enclosing braces.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyAdvisorTrialBuff object, boolean writeStartEndObject) throws IOException {

        if (writeStartEndObject) { jsonGen.writeStartObject(); }
        if (object.itemHash != null) {
            jsonGen.writeFieldName("itemHash");
            jsonGen.writeNumber(object.itemHash);
        }
        if (object.saleItem != null) {
            jsonGen.writeFieldName("saleItem");
            BnetDestinyVendorSaleItem.serializeToJson(jsonGen, object.saleItem, true);
        }
        if (object.isUsed != null) {
            jsonGen.writeFieldName("isUsed");
            jsonGen.writeBoolean(object.isUsed);
        }
        if (object.isActive != null) {
            jsonGen.writeFieldName("isActive");
            jsonGen.writeBoolean(object.isActive);
        }
        if (writeStartEndObject) { jsonGen.writeEndObject(); }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            // Logs a warning and returns null on serialization failure.
            Log.w("BnetDestinyAdvisorTrialBuff", "Failed to serialize ");
        }
        return null;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorTrialBuff> {

        @Override
        public BnetDestinyAdvisorTrialBuff deserializer(JsonParser jp) {
            // Prints an IOException or JSONException and returns null.
            try { return BnetDestinyAdvisorTrialBuff.parseFromJson(jp); } catch (IOException e) { e.printStackTrace(); } catch (JSONException e) { e.printStackTrace(); }
            return null;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();
}
