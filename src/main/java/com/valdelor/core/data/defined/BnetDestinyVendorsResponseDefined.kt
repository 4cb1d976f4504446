/*
 * Resolves, once at construction, the definitions a multi-vendor response refers to. These are
 * each vendor, the faction of each unredacted vendor, each vendor group, and the item and
 * style-override definitions of every sale in every vendor's bucket. The init block runs three
 * loops, none of which reads another's maps, and each loop skips entries whose hash is null.
 */
package com.valdelor.core.data.defined

import android.util.LongSparseArray

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorGroupDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorsResponse
import com.valdelor.core.data.DefinitionCaches

/**
 * Unlike the single-vendor class, this gathers no currency, stat or damage-type definitions and
 * takes no character id.
 */
class BnetDestinyVendorsResponseDefined(val m_response: BnetDestinyVendorsResponse, definitionCaches: DefinitionCaches) {
    val m_destinyVendorDefinitions: LongSparseArray<BnetDestinyVendorDefinition> = LongSparseArray()
    val m_destinyFactionDefinitions: LongSparseArray<BnetDestinyFactionDefinition> = LongSparseArray()
    /**
     * Holds sale item and style-override definitions together, keyed by hash; the same hash sold
     * by several vendors is fetched again and overwrites its entry.
     */
    private val m_saleItemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition> = LongSparseArray()
    val m_vendorGroupDefinitions: LongSparseArray<BnetDestinyVendorGroupDefinition> = LongSparseArray()

    init {
        getDefinitions(m_response, definitionCaches)
    }

    private fun getDefinitions(response: BnetDestinyVendorsResponse, definitionCaches: DefinitionCaches) {
        val vendors = response.vendors?.data?.values
        val groups = response.vendorGroups?.data?.groups
        // The values of sales.data are per-vendor buckets, each with its own saleItems map, which
        // is why the loop below is nested.
        val vendorBuckets = response.sales?.data?.values

        // load up some vendors!
        if (vendors != null) {
            for (vendorInfoResponse in vendors) {
                val vendorHash = vendorInfoResponse.vendorHash
                if (vendorHash != null) {
                    val vendor = definitionCaches.getDestinyVendorDefinition(vendorHash)
                    m_destinyVendorDefinitions.put(vendorHash, vendor)
                    // A null redacted flag counts as not redacted. A redacted vendor is still
                    // stored in the vendor map, but its faction is never fetched.
                    if (vendor.redacted != true) {
                        val factionHash = vendor.factionHash
                        if (factionHash != null) {
                            // Vendors that share a faction each fetch it, and each put overwrites
                            // the same key.
                            m_destinyFactionDefinitions.put(factionHash, definitionCaches.getFactionDefinition(factionHash))
                        }
                    }
                }
            }
        }

        if (groups != null) {
            for (group in groups) {
                val vendorGroupHash = group.vendorGroupHash
                if (vendorGroupHash != null) {
                    m_vendorGroupDefinitions.put(vendorGroupHash, definitionCaches.getDestinyVendorGroupDefinition(vendorGroupHash))
                }
            }
        }

        if (vendorBuckets != null) {
            for (bucket in vendorBuckets) {
                val saleItems = bucket.saleItems?.values
                if (saleItems != null) {
                    for (item in saleItems) {
                        val itemHash = item.itemHash
                        if (itemHash != null) {
                            // load up items
                            m_saleItemDefinitions.put(itemHash, definitionCaches.getItemDefinition(itemHash))
                        }

                        // An override hash goes into the same map as item hashes, so it can
                        // overwrite a sale item's entry when the two hashes are equal.
                        val overrideHash = item.overrideStyleItemHash
                        if (overrideHash != null) {
                            m_saleItemDefinitions.put(overrideHash, definitionCaches.getItemDefinition(overrideHash))
                        }
                    }
                }
            }
        }
    }
}
