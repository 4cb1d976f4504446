/*
 * Builds a companion home screen: a scrolling header of alerts and news above a pager of vendor,
 * pursuit and season pages for one character. Two loaders run from registerLoaders. One joins
 * cached news and global alerts and hands each pair to onProcess, which rebuilds the header
 * section that onCreate created. The other fetches the current user, which may raise a one-time
 * banner asking the user to verify their email. findTopAlert picks the single alert shown at the
 * top of the header, and onStop clears any banner still showing.
 */
package com.valdelor.bungiemobile.experiences.mycompanion

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.app.rx.components.selectedcharacter.CharacterConcerned
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.HeaderAdapterViewDBFragment
import com.valdelor.bungiemobile.common.views.banner.BannerDuration
import com.valdelor.bungiemobile.common.views.banner.BannerPosition
import com.valdelor.bungiemobile.common.views.banner.BannerPriority
import com.valdelor.bungiemobile.common.views.banner.BannerType
import com.valdelor.bungiemobile.common.views.banner.BannerViewManager
import com.valdelor.bungiemobile.data.DataCachedObservable
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage
import com.valdelor.bungiemobile.experiences.mycompanion.item.MyCompanionHeaderAlertItem
import com.valdelor.bungiemobile.experiences.mycompanion.item.MyCompanionHeaderItem
import com.valdelor.bungiemobile.experiences.mycompanion.item.MyCompanionHeaderNewsItem
import com.valdelor.bungiemobile.experiences.mycompanion.viewholder.MyCompanionFragmentHeader
import com.valdelor.bungiemobile.experiences.news.NewsFilter
import com.valdelor.bungiemobile.experiences.news.newslist.NewsListActivity
import com.valdelor.bungiemobile.experiences.progress.milestones.MilestonesFragment
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorsFragment
import com.valdelor.bungiemobile.experiences.seasons.D2SeasonFragment
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssItem
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssResponse
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlertLevel
import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlertType
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetEmailValidationStatus
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceContent
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceCore
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungienet.platform.rx.combineLatestWith
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.datacache.DataCacheUtilities
import java.lang.ref.WeakReference

/**
 * Companion home screen: a news and alerts header above vendor, pursuit and season pages.
 */
