/*
 * Loads one inventory item definition and the definitions it references from a BnetDatabaseWorld,
 * all inside the constructor, and keeps them for later reads. The constructor looks up the item,
 * then its stat, damage type, stat group, socket type and category, initial plug, perk and talent
 * grid definitions. It stores the collections in LongSparseArrays keyed by hash. An optional part
 * that is missing leaves its field null or its array empty. The getters only read these cached
 * results and do no database work, so the full loading cost is paid once, at construction.
 */
package com.valdelor.bungiemobile.experiences.armory;

import android.os.Looper;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemPerkEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinySandboxPerkDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatGroupDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyTalentGridDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;

import java.util.Map;

public class ItemDefinitions {
    private static final String TAG = "ItemDefinitions";
    public final BnetDestinyInventoryItemDefinition m_itemDefinition;
    public final BnetDestinyDamageTypeDefinition m_damageTypeDefinition;
    public final BnetDestinyStatGroupDefinition m_statGroupDefinition;
    public final BnetDestinyTalentGridDefinition m_talentGridDefinition;
    /**
     * Set only when the item has both a stats block and a stats map, and read by
     * getPrimaryStatDefinition to find the primary stat in m_statDefinitions.
     */
    public final Long m_primaryStatHash;
    /**
     * Keyed by stat hash. Holds the primary base stat plus each stat in the item's stats map. A
     * hash that appears twice is overwritten with the same lookup result.
     */
    public final LongSparseArray<BnetDestinyStatDefinition> m_statDefinitions = new LongSparseArray<>();
    public final LongSparseArray<BnetDestinySocketTypeDefinition> m_socketTypeDefinitions = new LongSparseArray<>();
    public final LongSparseArray<BnetDestinySocketCategoryDefinition> m_socketCategoryDefinitions = new LongSparseArray<>();
    public final LongSparseArray<BnetDestinyInventoryItemDefinition> m_plugDefinitions = new LongSparseArray<>();
    public final LongSparseArray<BnetDestinySandboxPerkDefinition> m_perkDefinitions = new LongSparseArray<>();

    public ItemDefinitions(long itemHash, BnetDatabaseWorld world) {
        // Only logs which thread runs the lookups; the loading that follows is the same either
        // way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger.d(TAG, "on main thread");
        } else {
            Logger.d(TAG, "on BG thread");
        }

        // Every later step dereferences this result, so an item hash the world cannot resolve to a
        // definition would throw NullPointerException here.
        m_itemDefinition = world.getDestinyInventoryItemDefinition(itemHash);

        if (m_itemDefinition.getStats() != null
                && m_itemDefinition.getStats().getPrimaryBaseStatHash() != null) {
            // The primary stat is stored first; if the stats map also lists it, the loop below
            // overwrites the same key.
            m_statDefinitions.put(
                    m_itemDefinition.getStats().getPrimaryBaseStatHash(),
                    world.getDestinyStatDefinition(
                            m_itemDefinition.getStats().getPrimaryBaseStatHash()));
        }

        if (m_itemDefinition.getDefaultDamageTypeHash() != null) {
            m_damageTypeDefinition =
                    world.getDestinyDamageTypeDefinition(m_itemDefinition.getDefaultDamageTypeHash());
        } else {
            m_damageTypeDefinition = null;
        }

        // Example: a stats block with a primary hash but a null stats map stores the primary
        // definition above, yet m_primaryStatHash stays null, so getPrimaryStatDefinition returns
        // null.
        if (m_itemDefinition.getStats() != null && m_itemDefinition.getStats().getStats() != null) {
            m_primaryStatHash = m_itemDefinition.getStats().getPrimaryBaseStatHash();
            if (m_itemDefinition.getStats().getStatGroupHash() != null) {
                m_statGroupDefinition =
                        world.getDestinyStatGroupDefinition(m_itemDefinition.getStats().getStatGroupHash());
            } else {
                m_statGroupDefinition = null;
            }

            // Entries whose stat hash is null are skipped rather than stored under a missing key.
            for (Map.Entry<?, BnetDestinyInventoryItemStatDefinition> entry : m_itemDefinition.getStats().getStats().entrySet()) {
                final BnetDestinyInventoryItemStatDefinition itemStatDefinition = entry.getValue();
                if (itemStatDefinition.getStatHash() != null) {
                    final BnetDestinyStatDefinition statDefinition
                            = world.getDestinyStatDefinition(itemStatDefinition.getStatHash());
                    m_statDefinitions.put(itemStatDefinition.getStatHash(), statDefinition);
                }
            }
        } else {
            m_primaryStatHash = null;
            m_statGroupDefinition = null;
        }

