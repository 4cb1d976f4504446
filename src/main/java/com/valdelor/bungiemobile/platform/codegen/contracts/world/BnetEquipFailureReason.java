/*
 * Treats equip failure reasons as bit flags. fromInt splits an integer mask into an EnumSet of
 * every constant whose bits are all present, and enumSetValue ORs a set back into one integer.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetEquipFailureReason {
    None(0),
    ItemUnequippable(1),
    ItemUniqueEquipRestricted(2),
    ItemFailedUnlockCheck(4),
    ItemFailedLevelCheck(8),
    ItemNotOnCharacter(16)

;

    private int value;

    private BnetEquipFailureReason(int value) {
        this.value = value;
    }

    public String toString() {
        return String.valueOf(value);
    }

    public static EnumSet<BnetEquipFailureReason> fromInt(int value) {
        EnumSet<BnetEquipFailureReason> mask = EnumSet.noneOf(BnetEquipFailureReason.class);

        for (BnetEquipFailureReason v : values()) {
            // None's value is 0, so it passes this test for every input and is in each returned
            // set; for 10 the set is None, ItemUniqueEquipRestricted and ItemFailedLevelCheck.
            // Bits that match no constant, such as 32, are dropped.
            if ((v.value & value) == v.value) {
                mask.add(v);
            }
        }

        return mask;
    }

    public int getValue() {
        return this.value;
    }

    public static int enumSetValue(EnumSet<BnetEquipFailureReason> values) {
        int mask = 0;

        // {ItemFailedUnlockCheck, ItemNotOnCharacter} gives 4 | 16 = 20; None adds nothing, and an
        // empty set gives 0.
        for (BnetEquipFailureReason v : values)
            mask |= v.getValue();

        return mask;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<EnumSet<BnetEquipFailureReason>> {
        @Override
        public EnumSet<BnetEquipFailureReason> deserializer(JsonParser parser) {
            try {
                return BnetEquipFailureReason.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