class MyCompanionFragment :
    HeaderAdapterViewDBFragment<RxDefaultAutoModel, MyCompanionFragmentHeader>(), CharacterConcerned {

    /**
     * The character selector is shown, but the vault entry is neither offered nor preselected.
     */
    override fun showCharacterSelector(): Boolean = true
    override fun showCharacterSelectorVault(): Boolean = false
    override fun startWithCharacterSelectorVault(): Boolean = false

    /**
     * Both arguments are filled by newInstance from the same id, so they are only set when the
     * fragment is built that way.
     */
    private var destinyMembershipId by NullableArgument<DestinyMembershipId?>()
    private var destinyCharacterId by NullableArgument<DestinyCharacterId?>()

    private var mHeaderAdapter: UiHeterogeneousAdapter? = null
    /**
     * Index of the one section added in onCreate; onProcess clears and refills only this section.
     */
    private var mSectionIndex: Int = 0
    /**
     * Set on the first non-null user details whether or not a banner appears, so the prompt is
     * evaluated at most once per fragment instance.
     */
    private var hasShownEmailValidation: Boolean = false
    private var mBannerViewManager: BannerViewManager = BannerViewManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mHeaderAdapter = UiHeterogeneousAdapter(context, R.dimen.default_margin, 1)
        // The section must exist before any loader result arrives, because onProcess adds children
        // under this index.
        mSectionIndex = mHeaderAdapter!!.addSection(EmptySectionHeaderItem())
    }

    override fun createAdapter(context: Context, fragmentManager: FragmentManager): FragmentPagerAdapter {
        val adapter = LambdaPagerAdapter(fragmentManager)
        // Without a character id the pager gets no pages and the empty adapter is returned.
        val destinyCharacterId = destinyCharacterId ?: return adapter

        adapter.addPage(context, R.string.VENDORS_title) { VendorsFragment.newInstance(destinyCharacterId) }
        adapter.addPage(context, R.string.PURSUITS_title) { MilestonesFragment.newInstance(destinyCharacterId) }
        adapter.addPage(context.getString(R.string.SEASONS_title)) { D2SeasonFragment.newInstance(destinyCharacterId, null) }

        return adapter
    }

    override fun registerLoaders(context: Context) {
        // The chain runs in order: the first lambda builds the source, the second filters it, the
        // third consumes it. The renderOutOfDate flag is passed to both cached requests so they
        // share the same policy.
        registerAutoKotlinChain(
            { _, renderOutOfDate ->
                val freshObservable = DataCachedObservable.create(
                    RxBnetServiceContent.RssNewsArticles(context, "0", false, null),
                    renderOutOfDate,
                    "my_companion_news",
                    DataCacheUtilities.getDefaultLifetimeMedium(),
                    context
                )

                val globalAlerts = DataCachedObservable.create(
                    RxBnetServiceCore.GetGlobalAlerts(
                        context,
                        true
                    ),
                    renderOutOfDate,
                    "my_companion_global_alerts",
                    DataCacheUtilities.getDefaultLifetimeMedium(),
                    context
                )
                // Pairs the latest news response with the latest alert list, so either source
                // changing produces a new pair for onProcess.
                freshObservable.combineLatestWith(globalAlerts)
            },
            { observable -> observable.filter(RxUtils.onChange()) },
            {
                // A null pair gives two nulls, and the header then holds only the trailing
                // all-news item.
                onProcess(it?.first, it?.second)
            },
            tag = "FrontPageData"
        )

        // Separate loader whose user result goes to userDetailsLoaded, under a tag of its own.
        registerAutoKotlin(
            { _, _ -> RxBnetServiceUser.GetCurrentUser(context) },
            this::userDetailsLoaded,
            tag = EMAIL_STATUS_LOADER
        )
    }

    private fun onProcess(frontPageContent: BnetNewsArticleRssResponse?, globalAlerts: List<BnetGlobalAlert>?) {
        // Before onCreate has built the adapter there is nothing to fill, so the result is
        // dropped.
        val headerAdapter = mHeaderAdapter ?: return

        // Clearing first makes every emission replace the section instead of appending to it.
        headerAdapter.clearChildren(mSectionIndex)

        val imageRequester = imageRequester()

        // Fixed order: at most one alert first, then the articles, then the all-news item last.
        globalAlerts?.findTopAlert()?.let {
            MyCompanionHeaderAlertItem(it).also { alertItem ->
                alertItem.setOnClickListener { _, _ ->
                    activity?.let { activity -> ExternalWebUtil.showHelpWebPage(activity) }
                }
                headerAdapter.addChild(mSectionIndex, alertItem)
            }
        }

        // Skip articles whose identifier was already added
        val existingIds = mutableSetOf<String>()

        // Articles without a uniqueIdentifier are skipped, and repeats keep the first occurrence:
        // ids A, B, A give two items, A then B.
        frontPageContent?.newsArticles?.forEach { contentItem ->
            contentItem.uniqueIdentifier?.also { uniqueIdentifier ->
                if (!existingIds.contains(uniqueIdentifier)) {
                    MyCompanionHeaderItem(contentItem, imageRequester).also { currentHeaderItem ->
                        currentHeaderItem.setOnClickListener { _, _ -> selectContentItem(contentItem) }
                        headerAdapter.addChild(mSectionIndex, currentHeaderItem)
                    }

                    existingIds.add(uniqueIdentifier)
                }
            }
        }

        // Always appended, even when there are no articles or alerts.
        MyCompanionHeaderNewsItem().also {
            it.setOnClickListener { _, _ ->
                context?.let { context ->
                    NewsListActivity.startActivity(context, NewsFilter.ALL)
                }
            }
            headerAdapter.addChild(mSectionIndex, it)
        }

        // The header view holder takes the refilled adapter before the change notification redraws
        // it.
        headerViewHolder?.populateAdapter(headerAdapter)
        headerAdapter.notifyDataSetChanged()
    }

    private fun selectContentItem(contentItem: BnetNewsArticleRssItem) {
        // Nothing happens if the article has no link or the fragment is detached; otherwise the
        // link is passed through getFinalUrl before it is opened.
        contentItem.link?.let { link ->
            val context = context
            val activity = activity
            if (context != null && activity != null) {
                val finalUrl = TorrinoNetSettings.getFinalUrl(link, context)
                ExternalWebUtil.showExternalWebPage(activity, finalUrl)
            }
        }
    }

    private fun userDetailsLoaded(userDetails: BnetUserDetail?) {
        showEmailVerificationPromptIfNeeded(userDetails)
    }

    private fun showEmailVerificationPromptIfNeeded(userDetails: BnetUserDetail?) {
        // Both the once-only flag and a non-null user are required, so a null result leaves the
        // prompt available for a later emission.
        if (!hasShownEmailValidation && userDetails != null) {
            hasShownEmailValidation = true

            // A null emailStatus means no prompt; any status other than VALID.value shows it.
            val shouldShowEmailValidationPrompt = userDetails.emailStatus?.let {
                it != BnetEmailValidationStatus.VALID.value
            } ?: false
            // The banner is attached to the pager's parent. If that parent is missing or not a
            // ViewGroup, no banner is shown, and since the flag is already set it is not retried.
            val parent = m_slidingViewPager?.parent

            if (parent is ViewGroup && shouldShowEmailValidationPrompt) {
                activity?.let { activity ->
                    val title = resources.getString(R.string.EMAIL_VERIFY_title)
                    val message = resources.getString(R.string.EMAIL_VERIFY_message)
                    // Passed to the banner manager with the banner so the user can suppress it.
                    val suppressionKey = resources.getString(R.string.KEY_SuppressEmailVerification)
                    // The click callback holds the activity only weakly, so the banner does not
                    // keep it alive; if the activity is gone, the click does nothing.
                    val weakActivity = WeakReference(activity)
                    mBannerViewManager.showSuppressibleBannerView(
                        activity,
                        parent,
                        suppressionKey,
                        title,
                        message,
                        R.drawable.email_verify,
                        BannerDuration.INDEFINITE,
                        BannerPriority.MEDIUM,
                        BannerType.STANDARD,
                        BannerPosition.BOTTOM
                    ) {
                        weakActivity.get()?.run {
                            startActivity(AccountSettingsPage.Email.createIntent(this))
                        }
                    }
                }
            }
        }
    }

    override fun createHeaderViewHolder(view: View): MyCompanionFragmentHeader {
        return MyCompanionFragmentHeader(view)
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun onStop() {
        super.onStop()
        // Banners are removed whenever the fragment stops.
        mBannerViewManager.clear()
    }

    companion object {
        private const val EMAIL_STATUS_LOADER = "EMAIL_STATUS_LOADER"
        private const val LINKED_PROFILE_LOADER = "LINKED_PROFILE_LOADER"

        fun newInstance(id: DestinyMembershipId?): MyCompanionFragment {
            return MyCompanionFragment().apply {
                destinyMembershipId = id
                // The safe cast yields null when the id is not a DestinyCharacterId, which leaves
                // the pager empty in createAdapter.
                destinyCharacterId = id as? DestinyCharacterId
            }
        }
    }
}

