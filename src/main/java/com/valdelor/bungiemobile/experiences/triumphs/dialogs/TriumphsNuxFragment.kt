/*
 * Shows a dialog with a nameplate image and a list of rewards, all taken from a triumphs response
 * passed in as a fragment argument. `newInstance` stores the arguments, and `onCreate` builds the
 * adapter with one empty-header section. `onViewCreated` attaches that adapter and wires the
 * buttons. The loader registered in `registerLoaders` emits a single value whose callback runs
 * `updateViews`. `updateViews` rebuilds the section's rows from `triumphs`.
 */
package com.valdelor.bungiemobile.experiences.triumphs.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsResponse
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.imageloader.views.LoaderImageView
import rx.Observable

class TriumphsNuxFragment : TorrinoMobileFragment<RxDefaultAutoModel>() {
    /**
     * Assigned in `onCreate` only when a context exists; any later use throws if that assignment
     * never ran.
     */
    private lateinit var adapter: HeterogeneousAdapter
    /**
     * Stays -1 until `onCreate` adds the section; `updateViews` clears and refills the section at
     * this index.
     */
    private var section: Int = -1

    private var membershipId by Argument<DestinyMembershipId>()
    private var triumphs by Argument<BnetDestinyTriumphsResponse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no context here, neither `adapter` nor `section` is set.
        context?.let {
            adapter = HeterogeneousAdapter(it)

            section = adapter.addSection(EmptySectionHeaderItem())
        }
    }

    override fun registerLoaders(context: Context) {
        // Emits a single placeholder value so the views are filled from the arguments
        registerAutoKotlin({ _, _ ->
            Observable.just(Any())
        }, { updateViews() }, key = "update_views")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Depends on `adapter` having been created in `onCreate`.
        requireView().findViewById<ConfigRecyclerView>(R.id.TRIUMPHS_NUX_rewards).adapter = adapter

        requireView().findViewById<Button>(R.id.TRIUMPHS_NUX_confirm_button).setOnClickListener {
            // Closes the dialog even if its state has already been saved.
            dismissAllowingStateLoss()
        }

        requireView().findViewById<Button>(R.id.TRIUMPHS_NUX_help_button).setOnClickListener {
            // Does nothing when detached from an activity or when the response has no help link.
            activity?.also { activity ->
                triumphs.helpLink?.also { link ->
                    ExternalWebUtil.showExternalWebpage(activity, link)
                }
            }
        }
    }

    private fun updateViews() {
        // Clearing first keeps a rerun of the loader from adding every reward row a second time.
        adapter.clearChildren(section)

        requireView().findViewById<LoaderImageView>(R.id.TRIUMPHS_NUX_nameplate).loadImage(imageRequester(), triumphs.nameplateImage)

        // A null reward list leaves the section empty; a reward with no threshold gets 0 formatted
        // into its subtitle.
        context?.also { context ->
            triumphs.rewards?.forEach { reward ->
                val pointValue = context.getString(2131821945, reward.pointValueThreshold ?: 0)
                // Missing display properties give an empty title and an empty icon.
                val title = reward.displayProperties?.name ?: ""
                val icon = reward.displayProperties?.icon ?: ""
                val model = ImageTitleSubtitleViewModel(reward, title, pointValue, icon, imageRequester())

                adapter.addChild(section, UiTwoLineItem(model))
            }
        }
    }

    override fun createModel() = RxDefaultAutoModel()

    override fun getLayoutResourceId() = 2131493322

    companion object {
        /**
         * Sets both values through `Argument` delegates on a new instance.
         */
        fun newInstance(membershipId: DestinyMembershipId, triumphs: BnetDestinyTriumphsResponse) =
                TriumphsNuxFragment().apply {
                    this.membershipId = membershipId
                    this.triumphs = triumphs
                }
    }
}
