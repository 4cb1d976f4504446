/*
 * Renders one row showing an item's energy meter: ten segments plus the unlocked and unused totals
 * as text. The adapter builds a ViewHolder from the layout given by getLayoutId. Binding goes
 * through the cast overload of onBindView, which works out how many segments are used, unlocked
 * and locked and paints each one. Each bind recomputes everything from the constructor values, so
 * nothing carries over between binds.
 */
package com.valdelor.bungiemobile.common.listitems.gear

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.energytypes.BnetDestinyEnergyTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyEnergyCapacityEntry
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceEnergy
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.imageloader.views.LoaderImageView

class D2EnergyBarListItem(
    id: Long,
    private val energyTypeDefinition: BnetDestinyEnergyTypeDefinition,
    private val energyCapacityEntry: BnetDestinyEnergyCapacityEntry,
    private val instanceEnergy: BnetDestinyItemInstanceEnergy?,
    private val imageRequester: ImageRequester?
) : AdapterChildItem<Long, ItemViewHolder>(id) {
    /**
     * Holds the lazily bound text, icon and segment views; meterViews fixes the left-to-right
     * order that the bind loop indexes by position.
     */
    class ViewHolder(view: View) : ItemViewHolder(view) {
        val energyBackgroundView: View by bindView(R.id.D2_ENERGY_BAR_energy_background_view)
        val unlockedValueTextView: TextView by bindView(R.id.D2_ENERGY_BAR_unlocked_value_text_view)
        val unusedValueTextView: TextView by bindView(R.id.D2_ENERGY_BAR_unused_value_text_view)
        val upgradeIconView: LoaderImageView by bindView(R.id.D2_ENERGY_BAR_upgrade_icon_view)

        val meterView0: View by bindView(R.id.D2_ENERGY_BAR_meter_view_0)
        val meterView1: View by bindView(R.id.D2_ENERGY_BAR_meter_view_1)
        val meterView2: View by bindView(R.id.D2_ENERGY_BAR_meter_view_2)
        val meterView3: View by bindView(R.id.D2_ENERGY_BAR_meter_view_3)
        val meterView4: View by bindView(R.id.D2_ENERGY_BAR_meter_view_4)
        val meterView5: View by bindView(R.id.D2_ENERGY_BAR_meter_view_5)
        val meterView6: View by bindView(R.id.D2_ENERGY_BAR_meter_view_6)
        val meterView7: View by bindView(R.id.D2_ENERGY_BAR_meter_view_7)
        val meterView8: View by bindView(R.id.D2_ENERGY_BAR_meter_view_8)
        val meterView9: View by bindView(R.id.D2_ENERGY_BAR_meter_view_9)

        val meterViews = listOf<View>(meterView0, meterView1, meterView2, meterView3, meterView4, meterView5, meterView6, meterView7, meterView8, meterView9)
    }

    /**
     * The cast holds because createViewHolder below always builds this class's ViewHolder.
     */
    override fun onBindView(vh: ItemViewHolder) = onBindView(vh as ViewHolder)

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    fun onBindView(vh: ViewHolder) {
        // Capacity comes from the instance when present, else from the capacity entry, else 0,
        // which leaves every segment locked.
        val numMeters = instanceEnergy?.energyCapacity ?: energyCapacityEntry.capacityValue ?: 0
        // Without instance data the whole capacity counts as unused.
        val numUnused = instanceEnergy?.energyUnused ?: numMeters
        // startCapacity is the used count: capacity 7 with 3 unused gives 4. An unused figure
        // above capacity gives 0 used instead of a negative count.
        val startCapacity = if (numUnused <= numMeters) numMeters - numUnused else 0

        val backgroundColor = ContextCompat.getColor(vh.energyBackgroundView.context, R.color.d2_energy_bar_background_ghost)
        vh.energyBackgroundView.setBackgroundColor(backgroundColor)
        vh.upgradeIconView.setBackgroundColor(backgroundColor)
        vh.unlockedValueTextView.text = numMeters.toString()
        vh.unusedValueTextView.text = numUnused.toString()

        // With capacity 7 and 4 used, segments 0 to 3 are white, 4 to 6 bordered and 7 to 9
        // translucent. A capacity above ten still fills only the ten segments, while the text
        // shows the full number.
        vh.meterViews.forEachIndexed { ix, v ->
            val backgroundRes = when {
                ix < startCapacity -> R.color.white // used
                ix < numMeters -> R.drawable.destiny_item_icon_border // unlocked
                else -> R.color.primary_translucent // locked
            }

            v.background = ContextCompat.getDrawable(v.context, backgroundRes)
        }
    }

    override fun colSpan(): Float = 1f

    override fun getLayoutId(): Int = R.layout.d2_energy_bar_list_item
}
