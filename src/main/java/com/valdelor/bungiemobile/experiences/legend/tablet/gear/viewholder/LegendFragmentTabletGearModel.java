/*
 * Holds the data for the tablet gear screen: a map from bucket type to inventory bucket, the
 * equipment ratings model and the character class. BUCKETS_TYPES fixes which buckets the screen
 * handles and the order they are visited in; the getters return fallbacks instead of null for the
 * bucket map and the class, while the ratings model and bucket definitions can come back null.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder;

import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.experiences.legend.viewholders.CharacterNameplateViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegendFragmentTabletGearModel extends TorrinoLoaderModel {
    /**
     * Filled by an instance initializer in an anonymous ArrayList subclass; its 17 entries set the
     * order in which buckets are populated and in which a clicked view is matched, and the primary
     * holder does not populate buckets missing from it.
     */
    public static final List<InventoryBucketType> BUCKETS_TYPES = new ArrayList<InventoryBucketType>() {
        {
            add(InventoryBucketType.Build);
            add(InventoryBucketType.Weapon_Primary);
            add(InventoryBucketType.Weapon_Special);
            add(InventoryBucketType.Weapon_Heavy);
            add(InventoryBucketType.BodyPart_Head);
            add(InventoryBucketType.BodyPart_Arms);
            add(InventoryBucketType.BodyPart_Chest);
            add(InventoryBucketType.BodyPart_Legs);
            add(InventoryBucketType.BodyPart_ClassItem);
            add(InventoryBucketType.Ghost);

            add(InventoryBucketType.Artifact);
            add(InventoryBucketType.Vehicle);
            add(InventoryBucketType.Vehicle_Horn);
            add(InventoryBucketType.Ship);
            add(InventoryBucketType.BodyPart_Shader);
            add(InventoryBucketType.Emblem);
            add(InventoryBucketType.Emote);
        }
    };

    private Map<InventoryBucketType, InventoryBucket> m_inventoryBuckets;
    private EquipmentRatingsViewHolder.Model m_ratingsModel;
    private BnetDestinyClass m_characterClass;
    private CharacterNameplateViewHolder.Model m_nameplateModel;

    public String genderSpecificClassName;
    public String characterLevelText;
    public CharacterNameplateView.Model nameplateModel;

    public void populateInventoryBuckets(Map<InventoryBucketType, InventoryBucket> inventoryBuckets) {
        m_inventoryBuckets = inventoryBuckets;
    }

    public Map<InventoryBucketType, InventoryBucket> getInventoryBuckets() {
        // Without a prior populateInventoryBuckets call this returns a new empty map each time, so
        // callers can look up without a null check, but entries put into it are not kept.
        return m_inventoryBuckets == null ? new HashMap<InventoryBucketType, InventoryBucket>() : m_inventoryBuckets;
    }

    public BnetDestinyInventoryBucketDefinition getBucketDefinition(InventoryBucketType bucketType) {
        BnetDestinyInventoryBucketDefinition bucketDefinition = null;

        // A null map, a null type or a type with no bucket all give a null definition.
        if (m_inventoryBuckets != null && bucketType != null) {
            InventoryBucket inventoryBucket = m_inventoryBuckets.get(bucketType);
            if (inventoryBucket != null) {
                bucketDefinition = inventoryBucket.getBucketDefinition();
            }
        }

        return bucketDefinition;
    }

    public void setRatingsModel(EquipmentRatingsViewHolder.Model ratingsModel) {
        m_ratingsModel = ratingsModel;
    }

    public EquipmentRatingsViewHolder.Model getRatingsModel() {
        return m_ratingsModel;
    }

    public BnetDestinyClass getCharacterClass() {
        // Falls back to Titan while no class or null is set, so callers always get a non-null
        // class.
        return m_characterClass == null ? BnetDestinyClass.Titan : m_characterClass;
    }

    public void setCharacterClass(BnetDestinyClass characterClass) {
        m_characterClass = characterClass;
    }
}
