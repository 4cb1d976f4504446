/*
 * Holds one vendor advisor record and converts it between JSON text and Java objects with
 * Jackson's streaming parser and generator. Reading starts at parseFromJson, which walks the
 * object's fields and hands each name and value to processSingleField. That method fills the
 * matching public field, passes nested objects to their own types' parseFromJson, and builds maps
 * whose Long keys come from JSON field names. Writing runs the other way through serializeToJson,
 * which emits only non-null fields and delegates nested values to their types' serializeToJson,
 * while Deserializer and toString wrap these two paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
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
import org.unbescape.html.HtmlEscape;

/**
 * Fields are public and are set in place by processSingleField; a field whose name never appears
 * in the input stays null and is left out when serializing, so an absent field and a null one
 * produce the same output.
 */
public class BnetDestinyVendorAdvisorData extends BnetDataModel {

    // BnetDestinyVendorAdvisorData
    public Map<Long, BnetDestinyAdvisorVendorSalesByCurrency> specialCurrencySales;
    public String rotationAckId;
    public Boolean needsAck;
    /**
     * Read through Joda's DateTime string constructor, which takes ISO 8601 text in the default
     * time zone, and written back with toString, so the output can show a different offset for the
     * same instant.
     */
    public DateTime nextRefreshDate;
    public BnetDestinyAdvisorVendorSales pendingBounties;
    /**
     * Like specialCurrencySales, this becomes an empty map rather than null when the JSON value is
     * null or not an object, so a null in the input comes back out as {}.
     */
    public Map<Long, BnetDestinyAdvisorVendorSalesByCurrency> rewardClaimSales;
    public BnetDestinyProgression progression;
    /**
     * Null elements of the JSON array are dropped, so [null, {...}] yields a one-element list.
     */
    public List<BnetDestinyInventoryBucket> inventoryBuckets;
    // END BnetDestinyVendorAdvisorData

