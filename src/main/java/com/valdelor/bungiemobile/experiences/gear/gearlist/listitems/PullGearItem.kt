/*
 * Gear list row that carries a bucket type, character and class in its Data but binds nothing to
 * its view. It shows the pull_gear_list_item layout as inflated. PullGearWideItem reuses the same
 * Data and overrides only the span and layout.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist.listitems

import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.InventoryBucketType

open class PullGearItem(bucketType: InventoryBucketType, characterId: DestinyCharacterId, characterClass: BnetDestinyClass) : AdapterChildItem<PullGearItem.Data, PullGearItem.ViewHolder>(Data(bucketType, characterId, characterClass)) {

    /**
     * PullGearWideItem overrides this with 1.
     */
    override fun colSpan(): Float {
        return 0F
    }

    override fun getLayoutId(): Int {
        return R.layout.pull_gear_list_item
    }

    /**
     * Nothing is bound, so the row shows its layout unchanged.
     */
    override fun onBindView(viewHolder: ViewHolder) { }

    class ViewHolder(view: View) : ItemViewHolder(view) {
    }

    /**
     * As a data class, two rows with equal bucket, character and class have equal Data.
     */
    data class Data(
            val bucketType: InventoryBucketType,
            val characterId: DestinyCharacterId,
            val characterClassType: BnetDestinyClass
    )

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

}
