/*
 * Maps an integer bit mask to a set of weapon-performance flags and back, with thirteen single-bit
 * constants from 1 to 4096 plus None. fromInt collects each constant whose bits are contained in
 * the mask, and enumSetValue ORs the chosen bits into one integer. The nested Deserializer decodes
 * the parser's current integer with fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinySandboxPerkWeaponPerformances implements BnetEnum {
    None(0), 
    RateOfFire(1), 
    Damage(2), 
    Accuracy(4), 
    Range(8), 
    Zoom(16), 
    Recoil(32), 
    Ready(64), 
    Reload(128), 
    HairTrigger(256), 
    AmmoAndMagazine(512), 
    TrackingAndDetonation(1024), 
    ShotgunSpread(2048), 
    ChargeTime(4096); 

    private int value;
    private BnetDestinySandboxPerkWeaponPerformances(int value) {
        this.value = value;
    }
    /**
     * Returns the bit value as text, e.g. "4096" for ChargeTime; getName returns "ChargeTime".
     */
    public String toString() { return String.valueOf(value); }
    public String getName() { return super.toString(); }
    public static EnumSet<BnetDestinySandboxPerkWeaponPerformances> fromInt(int i) {
        EnumSet<BnetDestinySandboxPerkWeaponPerformances> rval = EnumSet.noneOf(BnetDestinySandboxPerkWeaponPerformances.class);

        for (BnetDestinySandboxPerkWeaponPerformances e : BnetDestinySandboxPerkWeaponPerformances.values()) {
            // None (0) is included for every mask. A mask of 4098 (4096 + 2) gives {None, Damage,
            // ChargeTime}, and any bit above 4096, such as 8192, matches no constant and is
            // discarded.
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
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinySandboxPerkWeaponPerformances>> {
        public EnumSet<BnetDestinySandboxPerkWeaponPerformances> deserializer(JsonParser jp)  {
            try {
                // A read failure prints the stack trace and makes the result null.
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

    public static int enumSetValue(EnumSet<BnetDestinySandboxPerkWeaponPerformances> enums) {
        // {Range, Reload} encodes as 8 | 128 = 136; an empty set encodes as 0.
        int val = 0;
        for (com.valdelor.bungiemobile.platform.codegen.BnetDestinySandboxPerkWeaponPerformances type : enums) {
            val = val | type.getValue();
        }
        return val;
    }
}
