package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The types of refund policy for a vendor item.
 */
public enum BnetDestinyVendorItemRefundPolicy {
    /**
     * The item cannot be refunded.
     */
    NotRefundable(0),
    /**
     * A refund deletes the item.
     */
    DeletesItem(1),
    /**
     * A refund revokes the license obtained with the purchase.
     */
    RevokesLicense(2),
    /**
     * An unknown refund policy.
     */
    Unknown(3);

    /**
     * This is the integer code used on the wire, and serialization writes it rather than the
     * constant name.
     */
    private int value;

    private BnetDestinyVendorItemRefundPolicy(int value) {
        this.value = value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();


    /**
     * Convert a BnetDestinyVendorItemRefundPolicy to a string
     *
     * @return This BnetDestinyVendorItemRefundPolicy as a string
     */
    @Override
    public String toString() {
        // Gives the numeric code, such as "1" for DeletesItem, not the name, so
        // fromString(toString()) yields Unknown.
        return String.valueOf(value);
    }

    /**
     * Get a BnetDestinyVendorItemRefundPolicy from an integer
     *
     * @param value The integer
     * @return The corresponding BnetDestinyVendorItemRefundPolicy
     */
    public static BnetDestinyVendorItemRefundPolicy fromInt(int value) {
        switch (value) {
            case 0:
                return NotRefundable;
            case 1:
                return DeletesItem;
            case 2:
                return RevokesLicense;
            // Any unrecognized code maps to Unknown rather than failing, and 3 lands here as well.
            default:
                return Unknown;
        }
    }

    /**
     * Get a BnetDestinyVendorItemRefundPolicy from a string
     *
     * @param value The string
     * @return The corresponding BnetDestinyVendorItemRefundPolicy
     */
    public static BnetDestinyVendorItemRefundPolicy fromString(String value) {
        // Expects constant names, and any other text gives Unknown. A null string throws
        // NullPointerException from the switch.
        switch (value) {
            case "NotRefundable":
                return NotRefundable;
            case "DeletesItem":
                return DeletesItem;
            case "RevokesLicense":
                return RevokesLicense;
            default:
                return Unknown;
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Used for custom JSON deserialization
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorItemRefundPolicy> {
        @Override
        public BnetDestinyVendorItemRefundPolicy deserializer(JsonParser jp) {
            try {
                // Only the numeric form is read. A non-numeric token makes getIntValue throw, and
                // null is returned.
                return BnetDestinyVendorItemRefundPolicy.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
