package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

/**
 * These values are used as atomic flags for an item's current status.
 */
public enum BnetVendorItemStatus {
    /**
     * The item was successfully vended to the player.
     */
    Success(0),

    /**
     * There is no room in the requested character or vault.
     */
    NoInventorySpace(1),

    /**
     * You don't have the currency.
     */
    NoFunds(2),

    /**
     * You haven't unlocked access to vending this item yet.
     */
    NoProgression(4),

    NoUnlock(8),

    NoQuantity(16),

    /**
     * The item is available, but the vendor is not selling it right now.
     */
    OutsidePurchaseWindow(32),

    /**
     * You don't have the requirements needed to buy the item.
     */
    NotAvailable(64),

    /**
     * The item is to be bought in singular quantity, but you already have that item. This just means that you can't get the same
     * unique item twice.
     */
    UniquenessViolation(128),

    /**
     * This shouldn't happen. If you see this error code, dig in and look at the cause.
     */
    UnknownError(256),

    AlreadySelling(512),

    /**
     * This item can't be sold.
     */
    Unsellable(1024),

    /**
     * It is not presently possible to sell items of this type.
     */
    SellingInhibited(2048),

    /**
     * You already own one of these and so cannot buy another.
     */
    AlreadyOwned(4096);


    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetVendorItemStatus(int valueInt) {
        this.value = valueInt;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Get the matching enum for the flags value
     * @return Enum set which contains the enumerations matching the int flags
     */
    public static EnumSet<BnetVendorItemStatus> fromInt(int enumInt) {
        // Success is 0 and always passes the mask test, so it appears in every returned set, even
        // beside failure flags. Example: fromInt(6) gives {Success, NoFunds, NoProgression}. Bits
        // above 4096 have no constant and are dropped.
        EnumSet<BnetVendorItemStatus> enumSet = EnumSet.<BnetVendorItemStatus>noneOf(BnetVendorItemStatus.class);
        for (BnetVendorItemStatus enumValue : values()) {
            if ((enumValue.value & enumInt) == enumValue.value) {
                enumSet.add(enumValue);
            }
        }

        return enumSet;
    }

    /**
     * Get the flag value of this enumeration
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Get the flag value for the entire enum set
     */
    public static int enumSetValue(EnumSet<BnetVendorItemStatus> enumSet) {
        // Each nonzero constant is a distinct power of two, so the OR never merges flags. For
        // example, {NoFunds, NoProgression} gives 6, and Success adds 0. This reverses fromInt for
        // any input that uses only defined bits.
        int value = 0;
        for (BnetVendorItemStatus setValue : enumSet) {
            value = value | setValue.getValue();
        }

        return value;
    }

    public static class Deserializer implements ClassDeserializer<EnumSet<BnetVendorItemStatus>> {

        @Override
        public EnumSet<BnetVendorItemStatus> deserializer(JsonParser jp) {
            try {
                return BnetVendorItemStatus.fromInt(jp.getIntValue());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Reached only when reading the number throws IOException, so callers must handle null
            // as well as a set.
            return null;
        }
    }

}
