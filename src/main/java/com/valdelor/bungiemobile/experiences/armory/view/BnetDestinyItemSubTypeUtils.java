/*
 * Sorts an inventory bucket into one of three search categories. It first resolves the bucket's
 * bucketIdentifier string to an InventoryBucketType, then groups the weapon slots, the body-part
 * slots and the remaining listed item buckets.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import com.valdelor.bungiemobile.experiences.armory.browse.search.SortCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

public class BnetDestinyItemSubTypeUtils {

    public static SortCategory findItemSubCategory(BnetDestinyInventoryBucketDefinition defn) {
        SortCategory result;
        // For example, a bucket that resolves to Weapon_Heavy yields Weapons and one that resolves
        // to BodyPart_Shader yields Armor; each group of cases falls through to a single
        // assignment.
        switch(InventoryBucketType.getInventoryBucketType(defn.bucketIdentifier)) {
            case Weapon_Primary:
            case Weapon_Special:
            case Weapon_Heavy:
                result = SortCategory.Weapons;
                break;

            case Consumables:
            case Artifact:
            case Materials:
            case Ghost:
            case Bounties:
            case Currency_FactionPve:
            case Currency_Glimmer:
            case Currency_Legacy:
            case Currency_Pvp:
            case Vehicle:
            case Vehicle_Horn:
            case Mission:
            case Emote:
            case Build:
            case Commercialization:
                result = SortCategory.Inventory;
                break;

            case BodyPart_Arms:
            case BodyPart_Chest:
            case BodyPart_ClassItem:
            case BodyPart_Head:
            case BodyPart_Legs:
            case BodyPart_Shader:

                result = SortCategory.Armor;
                break;

            default:
                // Any bucket type not listed above throws, with the raw identifier as the
                // exception message.
                throw new IllegalArgumentException(defn.bucketIdentifier);
        }
        return result;
    }
}
