/*
 * Shows a list item with a title, a subtitle, an icon and a background image, all taken straight
 * from the constructor. The ViewModel holds only the title. Binding goes through the generic
 * onBindView, which casts to the inner ViewHolder that createViewHolder builds. The width-aware
 * colSpan puts one, two or three items in a row depending on the width available.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.content.res.Resources
import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungieui.databinding.UiTwoLinePortalButtonMediumBinding
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem

class ExpansionHubUiTwoLineItem(
    private val titleText: String,
    private val subtitleText: String,
    private val iconImagePath: String?,
    private val backgroundImagePath: String?
) : UiAdapterChildItem<ExpansionHubUiTwoLineItem.ViewModel, ItemViewHolder>(ViewModel(titleText)) {


    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    fun onBindView(viewHolder: ViewHolder) {
        viewHolder.binding.UITWOLINETitle.text = titleText
        viewHolder.binding.UITWOLINESubtitle.text = subtitleText
        // Both image paths are nullable and are passed on to loadImage as they are.
        viewHolder.binding.UISLOTIcon.loadImage(iconImagePath)
        viewHolder.binding.EXPANSIONBanner.loadImage(backgroundImagePath)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_two_line_portal_button_medium
    }

    /**
     * Only the title reaches the ViewModel, so getData says nothing of the subtitle or the images.
     */
    class ViewModel(private val titleText: String) : UiViewModel {
        override fun getSlotTypes(): Array<Class<*>>? {
            return null
        }

        override fun getData(): String {
            return titleText
        }
    }

    /**
     * Let W be the phone single-column width. With W = 360px, an availableWidth of 800 is above
     * 720 and gives 0.33, so three fit per row. A width of 500 gives 0.5. A width of exactly 360
     * is not above W, so it gives 1f. The comparisons are strict.
     */
    override fun colSpan(res: Resources, availableWidth: Int, columnIndex: Int, columnCount: Int, weight: Float): Float {
        if (availableWidth > res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column) * 2) {
            return 0.33f
        } else if (availableWidth > res.getDimensionPixelSize(R.dimen.suggested_width_phone_single_column)) {
            return 0.5f
        }
        return 1f
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding: UiTwoLinePortalButtonMediumBinding = UiTwoLinePortalButtonMediumBinding.bind(view)
    }
}
