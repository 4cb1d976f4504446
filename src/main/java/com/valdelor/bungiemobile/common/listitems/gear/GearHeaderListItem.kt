/*
 * Builds the header row of a gear detail screen on top of the shared background-header item,
 * adding a tappable screenshot background and an optional 3D button. GearData holds either a full
 * item response, which it also passes to the parent's constructor, or plain header strings with no
 * item. Binding sets the gear-specific views and listeners first, then hands the same holder to
 * the parent's onBindView. Taps are forwarded to the GearViewPerformer given at construction.
 */
package com.valdelor.bungiemobile.common.listitems.gear

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.listitems.HeaderInfoBackgroundListItem
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearViewPerformer
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

class GearHeaderListItem(
    private val gearData: GearData,
    private val viewPerformer: GearViewPerformer
) : HeaderInfoBackgroundListItem(gearData) {
    class GearData : HeaderInfoBackgroundListItem.Data {
        constructor(itemDefined: BnetDestinyConsolidatedItemResponseDefined, typeFilters: Map<Long, Int>?, show3d: Boolean) : super(itemDefined, typeFilters) {
            this.itemDefined = itemDefined
            this.show3d = show3d
        }

        /**
         * A text-only header has no item, so the screenshot tap is never set and the 3D button
         * stays hidden.
         */
        constructor(title: String, itemTitle: String?, itemSubtitle: String?, itemExpires: String?) : super(title, itemTitle, itemSubtitle, itemExpires) {
            itemDefined = null
            show3d = false
        }

        internal val itemDefined: BnetDestinyConsolidatedItemResponseDefined?
        internal val show3d: Boolean
    }

    override fun onBindView(viewHolder: HeaderInfoBackgroundListItem.ViewHolder) {
        // The cast relies on createViewHolder below returning GearViewHolder.
        val gearViewHolder = viewHolder as GearViewHolder

        // Cleared first so that a recycled holder doesn't keep a screenshot listener from an
        // earlier item; it is set again below only when a screenshot path exists.
        gearViewHolder.m_backgroundView.setOnClickListener(null)
        // When itemDefined is null, the gradient keeps whatever visibility it already had.
        if (gearData.itemDefined != null) {
            if (gearData.itemDefined!!.screenshotImagePath != null) {
                gearViewHolder.m_backgroundView.setOnClickListener { viewPerformer.viewScreenshot() }
                gearViewHolder.m_gradient.visibility = View.VISIBLE
            } else {
                gearViewHolder.m_gradient.visibility = View.GONE
            }
        }

        if (gearData.show3d) {
            gearViewHolder.m_show3dButtonView.setOnClickListener { viewPerformer.view3D() }
            gearViewHolder.m_show3dButtonView.visibility = View.VISIBLE
        } else {
            gearViewHolder.m_show3dButtonView.setOnClickListener(null)
            gearViewHolder.m_show3dButtonView.visibility = View.GONE
        }

        super.onBindView(gearViewHolder)
    }

    override fun createViewHolder(view: View): HeaderInfoBackgroundListItem.ViewHolder = GearViewHolder(view)

    class GearViewHolder(view: View) : HeaderInfoBackgroundListItem.ViewHolder(view) {
        val m_show3dButtonView: Button by bindView(R.id.GEAR_HEADER_3d_button)
        val m_gradient: ImageView by bindView(R.id.gradient)
    }

    override fun getLayoutId(): Int = R.layout.gear_header_list_item
}
