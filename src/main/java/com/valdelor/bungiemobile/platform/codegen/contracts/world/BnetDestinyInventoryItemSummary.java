/*
 * Holds the summary of one inventory item (hashes, instance id, quantity, damage type, primary
 * stat, grid completion, transfer status and state sets, character index and bucket) and converts
 * it to and from JSON. parseFromJson loops over the object's fields and processSingleField sets
 * each scalar, enum or nested stat, while serializeToJson writes the non-null fields back and
 * turns enums into numbers. BnetDestinyInventorySummary parses these as the elements of its items
 * list.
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
import java.util.EnumSet;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyInventoryItemSummary extends BnetDataModel
{

    /**
     * Returns null when parsing throws IOException or JSONException, after printing the stack
     * trace.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyInventoryItemSummary> {

        @Override
        public BnetDestinyInventoryItemSummary deserializer(JsonParser jp) {
            BnetDestinyInventoryItemSummary destinyInventoryItemSummary = null;
            try {
                destinyInventoryItemSummary = BnetDestinyInventoryItemSummary.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return destinyInventoryItemSummary;
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    public Long itemHash;
    public String itemId;
    public Integer quantity;
    public BnetDamageType damageType;
    public Long damageTypeHash;
    public BnetDestinyStat primaryStat;
    public Boolean isGridComplete;
    /**
     * Read from one JSON integer through BnetTransferStatuses.fromInt and written back as one
     * number through enumSetValue; state works the same way with BnetItemState.
     */
    public EnumSet<BnetTransferStatuses> transferStatus;
    public EnumSet<BnetItemState> state;
    public Integer characterIndex;
    public Long bucketHash;
    public static BnetDestinyInventoryItemSummary parseFromJson(JsonParser jp) throws IOException, org.json.JSONException {
        BnetDestinyInventoryItemSummary instance = new BnetDestinyInventoryItemSummary();

        // Only a START_OBJECT current token produces an instance; anything else, including JSON
        // null, is skipped and gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips the value of any unknown field, which processSingleField leaves unread; for a
            // scalar or an already parsed primaryStat this does nothing.
            jp.skipChildren();
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyInventoryItemSummary instance, String fieldName, JsonParser jp) throws IOException, org.json.JSONException {
        boolean keyFound = true;
        switch (fieldName) {
            case "itemHash":
            {
                // getLongValue accepts only a numeric token; a quoted hash makes Jackson throw,
                // and the Deserializer turns that into a null result.
                instance.itemHash = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue());
                break;
            }
            case "itemId":
            {
                // getText also accepts a numeric token, so an id sent as 12345 becomes "12345".
                // HTML entities are decoded on read, e.g. "a&amp;b" becomes "a&b", but
                // serializeToJson writes the decoded text, so a round trip does not restore the
                // entities.
                instance.itemId = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            }
            case "quantity":
            {
                instance.quantity = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue());
                break;
            }
            case "damageType":
            {
                // Accepts the damage type either as a number passed to fromInt or as text passed
                // to fromString; serialization always writes the number from getValue, so a string
                // input comes back out as a number.
                instance.damageType = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetDamageType.fromInt(jp.getIntValue()) : BnetDamageType.fromString(jp.getText())));
                break;
            }
            case "damageTypeHash":
            {
                instance.damageTypeHash = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue());
                break;
            }
            case "primaryStat":
            {
                instance.primaryStat = jp.getCurrentToken() == JsonToken.VALUE_NULL? null : BnetDestinyStat.parseFromJson(jp);
                break;
            }
            case "isGridComplete":
            {
                instance.isGridComplete = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue());
                break;
            }
            case "transferStatus":
            {
                instance.transferStatus = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetTransferStatuses.fromInt(jp.getIntValue()));
                break;
            }
            case "state":
            {
                instance.state = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetItemState.fromInt(jp.getIntValue()));
                break;
            }
            case "characterIndex":
            {
                instance.characterIndex = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue());
                break;
            }
            case "bucketHash":
            {
                instance.bucketHash = ((jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue());
                break;
            }
            default:
                keyFound = false;
                break;
        }
        return keyFound;
    }

    /**
     * Creates a generator on the app's shared factory and closes it so the buffered text reaches
     * the StringWriter before it is returned.
     */
    public static String serializeToJson(BnetDestinyInventoryItemSummary instance) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(out);
        serializeToJson(g, instance, true);
        g.close();
        return out.toString();
    }
    /**
     * Each field is written only when non-null; with outputStartEndObject false the caller must
     * already have opened the surrounding object and must close it.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyInventoryItemSummary instance, boolean outputStartEndObject) throws IOException {
        if (outputStartEndObject) {
            jgen.writeStartObject();
        }
        if (instance.itemHash != null) {
            jgen.writeFieldName("itemHash");
            jgen.writeNumber(instance.itemHash);
        }
        if (instance.itemId != null) {
            jgen.writeFieldName("itemId");
            jgen.writeString(instance.itemId);
        }
        if (instance.quantity != null) {
            jgen.writeFieldName("quantity");
            jgen.writeNumber(instance.quantity);
        }
        if (instance.damageType != null) {
            jgen.writeFieldName("damageType");
            jgen.writeNumber(instance.damageType.getValue());
        }
        if (instance.damageTypeHash != null) {
            jgen.writeFieldName("damageTypeHash");
            jgen.writeNumber(instance.damageTypeHash);
        }
        if (instance.primaryStat != null) {
            jgen.writeFieldName("primaryStat");
            BnetDestinyStat.serializeToJson(jgen, instance.primaryStat, true);
        }
        if (instance.isGridComplete != null) {
            jgen.writeFieldName("isGridComplete");
            jgen.writeBoolean(instance.isGridComplete);
        }
        if (instance.transferStatus != null) {
            jgen.writeFieldName("transferStatus");
            // The set becomes one number through enumSetValue, the counterpart of fromInt used
            // when reading.
            jgen.writeNumber(BnetTransferStatuses.enumSetValue(instance.transferStatus));
        }
        if (instance.state != null) {
            jgen.writeFieldName("state");
            jgen.writeNumber(BnetItemState.enumSetValue(instance.state));
        }
        if (instance.characterIndex != null) {
            jgen.writeFieldName("characterIndex");
            jgen.writeNumber(instance.characterIndex);
        }
        if (instance.bucketHash != null) {
            jgen.writeFieldName("bucketHash");
            jgen.writeNumber(instance.bucketHash);
        }
        if (outputStartEndObject) {
            jgen.writeEndObject();
        }
    }
    /**
     * Gives the JSON form, or null with a logged warning if writing throws IOException.
     */
    public String toString() {
        String res = null;
        try {
            res = serializeToJson(BnetDestinyInventoryItemSummary.this);
        } catch (IOException ex) {
            Log.w("BnetDestinyInventoryItemSummary", "Failed to serialize " );
        }
        return res;
    }
}