    public final static Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapter for ClassDeserializer: returns null when the current token is not an object start,
     * and also when parsing throws IOException or JSONException, after printing the stack trace.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorAdvisorData> {
        @Override
        public BnetDestinyVendorAdvisorData deserializer(JsonParser parser) {
            try {
                return BnetDestinyVendorAdvisorData.parseFromJson(parser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The parser's current token must already be START_OBJECT, and on return it sits on the
     * matching END_OBJECT, so the caller's next nextToken moves past this object; any other
     * current token, such as a JSON null or an array, gives null and is skipped.
     */
    public static BnetDestinyVendorAdvisorData parseFromJson(JsonParser jp) throws java.io.IOException, JSONException {
        BnetDestinyVendorAdvisorData returnType = new BnetDestinyVendorAdvisorData();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                // Moves from the FIELD_NAME to its value, which is where processSingleField
                // expects the parser to be.
                jp.nextToken();
                processSingleField(returnType, fieldname, jp);
                // An unknown field, or a map or list field given a value of the wrong shape,
                // leaves the parser on the value's first token; this skips such an object or
                // array, so {"foo":{"x":1},"needsAck":true} still reads needsAck. When the parser
                // already sits on a scalar or a closing token, it does nothing.
                jp.skipChildren();
            }
        } else {
            returnType = null;
            jp.skipChildren();
        }
        return returnType;
    }

    /**
     * Closing the generator flushes its buffered output into the StringWriter before the text is
     * read.
     */
    public static String serializeToJson(BnetDestinyVendorAdvisorData object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(generator, object, true);

        generator.close();
        return stringWriter.toString();
    }

    /**
     * Returns false only for a field name not listed in the switch, and in that case leaves the
     * parser where it was. A non-numeric map key makes Long.parseLong throw NumberFormatException,
     * which passes up through this method.
     */
    public static boolean processSingleField(BnetDestinyVendorAdvisorData returnType, String fieldName, JsonParser jp) throws IOException, org.json.JSONException {
        boolean returnValue = true;
        switch (fieldName){
            case "specialCurrencySales": {
                Map<Long, BnetDestinyAdvisorVendorSalesByCurrency> arrayList = new HashMap<Long, BnetDestinyAdvisorVendorSalesByCurrency>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        BnetDestinyAdvisorVendorSalesByCurrency value = null;
                        // Here the current token is the entry's FIELD_NAME, so getText returns the
                        // key text, e.g. "1234" becomes 1234L.
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorVendorSalesByCurrency.parseFromJson(jp);
                        // An entry whose value parses to null is dropped, and a repeated key keeps
                        // its last value because HashMap.put replaces the earlier one.
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                returnType.specialCurrencySales = arrayList;
                break;
            }
            case "rotationAckId": {
                // Reading unescapes HTML entities but writing does not re-escape, so "a&amp;b"
                // comes back out as "a&b".
                returnType.rotationAckId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }
            case "needsAck": {
                // getBooleanValue accepts only true or false tokens; a quoted "true" makes Jackson
                // throw a parse exception.
                returnType.needsAck = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
                break;
            }
            case "nextRefreshDate": {
                returnType.nextRefreshDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
                break;
            }
            case "pendingBounties": {
                returnType.pendingBounties = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorVendorSales.parseFromJson(jp);
                break;
            }
            case "rewardClaimSales": {
                Map<Long, BnetDestinyAdvisorVendorSalesByCurrency> arrayList = new HashMap<Long, BnetDestinyAdvisorVendorSalesByCurrency>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        Long key = null;
                        BnetDestinyAdvisorVendorSalesByCurrency value = null;
                        key = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyAdvisorVendorSalesByCurrency.parseFromJson(jp);
                        if(key != null && value != null){ arrayList.put(key, value); }
                    }
                }
                returnType.rewardClaimSales = arrayList;
                break;
            }
            case "progression": {
                returnType.progression = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyProgression.parseFromJson(jp);
                break;
            }
            case "inventoryBuckets": {
                List<BnetDestinyInventoryBucket> arrayList = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyInventoryBucket value = null;
                        value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetDestinyInventoryBucket.parseFromJson(jp);
                        if (value != null) {
                            arrayList.add(value);
                        }
                    }
                }
                returnType.inventoryBuckets = arrayList;
                break;
            }
           default: returnValue = false;
        }
        return returnValue;
    }

    /**
     * With writeStartAndEndTags false the fields are written without braces, so a caller can add
     * them to an object it has already opened.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyVendorAdvisorData object, boolean writeStartAndEndTags) throws IOException {
        if(writeStartAndEndTags){ generator.writeStartObject(); }
        if(object.specialCurrencySales != null) {
            generator.writeFieldName("specialCurrencySales");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyAdvisorVendorSalesByCurrency> element : object.specialCurrencySales.entrySet()) {
                // Long keys become decimal strings, the form that processSingleField reads back
                // with Long.parseLong.
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyAdvisorVendorSalesByCurrency.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }
        if(object.rotationAckId != null){
            generator.writeFieldName("rotationAckId");
            generator.writeString(object.rotationAckId);
        }
        if(object.needsAck != null){
            generator.writeFieldName("needsAck");
            generator.writeBoolean(object.needsAck);
        }
        if(object.nextRefreshDate != null){
            generator.writeFieldName("nextRefreshDate");
            generator.writeString(object.nextRefreshDate.toString());
        }
        if(object.pendingBounties != null) {
            generator.writeFieldName("pendingBounties");
            BnetDestinyAdvisorVendorSales.serializeToJson(generator, object.pendingBounties, true);
        }
        if(object.rewardClaimSales != null) {
            generator.writeFieldName("rewardClaimSales");
            generator.writeStartObject();
            for (Map.Entry<Long, BnetDestinyAdvisorVendorSalesByCurrency> element : object.rewardClaimSales.entrySet()) {
                generator.writeFieldName(element.getKey().toString());
                BnetDestinyAdvisorVendorSalesByCurrency.serializeToJson(generator, element.getValue(), true);
            }
            generator.writeEndObject();
        }
        if(object.progression != null) {
            generator.writeFieldName("progression");
            BnetDestinyProgression.serializeToJson(generator, object.progression, true);
        }
        if(object.inventoryBuckets != null) {
            generator.writeFieldName("inventoryBuckets");
            generator.writeStartArray();
            for (BnetDestinyInventoryBucket element : object.inventoryBuckets) {
                BnetDestinyInventoryBucket.serializeToJson(generator, element, true);
            }
            generator.writeEndArray();
        }

        if(writeStartAndEndTags){ generator.writeEndObject(); }
    }
    @Override
    public String toString() {
        String strJSON = null;
        try {
            strJSON = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorAdvisorData", "Failed to serialize ");
        }
        return strJSON;
    }
}
