/*
 * Shows a header row in a sectioned list. It binds a fixed banner and icon image path, two string
 * resources and a "learn more" click that opens the expansion page. The ViewModel only wraps the
 * character id and returns it from getData. The adapter binds through the generic onBindView,
 * which casts to this class's ViewHolder. createViewHolder is what makes that cast hold.
 */
package com.valdelor.bungiemobile.experiences.challenges

import android.view.View
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.ExpansionHubHeaderBinding
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.DestinyCharacterId

class ExpansionHubHeader(
    private val destinyCharacterId: DestinyCharacterId
) : UiAdapterChildItem<ExpansionHubHeader.ViewModel, ItemViewHolder>(ViewModel(destinyCharacterId)) {

    override fun onBindView(holder: ItemViewHolder) {
        // This throws ClassCastException if the holder came from anywhere other than
        // createViewHolder.
        onBindView(holder as ViewHolder)
    }

    fun onBindView(viewHolder: ViewHolder) {
        viewHolder.binding.EVENTBanner.loadImage("img/destiny_content/quests/behemoth_splash.jpg")
        viewHolder.binding.EVENTIcon.loadImage("/common/destiny2_content/icons/94bfda8d042af7d5b3894075bfd3e088.png")
        viewHolder.binding.EVENTTitle.text = viewHolder.m_rootView.context.getString(R.string.QUESTS_renegades)
        viewHolder.binding.EVENTDate.text = viewHolder.m_rootView.context.getString(R.string.EXPANSION_subtitle)
        // The context is taken from the root view when the button is clicked, not when the row is
        // bound.
        viewHolder.binding.EXPANSIONHUBLearnMoreButton.setOnClickListener { ExternalWebUtil.showExpansionPage(viewHolder.m_rootView.context) }
    }

    /**
     * A value of 1f makes the header take a full row.
     */
    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.expansion_hub_header
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewModel(private val destinyCharacterId: DestinyCharacterId) : UiViewModel {
        /**
         * Returning null means the model declares no slot types.
         */
        override fun getSlotTypes(): Array<Class<*>?>? {
            return null
        }

        override fun getData(): DestinyCharacterId {
            return destinyCharacterId
        }
    }

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding: ExpansionHubHeaderBinding = ExpansionHubHeaderBinding.bind(view)
    }
}
