/*
 * Resolves, once at construction, every definition that one vendor response points to, and stores
 * them in public maps. The init block makes a single pass over the response. It starts with the
 * vendor definition and the currencies in its item list. Next comes each sale item, with its
 * consolidated components and its item, style-override, damage-type and preview-vendor
 * definitions. Last come the stat and damage-type hashes found in the item stats and instance
 * components. Every map is keyed by definition hash except the sale-item map, which is keyed by
 * vendor item index.
 */
package com.valdelor.core.data.defined

import android.util.LongSparseArray
import android.util.SparseArray

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorResponse
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.components.ConsolidatedResponseUtils

// Contains a BnetDestinyVendorResponse with all the definitions required to fill it out
class BnetDestinyVendorResponseDefined(val m_response: BnetDestinyVendorResponse, private val m_character: DestinyCharacterId?, definitionCaches: DefinitionCaches) {
    /**
     * Stays null when the response has no vendor component or its vendorHash is null; only
     * getDefinitions sets it.
     */
    var m_destinyVendorDefinition: BnetDestinyVendorDefinition? = null
        private set
    val m_itemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition> = LongSparseArray()
    val m_statDefinitions: LongSparseArray<BnetDestinyStatDefinition> = LongSparseArray()
    val m_damageTypeDefinitions: LongSparseArray<BnetDestinyDamageTypeDefinition> = LongSparseArray()
    val m_previewVendorDefinitions: LongSparseArray<BnetDestinyVendorDefinition> = LongSparseArray()
    /**
     * Keyed by vendorItemIndex, not hash: sales of the same item at indices 4 and 7 give two
     * entries here but only one entry for that hash in m_itemDefinitions.
     */
    val m_saleItemsDefinedByIndex: SparseArray<BnetDestinyConsolidatedItemResponseDefined> = SparseArray()


    /**
     * Must stay below the field declarations, because Kotlin runs property initializers and init
     * blocks in textual order; moved up, getDefinitions would put into maps that are still null.
     */
    init {
        getDefinitions(definitionCaches)
    }

    private fun getDefinitions(definitionCaches: DefinitionCaches) {
        val vendorHash = m_response.vendor?.data?.vendorHash
        // These reads use safe calls, so a missing component yields null and its block below is
        // skipped instead of failing.
        val saleItems = m_response.sales?.data?.values
        val itemComponents = m_response.itemComponents
        val stats = itemComponents?.stats?.data?.values
        val instances = itemComponents?.instances?.data?.values

        if (vendorHash != null) {
            val vendorDefinition = definitionCaches.getDestinyVendorDefinition(vendorHash)
            m_destinyVendorDefinition = vendorDefinition
            // Currency definitions are loaded for every entry of the vendor definition's item
            // list, not only for the items in the current sales.
            val itemList = vendorDefinition.itemList
            if (itemList != null) {
                for (entry in itemList) {
                    val currencies = entry.currencies
                    if (currencies != null) {
                        for (currency in currencies) {
                            val currencyItemHash = currency.itemHash
                            if (currencyItemHash != null) {
                                m_itemDefinitions.put(currencyItemHash, definitionCaches.getItemDefinition(currencyItemHash))
                            }
                        }
                    }
                }
            }
        }

        if (saleItems != null) {
            for (saleItem in saleItems) {
                val rootItemHash = saleItem.itemHash
                val vendorIndex = saleItem.vendorItemIndex
                // A sale with no item hash or no index can't be looked up or keyed, so it is
                // dropped and none of its related definitions are loaded.
                if (rootItemHash == null || vendorIndex == null) continue

                val index = vendorIndex
                // Collects this index's entries from the item component maps, and itemComponents
                // may itself be null here. The sale is wrapped with a null third argument, no
                // definition flags and the character id passed to the constructor.
                val consolidatedItem = ConsolidatedResponseUtils.consolidateItemIndex(index, itemComponents)
                m_saleItemsDefinedByIndex.put(index, BnetDestinyConsolidatedItemResponseDefined(rootItemHash, consolidatedItem, null, D2ItemDefinitionFlags.none(), definitionCaches, m_character))

                val itemDef = definitionCaches.getItemDefinition(rootItemHash)
                // Item definitions are put without a presence check, so a hash sold at several
                // indices is fetched again and the last put wins. The damage-type and preview
                // lookups below read itemDef, so this fetch must come first.
                m_itemDefinitions.put(rootItemHash, itemDef)

                val overrideHash = saleItem.overrideStyleItemHash
                if (overrideHash != null) {
                    m_itemDefinitions.put(overrideHash, definitionCaches.getItemDefinition(overrideHash))
                }

                val damageTypes = itemDef.damageTypeHashes
                if (damageTypes != null) {
                    for (damageType in damageTypes) {
                        // Damage types, preview vendors and stats are checked with get == null
                        // before fetching, so a hash that is already present is not fetched again.
                        if (m_damageTypeDefinitions.get(damageType) == null) {
                            val def = definitionCaches.getDamageTypeDefinition(damageType)
                            m_damageTypeDefinitions.put(damageType, def)
                        }
                    }
                }

                // Preview vendors go through getVendorDefinition, a different cache method from
                // the getDestinyVendorDefinition used for the main vendor.
                val previewVendorHash = itemDef.preview?.previewVendorHash
                if (previewVendorHash != null && m_previewVendorDefinitions.get(previewVendorHash) == null) {
                    val def = definitionCaches.getVendorDefinition(previewVendorHash)
                    m_previewVendorDefinitions.put(previewVendorHash, def)
                }
            }
        }

        // Stat hashes come from every item's stat block in the response, not only those reached by
        // the sales loop, because the map's values are read without regard to index.
        if (stats != null) {
            for (itemStats in stats) {
                val statsSub = itemStats.stats
                if (statsSub != null) {
                    val values = statsSub.values
                    if (values != null) {
                        for (stat in values) {
                            val statHash = stat.statHash
                            if (statHash != null && m_statDefinitions.get(statHash) == null) {
                                val def = definitionCaches.getStatDefinition(statHash)
                                m_statDefinitions.put(statHash, def)
                            }
                        }
                    }
                }
            }
        }

        // Instance primary stats and damage types feed the same maps as the sales loop, so each
        // map ends up as the union of hashes from both sources.
        if (instances != null) {
            for (instance in instances) {
                val primaryStat = instance.primaryStat
                val statHash = primaryStat?.statHash
                if (statHash != null && m_statDefinitions.get(statHash) == null) {
                    val def = definitionCaches.getStatDefinition(statHash)
                    m_statDefinitions.put(statHash, def)
                }

                val instanceDamageTypeHash = instance.damageTypeHash
                if ( instanceDamageTypeHash != null && m_damageTypeDefinitions.get(instanceDamageTypeHash) == null) {
                    val def = definitionCaches.getDamageTypeDefinition(instanceDamageTypeHash)
                    m_damageTypeDefinitions.put(instanceDamageTypeHash, def)
                }
            }
        }
    }
}
