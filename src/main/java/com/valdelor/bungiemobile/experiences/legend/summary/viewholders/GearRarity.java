/*
 * Holds the defense stat and the rarity tier of each equipped slot for one character. The
 * constructor captures the defense stat, and the caller then passes each equipped item hash to
 * populate. populate looks the item up in the world database, maps its bucket to an inventory
 * bucket type and records the item's tier in the matching field. Slots that no item maps to keep a
 * null tier.
 */
package com.valdelor.bungiemobile.experiences.legend.summary.viewholders;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

public class GearRarity {
    /**
     * Read once at construction from the character's stats under the "STAT_DEFENSE" key, and never
     * reassigned.
     */
    public final BnetDestinyStat m_defenseStat;
    /**
     * Each tier field stays null until populate sees an item whose bucket maps to that slot.
     */
    public BnetTierType m_primaryWeapon;
    public BnetTierType m_specialWeapon;
    public BnetTierType m_heavyWeapon;
    public BnetTierType m_head;
    public BnetTierType m_arms;
    public BnetTierType m_chest;
    public BnetTierType m_legs;
    public BnetTierType m_classItem;
    public BnetTierType m_build;

    public GearRarity(BnetDestinyCharacterBase characterBase) {
        m_defenseStat = characterBase.stats.get("STAT_DEFENSE");
    }

    public void populate(long itemHash, BnetDatabaseWorld worldDb) {
        BnetDestinyInventoryItemDefinition invItem = worldDb.getBnetDestinyInventoryItemDefinition(itemHash);
        BnetDestinyInventoryBucketDefinition bucket = worldDb.getBnetDestinyInventoryBucketDefinition(invItem.bucketTypeHash);
        InventoryBucketType inventoryBucketType = InventoryBucketType.getInventoryBucketType(bucket);

        // Bucket types without a case here change no field, so items outside these nine slots are
        // ignored.
        switch (inventoryBucketType) {
            case Build:
                m_build = invItem.tierType;
                break;
            case Weapon_Primary:
                m_primaryWeapon = invItem.tierType;
                break;
            case Weapon_Special:
                m_specialWeapon = invItem.tierType;
                break;
            case Weapon_Heavy:
                m_heavyWeapon = invItem.tierType;
                break;
            case BodyPart_Head:
                m_head = invItem.tierType;
                break;
            case BodyPart_Arms:
                m_arms = invItem.tierType;
                break;
            case BodyPart_Chest:
                m_chest = invItem.tierType;
                break;
            case BodyPart_Legs:
                m_legs = invItem.tierType;
                break;
            case BodyPart_ClassItem:
                m_classItem = invItem.tierType;
                break;
        }
    }
}
