package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

/**
 * Transfer status can be returned as flags.
 */
public enum BnetTransferStatuses {
    /**
     * its okay.
     */
    CanTransfer(0),

    ItemIsEquipped(1),

    /**
     * The item can never be transferred.
     */
    NotTransferrable(2),

    /**
     * The destination has no room to hold the item.
     */
    NoRoomInDestination(4);


    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetTransferStatuses(int valueInt) {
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
    public static EnumSet<BnetTransferStatuses> fromInt(int enumInt) {
        // CanTransfer has value 0, so it passes the mask test for every input and is always in the
        // set. Judge transferability by the absence of the other flags, not by
        // contains(CanTransfer). Example: fromInt(5) gives {CanTransfer, ItemIsEquipped,
        // NoRoomInDestination}.
        EnumSet<BnetTransferStatuses> enumSet = EnumSet.<BnetTransferStatuses>noneOf(BnetTransferStatuses.class);
        for (BnetTransferStatuses enumValue : values()) {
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
    public static int enumSetValue(EnumSet<BnetTransferStatuses> enumSet) {
        // CanTransfer adds nothing to the OR. A set holding only CanTransfer and an empty set both
        // give 0.
        int value = 0;
        for (BnetTransferStatuses setValue : enumSet) {
            value = value | setValue.getValue();
        }

        return value;
    }

    public static class Deserializer implements ClassDeserializer<EnumSet<BnetTransferStatuses>> {

        @Override
        public EnumSet<BnetTransferStatuses> deserializer(JsonParser jp) {
            try {
                return BnetTransferStatuses.fromInt(jp.getIntValue());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            return null;
        }
    }

}