/**
 * Checks global alerts first, taking Red or Yellow levels, and falls back to streaming alerts only
 * at Red level. Within each pass the alerts are sorted by alertTimestamp newest first, with null
 * timestamps last, and the first is taken. For example, a Yellow global alert at time 5 beats a
 * Red global alert at time 3. A Red streaming alert wins only when no Red or Yellow global alert
 * exists, and a Yellow streaming alert is never chosen.
 */
fun List<BnetGlobalAlert>.findTopAlert(): BnetGlobalAlert? {
    // For a regular global alert, find the top Warning or Error level alert (If multiple, use top-most)
    val globalAlert = this
            .filter { alert -> alert.alertType == BnetGlobalAlertType.GlobalAlert }
            .filter { alert -> alert.alertLevel == BnetGlobalAlertLevel.Red || alert.alertLevel == BnetGlobalAlertLevel.Yellow }
            .sortedWith(Comparator { lhs, rhs -> compareValues(rhs.alertTimestamp, lhs.alertTimestamp) })
            .firstOrNull()

    if (globalAlert != null) {
        return globalAlert
    }

    // For a streaming alert, only Error level is handled (If multiple, use top-most)
    val streamingAlert = this
            .filter { alert -> alert.alertType == BnetGlobalAlertType.StreamingAlert }
            .filter { alert -> alert.alertLevel == BnetGlobalAlertLevel.Red }
            .sortedWith(Comparator { lhs, rhs -> compareValues(rhs.alertTimestamp, lhs.alertTimestamp) })
            .firstOrNull()

    if (streamingAlert != null) {
        return streamingAlert
    }

    // Reached for an empty list or when no alert matches either pass, so the header shows no alert
    // item.
    return null
}
