/*
 * Shows a Destiny triumphs screen for one membership: a header with points, a reward progress bar
 * and a claim button, above pages with one page per triumph category. The loader registered in
 * registerLoaders fetches the triumphs response, and each result goes to updateViews. updateViews
 * fills the header, may open the one-time intro dialog, and rebuilds the pager only when the
 * category list changes. The last list used is kept in the categories field so that repeated
 * results can be compared against it.
 */
package com.valdelor.bungiemobile.experiences.triumphs

import android.content.Context
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.HeaderAdapterViewFragment
import com.valdelor.app.rx.HeaderViewHolder
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.experiences.triumphs.dialogs.TriumphsDiscountRewardDialog
import com.valdelor.bungiemobile.experiences.triumphs.dialogs.TriumphsNuxFragment
import com.valdelor.bungiemobile.experiences.triumphs.dialogs.TriumphsRewardsDialog
import com.valdelor.bungiemobile.experiences.triumphs.view.TriumphsProgressView
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsCategory
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsDiscountState
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsResponse
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.imageloader.views.LoaderImageView

import kotterknife.bindView

class TriumphsFragment : HeaderAdapterViewFragment<RxFragmentAutoModel, TriumphsFragment.TriumphsHeaderViewHolder>() {
    /**
     * Stored as a fragment argument, so newInstance must set it before the fragment runs; every
     * request and dialog uses it.
     */
    var membershipId: DestinyMembershipId by Argument()
        private set

    /**
     * Category list behind the current pager adapter; it stays null until the first response
     * arrives.
     */
    private var categories: List<BnetDestinyTriumphsCategory>? = null
    private val triumphsDiscountRewardDialogTag: String = "TriumphsDiscountRewardDialog"

    private fun showNuxDialog(data: BnetDestinyTriumphsResponse) {
        val context = this.context ?: return
        val userSettings = UserData.getSettings(context)

        // The "TriumphsNux" flag is saved right after the dialog is shown, so the intro appears
        // only once for each settings store.
        if (!userSettings.getBoolean("TriumphsNux", false)) {
            TriumphsNuxFragment.newInstance(membershipId, data)
                    .show(this.fragmentManager, "nux")
            userSettings.edit().putBoolean("TriumphsNux", true).apply()
        }
    }

    private fun showRewardsDialog() {
        this.fragmentManager?.let {
            TriumphsRewardsDialog.newInstance(membershipId)
                    .show(it, triumphsDiscountRewardDialogTag)
        }
    }

    private fun showDiscountRewardDialog() {
        this.fragmentManager?.let {
            TriumphsDiscountRewardDialog.newInstance(membershipId)
                    .show(it, triumphsDiscountRewardDialogTag)
        }
    }

    /**
     * Returns an empty adapter; updateViews replaces it once the categories arrive.
     */
    override fun createAdapter(context: Context, fragmentManager: FragmentManager): FragmentPagerAdapter =
            LambdaPagerAdapter(fragmentManager)

    override fun registerLoaders(context: Context) {
        super.registerLoaders(context)
        // The lambda builds the GetTriumphsThrowaway request from both parts of membershipId, and
        // each result is passed to updateViews.
        registerAutoKotlin(
                { _, _ -> RxBnetServiceDestiny2.GetTriumphsThrowaway(context, membershipId.m_membershipType, membershipId.m_membershipId) },
                this::updateViews,
                key = "triumphs"
        )
    }

