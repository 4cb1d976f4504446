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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Information about a transaction performed with a Vendor.
 */
public class BnetDestinyVendorReceipt extends BnetDataModel {
    /**
     * The currencies paid in the transaction.
     */
    public List<BnetDestinyItemQuantity> currencyPaid;
    /**
     * The item received in the transaction.
     */
    public BnetDestinyItemQuantity itemReceived;
    /**
     * The license unlock acquired with the receipt.
     */
    public Long licenseUnlockHash;
    /**
     * The id of the character that made the purchase.
     */
    public String purchasedByCharacterId;
    /**
     * The refund policy of the purchase.
     */
    public BnetDestinyVendorItemRefundPolicy refundPolicy;
    /**
     * The ordering number of the receipt.
     */
    public Integer sequenceNumber;
    /**
     * The time left to refund the receipt, as a string.
     */
    public String timeToExpiration;
    /**
     * The date and time at which the receipt expires.
     */
    public DateTime expiresOn;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Parse the contents of a Json parser into a new BnetDestinyVendorReceipt
     *
     * @param jp The parser
     * @return A new BnetDestinyVendorReceipt
     * @throws IOException
     * @throws JSONException
     */
    public static BnetDestinyVendorReceipt parseFromJson(JsonParser jp)
            throws IOException, JSONException {
        BnetDestinyVendorReceipt result = new BnetDestinyVendorReceipt();
        // Anything other than an object, including JSON null, yields null. skipChildren keeps the
        // parser aligned past an array value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            // Return will not terminate here. If the current token is not the start of the object
            // the corresponding object cannot be parsed.
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                processSingleField(result, fieldName, jp);
                // This does nothing after a handled field and skips the whole value of any field
                // processSingleField did not recognize.
                jp.skipChildren();
            }
        }
        return result;
    }

    /**
     * Parse a single field into the corresponding part of a new BnetDestinyVendorReceipt.
     *
     * @param result    The BnetDestinyVendorReceipt to write into
     * @param fieldName The field to parse
     * @param jp        The parser
     * @return True if the field was handled
     * @throws IOException
     * @throws JSONException
     */
    public static boolean processSingleField(BnetDestinyVendorReceipt result, String fieldName,
                                             JsonParser jp) throws IOException, JSONException {
        boolean wasHandled = true;
        switch (fieldName) {
            case "currencyPaid": {
                // A null or non-array value gives an empty list, never null. Null elements are
                // dropped.
                List<BnetDestinyItemQuantity> collection = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyItemQuantity val = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            val = null;
                        } else {
                            val = BnetDestinyItemQuantity.parseFromJson(jp);
                        }
                        if (val != null) {
                            collection.add(val);
                        }
                    }
                }
                result.currencyPaid = collection;
                break;
            }
            case "itemReceived": {
                BnetDestinyItemQuantity value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    value = BnetDestinyItemQuantity.parseFromJson(jp);
                }
                result.itemReceived = value;
                break;
            }
            case "licenseUnlockHash": {
                Long value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    value = jp.getLongValue();
                }
                result.licenseUnlockHash = value;
                break;
            }
            case "purchasedByCharacterId": {
                String value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    // The text is HTML-unescaped on read but written back unchanged, so "&amp;" is
                    // read as "&" and later serialized as "&". A numeric token is also accepted
                    // through its text form.
                    value = HtmlEscape.unescapeHtml(jp.getText());
                }
                result.purchasedByCharacterId = value;
                break;
            }
            case "refundPolicy": {
                BnetDestinyVendorItemRefundPolicy value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else if (jp.getCurrentToken().isNumeric()) {
                    value = BnetDestinyVendorItemRefundPolicy.fromInt(jp.getIntValue());
                } else {
                    value = BnetDestinyVendorItemRefundPolicy.fromString(jp.getText());
                }
                result.refundPolicy = value;
                break;
            }
            case "sequenceNumber": {
                Integer value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    value = jp.getIntValue();
                }
                result.sequenceNumber = value;
                break;
            }
            case "timeToExpiration": {
                String value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    // Like purchasedByCharacterId, this is unescaped on read only.
                    value = HtmlEscape.unescapeHtml(jp.getText());
                }
                result.timeToExpiration = value;
                break;
            }
            case "expiresOn": {
                DateTime value;
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    value = null;
                } else {
                    // Joda-Time parses the text as ISO-8601 and keeps it in the default time zone.
                    // Unparsable text throws IllegalArgumentException, which the Deserializer does
                    // not catch.
                    value = new DateTime(jp.getText());
                }
                result.expiresOn = value;
                break;
            }
            default:
                wasHandled = false;
        }
        return wasHandled;
    }

    /**
     * Serialize a BnetDestinyVendorReceipt to a string
     *
     * @param object The object to be serialized
     * @return A string containing the serialized object
     * @throws IOException
     */
    public static String serializeToJson(BnetDestinyVendorReceipt object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Serialize a BnetDestinyVendorReceipt
     *
     * @param jg              The generator to write the object into
     * @param object          The object to be serialized
     * @param writeStartAndEnd If true, start and end objects. If false, write only fields into
     *                        current object.
     * @throws IOException
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyVendorReceipt object,
                                       boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        if (object.currencyPaid != null) {
            jg.writeFieldName("currencyPaid");
            jg.writeStartArray();
            for (BnetDestinyItemQuantity v : object.currencyPaid) {
                BnetDestinyItemQuantity.serializeToJson(jg, v, true);
            }
            jg.writeEndArray();
        }
        if (object.itemReceived != null) {
            jg.writeFieldName("itemReceived");
            BnetDestinyItemQuantity.serializeToJson(jg, object.itemReceived, true);
        }
        if (object.licenseUnlockHash != null) {
            jg.writeFieldName("licenseUnlockHash");
            jg.writeNumber(object.licenseUnlockHash);
        }
        if (object.purchasedByCharacterId != null) {
            jg.writeFieldName("purchasedByCharacterId");
            jg.writeString(object.purchasedByCharacterId);
        }
        if (object.refundPolicy != null) {
            jg.writeFieldName("refundPolicy");
            // Any unrecognized code was read as Unknown, so an incoming 7 is written back as 3.
            jg.writeNumber(object.refundPolicy.getValue());
        }
        if (object.sequenceNumber != null) {
            jg.writeFieldName("sequenceNumber");
            jg.writeNumber(object.sequenceNumber);
        }
        if (object.timeToExpiration != null) {
            jg.writeFieldName("timeToExpiration");
            jg.writeString(object.timeToExpiration);
        }
        if (object.expiresOn != null) {
            jg.writeFieldName("expiresOn");
            // Written in Joda's ISO-8601 form with the default zone's offset, so the text can
            // differ from the input while naming the same instant.
            jg.writeString(object.expiresOn.toString());
        }
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * Converts this BnetDestinyVendorReceipt to a string
     *
     * @return This BnetDestinyVendorReceipt as a string
     */
    @Override
    public String toString() {
        // Returns null rather than throwing when serialization fails.
        String result = null;
        try {
            result = BnetDestinyVendorReceipt.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorReceipt", "Failed to serialize ");
        }
        return result;
    }

    /**
     * Used for custom JSON deserialization
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorReceipt> {
        @Override
        public BnetDestinyVendorReceipt deserializer(JsonParser jp) {
            // IOException and JSONException become null. Unchecked exceptions from date or number
            // parsing still propagate.
            try {
                return BnetDestinyVendorReceipt.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