        if (m_itemDefinition.getSockets() != null
                && m_itemDefinition.getSockets().getSocketEntries() != null) {
            for (BnetDestinyItemSocketEntryDefinition socketEntry : m_itemDefinition.getSockets().getSocketEntries()) {
                // Plugs are keyed by their initial item hash, so two sockets with the same initial
                // plug share one entry.
                if (socketEntry.getSingleInitialItemHash() != null) {
                    m_plugDefinitions.put(
                            socketEntry.getSingleInitialItemHash(),
                            world.getDestinyInventoryItemDefinition(socketEntry.getSingleInitialItemHash()));
                }
                if (socketEntry.getSocketTypeHash() != null) {
                    final BnetDestinySocketTypeDefinition socketTypeDefinition
                            = world.getDestinySocketTypeDefinition(socketEntry.getSocketTypeHash());
                    // The socket type result is dereferenced without a null check, so each socket
                    // type hash must resolve.
                    if (socketTypeDefinition.getSocketCategoryHash() != null) {
                        final BnetDestinySocketCategoryDefinition socketCategoryDefinition
                                = world.getDestinySocketCategoryDefinition(socketTypeDefinition.getSocketCategoryHash());
                        m_socketCategoryDefinitions.put(
                                socketTypeDefinition.getSocketCategoryHash(),
                                socketCategoryDefinition);
                    }
                    // Several sockets of one type collapse into a single entry; the same happens
                    // for categories above.
                    m_socketTypeDefinitions.put(socketEntry.getSocketTypeHash(), socketTypeDefinition);
                }
            }
        }

        // Perk entries without a hash are skipped; the array stays empty when the item has no
        // perks list.
        if (m_itemDefinition.getPerks() != null) {
            for (BnetDestinyItemPerkEntryDefinition perkDefinition : m_itemDefinition.getPerks()) {
                if (perkDefinition.getPerkHash() != null) {
                    m_perkDefinitions.put(
                            perkDefinition.getPerkHash(),
                            world.getDestinySandboxPerkDefinition(perkDefinition.getPerkHash()));
                }
            }
        }

        if (m_itemDefinition.getTalentGrid() != null && m_itemDefinition.getTalentGrid().getTalentGridHash() != null) {
            m_talentGridDefinition =
                    world.getDestinyTalentGridDefinition(m_itemDefinition.getTalentGrid().getTalentGridHash());
        } else {
            m_talentGridDefinition = null;
        }
    }

    public BnetDestinyDamageTypeDefinition getDamageTypeDefinition() {
        return m_damageTypeDefinition;
    }

    public @Nullable
    BnetDestinyStatDefinition getPrimaryStatDefinition() {
        // Example: with m_primaryStatHash 42 and 42 stored in the array, this returns that
        // definition; a hash missing from the array also yields null.
        if (m_primaryStatHash != null) {
            return m_statDefinitions.get(m_primaryStatHash);
        } else {
            return null;
        }
    }

    public @Nullable
    BnetDestinyStatDisplayDefinition getStatDisplayDefinition(Long statHash) {
        // Linear scan of the group's scaled stats; the first entry whose hash equals statHash
        // wins. statHash must not be null, since equals is called on it. Returns null when there
        // is no group, no scaled stats or no match.
        if (m_statGroupDefinition != null && m_statGroupDefinition.getScaledStats() != null) {
            for (BnetDestinyStatDisplayDefinition statDisplayDefinition : m_statGroupDefinition.getScaledStats()) {
                if (statHash.equals(statDisplayDefinition.getStatHash())) {
                    return statDisplayDefinition;
                }
            }
        }
        return null;
    }
}
