/*
 * Converts between an integer bit mask from JSON and a set of guardian-attribute flags, one bit
 * per constant from 1 to 128. fromInt decodes a mask into the set of constants whose bits it
 * contains, and enumSetValue encodes a set back into a mask. The nested Deserializer applies
 * fromInt to the parser's current integer.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinySandboxPerkGuardianAttributes implements BnetEnum {
    None(0), 
    Stats(1), 
    Shields(2), 
    Health(4), 
    Revive(8), 
    AimUnderFire(16), 
    Radar(32), 
    Invisibility(64), 
    Reputations(128); 

    private int value;
    private BnetDestinySandboxPerkGuardianAttributes(int value) {
        this.value = value;
    }
    /**
     * Yields the flag number as a string, e.g. "16" for AimUnderFire, while getName yields
     * "AimUnderFire".
     */
    public String toString() { return String.valueOf(value); }
    public String getName() { return super.toString(); }
    public static EnumSet<BnetDestinySandboxPerkGuardianAttributes> fromInt(int i) {
        EnumSet<BnetDestinySandboxPerkGuardianAttributes> rval = EnumSet.noneOf(BnetDestinySandboxPerkGuardianAttributes.class);

        for (BnetDestinySandboxPerkGuardianAttributes e : BnetDestinySandboxPerkGuardianAttributes.values()) {
            // Because None is 0, it matches every mask. A mask of 38 (32 + 4 + 2) gives {None,
            // Shields, Health, Radar}, and bits above 128 such as 256 match nothing and are
            // ignored.
            if ((e.value & i) == e.value) {
                rval.add(e);
            }
        }

        return rval;
    }
    public int getValue() {
        return value;
    }
    public void setValue(int newValue) {
        value = newValue;
    }
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinySandboxPerkGuardianAttributes>> {
        public EnumSet<BnetDestinySandboxPerkGuardianAttributes> deserializer(JsonParser jp)  {
            try {
                // On an IOException the trace is printed and null is returned instead of a set.
                return fromInt(jp.getIntValue());
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    };
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static int enumSetValue(EnumSet<BnetDestinySandboxPerkGuardianAttributes> enums) {
        // Starts from 0, so an empty set encodes as 0; {Revive, Invisibility} encodes as 8 | 64 =
        // 72.
        int val = 0;
        for (com.valdelor.bungiemobile.platform.codegen.BnetDestinySandboxPerkGuardianAttributes type : enums) {
            val = val | type.getValue();
        }
        return val;
    }
}
