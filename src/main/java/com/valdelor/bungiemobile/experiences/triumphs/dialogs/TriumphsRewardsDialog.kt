/*
 * Shows a dialog of triumph reward progress for one Destiny membership. newInstance stores the
 * membership; onCreate builds the list adapter and onViewCreated wires the close button and
 * attaches that adapter to the recycler view. registerLoaders fetches triumphs for the membership
 * and passes each result to updateViews. updateViews fills the points text, progress bars, reward
 * sections, event dates and help and FAQ buttons; itemForReward turns a reward into a list row.
 */
package com.valdelor.bungiemobile.experiences.triumphs.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.RxDefaultAutoFragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.triumphs.view.TriumphsProgressView
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsResponse
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsReward
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.utilities.DateTimeFormat
import com.valdelor.core.utilities.DateTimeUtilities
import com.valdelor.core.utilities.toFormattedString

class TriumphsRewardsDialog : RxDefaultAutoFragment() {
    companion object {
        fun newInstance(membershipId: DestinyMembershipId): TriumphsRewardsDialog {
            val dialog = TriumphsRewardsDialog()
            // Kept in the fragment arguments, so a dialog recreated by the system loads the same
            // membership.
            dialog.m_membershipId = membershipId
            return dialog
        }
    }

    /**
     * Created only when onCreate has a context; if it stays null, the recycler gets no adapter and
     * updateViews builds no list.
     */
    private var m_adapter: UiHeterogeneousAdapter? = null

    private var m_membershipId: DestinyMembershipId by Argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            m_adapter = UiHeterogeneousAdapter(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        this.view!!.findViewById<ImageButton>(R.id.TRIUMPHS_REWARDS_DIALOG_close_button).setOnClickListener {
            dismissAllowingStateLoss()
        }

        val recyclerView = this.view!!.findViewById<ConfigRecyclerView>(R.id.TRIUMPHS_REWARDS_DIALOG_recycler_view)
        recyclerView.adapter = m_adapter
    }

    override fun getLayoutResourceId(): Int = 2131493323

    override fun registerLoaders(context: Context) {
        // The loader ignores both lambda parameters and fetches by the stored membership type and
        // id; each result goes to updateViews.
        registerAutoKotlin({ _, _ -> RxBnetServiceDestiny2.GetTriumphsThrowaway(context, m_membershipId.m_membershipType, m_membershipId.m_membershipId) },
                            {data -> updateViews(data) },
                            tag = "triumphs")
    }

    private fun updateViews(data: BnetDestinyTriumphsResponse?) {
        // Missing values count as zero, so current 300 and unclaimed 50 with maximum 1000 shows
        // "350/1000".
        val points = (data?.currentPoints ?: 0) + (data?.unclaimedPoints ?: 0)
        val maxPoints = data?.maximumPoints ?: 0
        view!!.findViewById<TextView>(R.id.TRIUMPHS_REWARDS_DIALOG_points_textview).text = "$points/$maxPoints"

        context?.let { context ->
            m_adapter?.let { adapter ->
                adapter.clear()
                data?.rewards?.let { rewards ->
                    if (rewards.isNotEmpty()) {
                        // Only the first reward, in list order, that is not yet reached gets the
                        // arrow; this flag blocks any later reward from taking it.
                        var arrowSet = false
                        val progressView = view!!.findViewById<TriumphsProgressView>(R.id.TRIUMPHS_REWARDS_DIALOG_progress_view)
                        progressView.setupProgress(points, maxPoints)

                        var nextAchievementReward: BnetDestinyTriumphsReward? = null
                        for (reward in rewards) {
                            val rewardPoints = reward.pointValueThreshold ?: 0
                            val percent = progressView.getFraction(rewardPoints, maxPoints)
                            // With 350 points and thresholds 100, 250, 500, 750, the first two are
                            // reached, 500 becomes the arrow and next reward, and 750 is neither.
                            val hasValue = rewardPoints <= points
                            val isArrow = !hasValue && !arrowSet
                            if (isArrow) {
                                arrowSet = true
                                nextAchievementReward = reward
                                progressView.setArrowFraction(percent)
                            }

                            // One bar per reward, added in list order, with its position from
                            // getFraction against the maximum.
                            progressView.addBar(percent, hasValue, isArrow)
                        }

                        // Rewards are not available until the event begins - if the start time is after now, then we don't have rewards yet
                        val startDate = data.eventStartDate
                        // The local copy lets the null check and the isAfterNow check apply to one
                        // value; the notice is only ever made visible here.
                        if (startDate != null && startDate.isAfterNow) {
                            val formatted = data.eventStartDate?.toFormattedString(context, DateTimeFormat.MonthDay)
                            view!!.findViewById<TextView>(R.id.TRIUMPHS_REWARDS_DIALOG_rewards_not_available).text =
                                    getString(2131821952, formatted)
                            view!!.findViewById<TextView>(R.id.TRIUMPHS_REWARDS_DIALOG_rewards_not_available).visibility = View.VISIBLE
                        }

                        // Stays null when every threshold is already reached, and then only the
                        // full rewards section is shown.
                        if (nextAchievementReward != null) {
                            val nextAchievementSection = adapter.addSection(DefaultSectionHeaderItem(context, 2131821937))
                            adapter.addChild(nextAchievementSection, itemForReward(context, nextAchievementReward!!))
                        }

                        val rewardsSection = adapter.addSection(DefaultSectionHeaderItem(context, 2131821929))
                        // Every reward is listed, so the next reward also appears here a second
                        // time.
                        for (reward in rewards) {
                            adapter.addChild(rewardsSection, itemForReward(context, reward))
                        }
                    }
                }
            }

            // Runs outside the rewards check, so the end date shows even with an empty or missing
            // reward list, as long as a context exists.
            data?.eventEndDate?.let {
                val formatted = DateTimeUtilities.toFormattedString(context, it, DateTimeFormat.MonthDay)
                view!!.findViewById<TextView>(R.id.TRIUMPHS_REWARDS_DIALOG_event_ends_textview).text =
                        context.getString(2131821932, formatted)
            }
        }

        // A listener is set only when the response has a link; otherwise this code leaves the
        // button without one.
        data?.helpLink?.let { url ->
            view!!.findViewById<Button>(R.id.TRIUMPHS_REWARDS_DIALOG_help_button).setOnClickListener { _ ->
                activity?.let {
                    // The activity is looked up at click time, so a click after the fragment loses
                    // its activity does nothing.
                    ExternalWebUtil.showExternalWebpage(it, url)
                }
            }
        }

        data?.faqLink?.let { url ->
            view!!.findViewById<Button>(R.id.TRIUMPHS_REWARDS_DIALOG_faq_button).setOnClickListener { _ ->
                activity?.let {
                    ExternalWebUtil.showExternalWebpage(it, url)
                }
            }
        }
    }

    /**
     * A missing name or icon becomes an empty string, and a missing threshold is shown as 0 in the
     * subtitle.
     */
    private fun itemForReward(context: Context, reward: BnetDestinyTriumphsReward): UiTwoLineItem<BnetDestinyTriumphsReward> {
        val viewModel = ImageTitleSubtitleViewModel(reward,
                reward.displayProperties?.name ?: "",
                context.getString(2131821945, reward.pointValueThreshold ?: 0),
                reward.displayProperties?.icon ?: "",
                imageRequester())
        return UiTwoLineItem(viewModel)
    }
}
