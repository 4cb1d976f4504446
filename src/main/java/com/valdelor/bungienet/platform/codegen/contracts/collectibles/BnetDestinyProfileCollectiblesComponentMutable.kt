/*
 * Extends the collectibles base with two lists of collectible hashes and can be copied from a
 * BnetDestinyProfileCollectiblesComponent. The copy constructor puts both lists and the map into
 * new mutable collections. equals and hashCode then read all five fields, and the three inherited
 * ones come from the base class properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.collectibles

import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyProfileCollectiblesComponentMutable(

    val recentCollectibleHashes: MutableList<Long>? = null,

    val newnessFlaggedCollectibleHashes: MutableList<Long>? = null,

    collectibles: MutableMap<Long, BnetDestinyCollectibleComponent>? = null,

    collectionCategoriesRootNodeHash: Long? = null,

    collectionBadgesRootNodeHash: Long? = null,

) : BnetDestinyCollectiblesComponentMutable(
    collectibles = collectibles,
    collectionCategoriesRootNodeHash = collectionCategoriesRootNodeHash,
    collectionBadgesRootNodeHash = collectionBadgesRootNodeHash,
) {

    /**
     * toMutableList and toMutableMap create new collections, so adding to or removing from them
     * leaves the source untouched. The collectible components in the map are still the same
     * objects as in the source.
     */
    constructor(other: BnetDestinyProfileCollectiblesComponent?)
        : this(
            recentCollectibleHashes = other?.recentCollectibleHashes?.toMutableList(),
            newnessFlaggedCollectibleHashes = other?.newnessFlaggedCollectibleHashes?.toMutableList(),
            collectibles = other?.collectibles?.toMutableMap(),
            collectionCategoriesRootNodeHash = other?.collectionCategoriesRootNodeHash,
            collectionBadgesRootNodeHash = other?.collectionBadgesRootNodeHash,
        )

    override fun hashCode(): Int {
        val builder = HashCodeBuilder(75, 67)
        // List elements are hashed one by one rather than through the list's own hash
        recentCollectibleHashes?.forEach { builder.append(it) }
        // A null list and an empty list both leave the total unchanged, so they hash alike. A list
        // [5] adds the same amount in either field, because the field it came from is not recorded
        // in the hash.
        newnessFlaggedCollectibleHashes?.forEach { builder.append(it) }
        builder.append(collectibles)
        builder.append(collectionCategoriesRootNodeHash)
        builder.append(collectionBadgesRootNodeHash)
        return builder.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (BnetDestinyProfileCollectiblesComponentMutable::class.java != other?.javaClass) {
            return false
        }
        other as BnetDestinyProfileCollectiblesComponentMutable
        // Lists compare element by element in order, so the same hashes in a different order make
        // the objects unequal.
        if (recentCollectibleHashes != other.recentCollectibleHashes) {
            return false
        }
        if (newnessFlaggedCollectibleHashes != other.newnessFlaggedCollectibleHashes) {
            return false
        }
        if (collectibles != other.collectibles) {
            return false
        }
        if (collectionCategoriesRootNodeHash != other.collectionCategoriesRootNodeHash) {
            return false
        }
        if (collectionBadgesRootNodeHash != other.collectionBadgesRootNodeHash) {
            return false
        }
        return true
    }

}
