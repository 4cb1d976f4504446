package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

/**
 * bit flags
 */
public enum BnetItemState {
    None(0),

    Locked(1),

    Tracked(2);


    public static final Deserializer DESERIALIZER = new Deserializer();
    private int value;

    BnetItemState(int valueInt) {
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
    public static EnumSet<BnetItemState> fromInt(int enumInt) {
        // None has value 0, so the mask test below always passes for it and every returned set
        // contains None, even alongside other flags. Example: fromInt(3) gives {None, Locked,
        // Tracked}. Bits other than 1 and 2 are dropped.
        EnumSet<BnetItemState> enumSet = EnumSet.<BnetItemState>noneOf(BnetItemState.class);
        for (BnetItemState enumValue : values()) {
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
    public static int enumSetValue(EnumSet<BnetItemState> enumSet) {
        int value = 0;
        for (BnetItemState setValue : enumSet) {
            value = value | setValue.getValue();
        }

        return value;
    }

    public static class Deserializer implements ClassDeserializer<EnumSet<BnetItemState>> {

        @Override
        public EnumSet<BnetItemState> deserializer(JsonParser jp) {
            try {
                return BnetItemState.fromInt(jp.getIntValue());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Reached only when reading the number throws IOException, so callers get null here
            // rather than an empty set.
            return null;
        }
    }

}
