/*
 * Sorts gear viewer items into slots and maps each slot to the camera zoom action name used to
 * frame it; shaders share the head framing.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import android.util.LongSparseArray;

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;

public enum ItemType {
    Head, Arms, Chest, Legs, ClassItem, Shader, Emote, Ship, Vehicle, OtherItem;
    /**
     * Lookup from an inventory bucket hash to its item type, filled once by an instance
     * initializer; OtherItem has no entry.
     */
    private static LongSparseArray ItemTypesByBucketHash = new LongSparseArray() {{
        put(3448274439L, ItemType.Head);
        put(3551918588L, ItemType.Arms);
        put(14239492L, ItemType.Chest);
        put(20886954L, ItemType.Legs);
        put(1585787867L, ItemType.ClassItem);
        put(2973005342L, ItemType.Shader);
        put(284967655L, ItemType.Ship);
        put(2025709351L, ItemType.Vehicle);
        put(3054419239L, ItemType.Emote);
    }};

    public boolean isShip() {
        return this == ItemType.Ship;
    }

    /**
     * Counts Shader as a body part alongside the four armor slots and ClassItem; every other type,
     * including Ship and Vehicle, gives false.
     */
    public boolean isBodyPart() {
        switch (this) {
            case Arms:
            case Chest:
            case Legs:
            case Head:
            case ClassItem:
            case Shader:
                return true;
        }
        return false;
    }

    public String getZoomActionName(final BnetDestinyClass itemClass) {
        switch (this) {
            case Arms:
                return "player.arms";

            case Chest:
                return "player.chest";

            // Class items zoom per class; Unknown, null or any other class value falls back to the
            // weapon framing, the same name the default case returns.
            case ClassItem:
                if (itemClass == BnetDestinyClass.Titan) {
                    return "player.class.titan";
                } else if (itemClass == BnetDestinyClass.Hunter) {
                    return "player.class.hunter";
                } else if (itemClass == BnetDestinyClass.Warlock) {
                    return "player.class.warlock";
                }

                return "weapon.setup";

            case Head:
            case Shader:
                return "player.head";

            case Legs:
                return "player.legs";

            case Ship:
                return "ship.setup";

            default:
                return "weapon.setup";
        }

    }
}
