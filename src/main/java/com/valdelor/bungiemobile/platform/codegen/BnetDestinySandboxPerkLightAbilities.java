/*
 * Turns an integer bit mask into a set of light-ability flags and back, with one bit per constant
 * from 1 to 32. fromInt keeps each constant whose bits are all set in the mask, and enumSetValue
 * ORs the bits of a set together. The nested Deserializer runs fromInt on the integer under the
 * parser.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinySandboxPerkLightAbilities implements BnetEnum {
    None(0), 
    Grenades(1), 
    Melee(2), 
    MovementModes(4), 
    Orbs(8), 
    SuperEnergy(16), 
    SuperMods(32); 

    private int value;
    private BnetDestinySandboxPerkLightAbilities(int value) {
        this.value = value;
    }
    /**
     * Prints the number, so Melee becomes "2"; use getName for the text "Melee".
     */
    public String toString() { return String.valueOf(value); }
    public String getName() { return super.toString(); }
    public static EnumSet<BnetDestinySandboxPerkLightAbilities> fromInt(int i) {
        EnumSet<BnetDestinySandboxPerkLightAbilities> rval = EnumSet.noneOf(BnetDestinySandboxPerkLightAbilities.class);

        for (BnetDestinySandboxPerkLightAbilities e : BnetDestinySandboxPerkLightAbilities.values()) {
            // None's value 0 satisfies this for any mask. A mask of 3 gives {None, Grenades,
            // Melee}, and a bit such as 64 has no constant and is lost.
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
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinySandboxPerkLightAbilities>> {
        public EnumSet<BnetDestinySandboxPerkLightAbilities> deserializer(JsonParser jp)  {
            try {
                // If the integer cannot be read, the error is printed and null is returned.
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

    public static int enumSetValue(EnumSet<BnetDestinySandboxPerkLightAbilities> enums) {
        // {Orbs, SuperEnergy} gives 8 | 16 = 24; an empty set gives 0.
        int val = 0;
        for (com.valdelor.bungiemobile.platform.codegen.BnetDestinySandboxPerkLightAbilities type : enums) {
            val = val | type.getValue();
        }
        return val;
    }
}
