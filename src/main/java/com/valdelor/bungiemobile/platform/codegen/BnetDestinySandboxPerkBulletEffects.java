/*
 * Bit flags for sandbox perk bullet effects, where each constant except None owns a distinct
 * power-of-two bit. fromInt turns an integer bit mask into the set of matching constants, and
 * enumSetValue ORs a set back into a mask. The Deserializer reads the mask from the parser's
 * current numeric token.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetDestinySandboxPerkBulletEffects implements BnetEnum {
    None(0),
    ArmorPiercing(1),
    Ricochet(2),
    Flinch(4),
    CollateralDamage(8),
    Disorient(16),
    HighlightTarget(32);

    BnetDestinySandboxPerkBulletEffects(int value) {
        this.value = value;
    }

    private int value;

    @Override
    public String toString() { return String.valueOf(this.value); }

    public String getName() { return super.toString(); }

    /**
     * A constant is included when all of its bits are set in n. For example, n = 5 gives
     * ArmorPiercing (1) and Flinch (4). None, being 0, passes the test for every n, so it is
     * included in every result.
     */
    public static EnumSet<BnetDestinySandboxPerkBulletEffects> fromInt(int n) {
        EnumSet<BnetDestinySandboxPerkBulletEffects> enumResults = EnumSet.noneOf(BnetDestinySandboxPerkBulletEffects.class);
        for (BnetDestinySandboxPerkBulletEffects item : BnetDestinySandboxPerkBulletEffects.values())
            if ((item.value & n) == item.value)
                enumResults.add(item);
        return enumResults;
    }

    @Override
    public int getValue() { return this.value; }

    public void setValue(int newValue) { this.value = newValue; }

    /**
     * ORs each member's bits, so {ArmorPiercing, Flinch} gives 5 and an empty set gives 0. Feeding
     * that 5 back to fromInt returns both flags plus None.
     */
    public static int enumSetValue(EnumSet<BnetDestinySandboxPerkBulletEffects> enumSet) {
        int flags = 0;
        for(BnetDestinySandboxPerkBulletEffects item : enumSet)
            flags |= item.getValue();

        return flags;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinySandboxPerkBulletEffects>> {
        @Override
        public EnumSet<BnetDestinySandboxPerkBulletEffects> deserializer(JsonParser jp) {
            EnumSet<BnetDestinySandboxPerkBulletEffects> value = null;
            try {
                // getIntValue throws on a non-numeric token, and that case is printed and gives
                // null instead of a set.
                value = BnetDestinySandboxPerkBulletEffects.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return value;
        }
    }

}
