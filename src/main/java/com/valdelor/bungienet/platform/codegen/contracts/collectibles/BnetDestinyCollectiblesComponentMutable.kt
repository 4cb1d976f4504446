/*
 * Base holder for a collectibles component: a Long-keyed collectible map and two root node hashes,
 * all nullable.
 */
package com.valdelor.bungienet.platform.codegen.contracts.collectibles

import com.valdelor.bungienet.platform.BnetDataModel

open class BnetDestinyCollectiblesComponentMutable(

    val collectibles: Map<Long, BnetDestinyCollectibleComponent>?,

    val collectionCategoriesRootNodeHash: Long?,

    val collectionBadgesRootNodeHash: Long?,

) : BnetDataModel()
