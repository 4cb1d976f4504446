/*
 * Wide variant of PullGearItem. It keeps the same Data but uses a span of 1 instead of 0 and the
 * pull_gear_wide_list_item layout.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist.listitems

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.InventoryBucketType

class PullGearWideItem(bucketType: InventoryBucketType, characterId: DestinyCharacterId, characterClass: BnetDestinyClass) : PullGearItem(bucketType, characterId, characterClass) {

    override fun colSpan(): Float {
        return 1F
    }

    override fun getLayoutId(): Int {
        return R.layout.pull_gear_wide_list_item
    }

}
