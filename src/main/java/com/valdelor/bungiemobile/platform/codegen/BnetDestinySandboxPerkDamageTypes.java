/*
 * Converts between an integer bit mask from JSON and a set of damage-type flags. fromInt picks
 * each constant whose bits are all present in the mask, and enumSetValue ORs a set's bits back
 * into one integer. The nested Deserializer reads the parser's current integer through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinySandboxPerkDamageTypes implements BnetEnum {
    None(0), 
    Kinetic(1), 
    Arc(2), 
    Solar(4), 
    Void(8); 

    private int value;
    private BnetDestinySandboxPerkDamageTypes(int value) {
        this.value = value;
    }
    /**
     * Returns the numeric flag as text, so Solar prints as "4"; getName gives the declared name
     * "Solar".
     */
    public String toString() { return String.valueOf(value); }
    public String getName() { return super.toString(); }
    public static EnumSet<BnetDestinySandboxPerkDamageTypes> fromInt(int i) {
        EnumSet<BnetDestinySandboxPerkDamageTypes> rval = EnumSet.noneOf(BnetDestinySandboxPerkDamageTypes.class);

        for (BnetDestinySandboxPerkDamageTypes e : BnetDestinySandboxPerkDamageTypes.values()) {
            // None has value 0, so it passes this test for every input. A mask of 6 yields {None,
            // Arc, Solar}, and a bit with no constant, such as 16, is dropped.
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
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinySandboxPerkDamageTypes>> {
        public EnumSet<BnetDestinySandboxPerkDamageTypes> deserializer(JsonParser jp)  {
            try {
                // A failed read prints the stack trace and returns null, not an empty set.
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

    public static int enumSetValue(EnumSet<BnetDestinySandboxPerkDamageTypes> enums) {
        // An empty set gives 0; {Kinetic, Void} gives 1 | 8 = 9.
        int val = 0;
        for (com.valdelor.bungiemobile.platform.codegen.BnetDestinySandboxPerkDamageTypes type : enums) {
            val = val | type.getValue();
        }
        return val;
    }
}
