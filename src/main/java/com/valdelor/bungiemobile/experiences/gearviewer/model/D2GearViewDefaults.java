/*
 * Static source of fixed numeric hashes for the gear viewer: the armor bucket hashes, a default
 * armor set for each of three player classes, and a set of items blocked from 3D display that is
 * always empty. Every call builds a fresh collection, so callers share no state through these
 * methods.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.model;

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class D2GearViewDefaults {

    /**
     * Five bucket hashes as a fixed-size list from Arrays.asList; adding or removing elements
     * throws, so copy it before changing it.
     */
    public static List armorBucketHashes() {
        return Arrays.asList(
                3448274439L,
                3551918588L,
                14239492L,
                20886954L,
                1585787867L
        );
    }
    public static Set armorBucketHashSet() {
        return new HashSet(armorBucketHashes());
    }

    /**
     * Copies the class's five hashes into a new ArrayList, so the result can be modified; a null
     * class or any class other than Titan, Hunter or Warlock gives an empty list.
     */
    public static List defaultArmorItemHashes(BnetDestinyClass klass) {
        List armor = new ArrayList();
        if (klass != null)
            switch (klass) {
                case Titan:
                    armor.addAll(defaultArmorItemHashesTitan());
                    break;
                case Hunter:
                    armor.addAll(defaultArmorItemHashesHunter());
                    break;
                case Warlock:
                    armor.addAll(defaultArmorItemHashesWarlock());
                    break;
                default:
                    // nothing
            }
        return armor;
    }

    private static List defaultArmorItemHashesTitan() {
        return Arrays.asList(
                1378545975L,
                452060094L,
                59990642L,
                871442456L,
                696808195L
        );
    }

    private static List defaultArmorItemHashesHunter() {
        return Arrays.asList(
                459778797L,
                1578478684L,
                2985655620L,
                539726822L,
                4195519897L
        );
    }

    private static List defaultArmorItemHashesWarlock() {
        return Arrays.asList(
                2504771764L,
                911039437L,
                137713267L,
                1581838479L,
                2343139242L
        );
    }


    /**
     * Returns a new empty set on each call, so a membership test against it is always false.
     */
    public static Set blocked3dItemHashSet() {
        return new HashSet();
    }
}
