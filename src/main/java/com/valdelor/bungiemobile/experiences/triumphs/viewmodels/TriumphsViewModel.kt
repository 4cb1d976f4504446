/*
 * Turns one triumph record into a detailed list row. Its display name and description become the
 * title and subtitle, its icon loads into an image slot, a flair shows its point value, and
 * TriumphProgressCoin renders the record in the detail slot. Whether the record is claimed is
 * worked out once at construction and drives both the flair text and the row's opacity.
 */
package com.valdelor.bungiemobile.experiences.triumphs.viewmodels

import android.content.Context
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.triumphs.coins.TriumphProgressCoin
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphRecordState
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsRecord
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin
import com.valdelor.bungieui.listitems.slots.icon.IconCoin
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin
import com.valdelor.core.imageloader.ImageRequester

/**
 * The three coin classes passed to the base constructor are the same types the create slot methods
 * below return.
 */
class TriumphsViewModel(
    data: BnetDestinyTriumphsRecord,
    private val imageRequester: ImageRequester,
    private val context: Context
) : UiDetailedItem.ViewModel<BnetDestinyTriumphsRecord, IconImageCoin.Data, String, BnetDestinyTriumphsRecord>(
    data,
    IconImageCoin::class.java,
    FlairTextCoin::class.java,
    TriumphProgressCoin::class.java
) {

    /**
     * Any state other than CompleteAndClaimed counts as not claimed, including records that are
     * complete but unclaimed, so those still show their points at full opacity.
     */
    private val isNotClaimed = data.state != BnetDestinyTriumphRecordState.CompleteAndClaimed

    override val title: CharSequence?
        get() = data.displayProperties?.name

    override val subtitle: CharSequence?
        get() = data.displayProperties?.description

    override fun createIconSlot(): IconCoin<IconImageCoin.Data> {
        return IconImageCoin(data.displayProperties?.icon, imageRequester)
    }

    /**
     * Unclaimed records show their point value through the plural-points string resource, while
     * claimed ones show a check mark instead.
     */
    override fun createFlairSlot(): FlairCoin<String> {
        return FlairTextCoin(
            if (isNotClaimed) context.getString(R.string.default_plural_points, data.pointValue) else "✓"
        )
    }

    override fun createDetailSlot(): DetailCoin<BnetDestinyTriumphsRecord> {
        return TriumphProgressCoin(data)
    }

    /**
     * The size is fixed at medium whatever the record holds.
     */
    override val size: ItemSize
        get() = ItemSize.Medium

    /**
     * Claimed rows are dimmed to 0.4 and all other rows are set back to full opacity, so a rebound
     * view never keeps a stale alpha.
     */
    override fun customViewBinding(view: View) {
        if (isNotClaimed) {
            view.alpha = 1.0f
        }
        else {
            view.alpha = .4f
        }
    }
}