    private fun updateViews(data: BnetDestinyTriumphsResponse?) {
        // A null result leaves the header and the pager as they are.
        if (data == null) return

        showNuxDialog(data)

        headerViewHolder.m_container.setOnClickListener { showRewardsDialog() }
        headerViewHolder.m_backgroundView.loadImage(imageRequester(), data.backgroundImage)

        // Missing counts are treated as 0, so unclaimed 20 plus current 30 shows 50.
        val totalPoints = (data.unclaimedPoints ?: 0) + (data.currentPoints ?: 0)
        headerViewHolder.m_currentPointsView.text = totalPoints.toString()
        headerViewHolder.m_totalPointsView.text = getString(2131821934, data.maximumPoints)

        val maxPoints = data.maximumPoints
        headerViewHolder.m_progressView.setupProgress(totalPoints, maxPoints)

        // Each reward adds one bar at its threshold's fraction of maxPoints; rewards without a
        // threshold are skipped.
        data.rewards?.let { rewards ->
            var foundUnclaimed = false
            rewards.forEach inner@ {
                val pointThreshold = it.pointValueThreshold?.toInt() ?: return@inner

                val fraction = headerViewHolder.m_progressView.getFraction(pointThreshold, maxPoints)

                // A reward counts as claimed once the total reaches its threshold. With a total of
                // 50 and thresholds 40, 60 and 80, the 40 bar is claimed.
                val claimed = pointThreshold <= totalPoints

                // Only the first unclaimed reward in list order gets the arrow and is tappable. In
                // the example above that is 60, while 80 is neither.
                val tappable = if (!claimed && !foundUnclaimed) {
                    headerViewHolder.m_progressView.setArrowFraction(fraction)
                    foundUnclaimed = true
                    true
                } else {
                    false
                }

                headerViewHolder.m_progressView.addBar(fraction, claimed, tappable)
            }

            // The button is shown for the Claimed and ReadyToClaim states only. This code never
            // hides it again.
            if (data.discountReward?.state == BnetDestinyTriumphsDiscountState.Claimed ||
                    data.discountReward?.state == BnetDestinyTriumphsDiscountState.ReadyToClaim) {
                headerViewHolder.m_claimButton.setOnClickListener { showDiscountRewardDialog() }
                headerViewHolder.m_claimButton.visibility = View.VISIBLE
            }
        }

        val categories = data.categories
        // List inequality in Kotlin compares elements, so an equal list reloaded from the server
        // keeps the current pager and its pages.
        if (categories != this.categories) {
            val adapter = LambdaPagerAdapter(childFragmentManager)
            this.categories = categories
            this.categories?.forEach {

                // The title falls back to an empty string when a category has no name; each page's
                // fragment is built by the lambda, not up front.
                adapter.addPage(it.displayProperties?.name ?: "") {
                    TriumphsCategoryFragment.newInstance(membershipId, it)
                }
            }
            this.adapter = adapter
        }
    }

    override fun createHeaderViewHolder(view: View): TriumphsHeaderViewHolder = TriumphsHeaderViewHolder(view)

    /**
     * Binds the header's child views by id; these bindings are only usable after inflateHeaderView
     * has added the layout.
     */
    class TriumphsHeaderViewHolder(view: View) : HeaderViewHolder(view) {
        val m_backgroundView: LoaderImageView by bindView(R.id.TRIUMPHS_HEADER_background)
        val m_currentPointsView: TextView by bindView(R.id.TRIUMPHS_HEADER_current_points)
        val m_totalPointsView: TextView by bindView(R.id.TRIUMPHS_HEADER_total_points)
        val m_progressView: TriumphsProgressView by bindView(R.id.TRIUMPHS_HEADER_progress)
        val m_container: View by bindView(R.id.TRIUMPHS_HEADER_container)
        val m_claimButton: Button by bindView(R.id.TRIUMPHS_HEADER_claim_button)

        override fun inflateHeaderView(layoutInflater: LayoutInflater, containerView: ViewGroup) {
            layoutInflater.inflate(2131493321, containerView)
        }
    }

    override fun createModel(): RxFragmentAutoModel = RxDefaultAutoModel()

    companion object {
        // Sets membershipId through the Argument delegate before the fragment is handed to the
        // system.
        fun newInstance(membershipId: DestinyMembershipId): TriumphsFragment {
            val fragment = TriumphsFragment()
            fragment.membershipId = membershipId
            return fragment
        }
    }
}
