/*
 * Shows a profile's about card and its recent like, share and forum activity for the membership
 * given to newInstance. initializeAdapter adds three sections and stores their indices, which are
 * -1 until it runs and are later used by the loader callbacks. Two chained loads fetch forum
 * activity and membership data, and each result clears its section before refilling it. The
 * membership result starts a third load for platform display names before the about card is added.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context
import android.view.View
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.profile.bungieactivity.ActivityActions
import com.valdelor.bungiemobile.experiences.profile.bungieactivity.ActivityViewModel
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityOutputFormat
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceActivity
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.core.DestinyMembershipId

/**
 * Torrino.net profile tab with three sections: about me, creations with a blank header, and social
 * history built from forum activity.
 */
class ProfileTorrinoFragment : ListDBFragment<RxDefaultAutoModel>() {
    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * Set by newInstance through the Argument delegate; both loaders read its membership id, and
     * the membership request also reads its type.
     */
    private var m_destinyMembership by Argument<DestinyMembershipId>()
    private var m_statusSection = -1
    /**
     * Readable outside the class but assigned only here, by initializeAdapter.
     */
    var m_aboutSection = -1
        private set
    private var m_creationsSection = -1
    private var m_forumSection = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // addSection returns the new section's index; the creations section gets a header with no
        // title, and nothing here adds children to it.
        m_aboutSection = adapter.addSection(D2GearSectionHeaderItem(context.getString(R.string.PROFILE_about_me)))
        m_creationsSection = adapter.addSection(EmptySectionHeaderItem())
        m_forumSection = adapter.addSection(D2GearSectionHeaderItem(context.getString(R.string.PROFILE_social_history)))
        adapter.setSectionEmptyText(m_forumSection, R.string.PROFILE_no_posts)
    }
    override fun registerLoaders(context: Context) {
        // Requests page 1 of the user's like, share and forum activity as plain text; each
        // emission passes the RxUtils.onChange() filter before reaching onForumActivityUpdate.
        registerAutoKotlinChain({ _,_ ->
            RxBnetServiceActivity.GetLikeShareAndForumActivityForUser(context, m_destinyMembership.m_membershipId, 1, BnetActivityOutputFormat.Plain)
        }, { o -> o.filter(RxUtils.onChange()) }, this::onForumActivityUpdate, tag = "LoadForumPosts")

        // Loads membership data for the id and type; the result goes to onUpdateBasicInfo, which
        // starts the display-name load.
        registerAutoKotlinChain({ _,_ ->
            RxBnetServiceUser.GetMembershipDataById(context, m_destinyMembership.m_membershipId, m_destinyMembership.m_membershipType)
        }, { o -> o.filter(RxUtils.onChange()) }, this::onUpdateBasicInfo, tag = "LoadMemberships")
    }


    private fun onUpdateBasicInfo(membershipData: BnetUserMembershipData?) {
        // Cleared first, so a null response or a user without a Torrino.net account leaves the
        // section empty. The item is added only after the second request for display names
        // returns. It is skipped if the fragment has no context.
        m_adapter.clearChildren(m_aboutSection)
        membershipData?.let {
            if (it.torrinoNetUser != null) {
                context?.let { context ->
                    startLoaderAutoKotlin<Map<BnetTorrinoCredentialType, String>?>({ _,_ ->
                        RxBnetServiceUser.GetSanitizedPlatformDisplayNames(context, m_destinyMembership.m_membershipId)
                    },{ map ->
                        val item = ProfileAboutInfoListItem(map, membershipData)
                        // The display-name map, which may be null, and the original membership
                        // data go into one item for the about section.
                        m_adapter.addChild(m_aboutSection, item)
                    }, tag = "LoadSanitizedPlatformDisplayNames")
                }
            }
        }
    }
    private fun onForumActivityUpdate(activityResponse: BnetActivityMessageSearchResponse?) {
        // Clearing first means a null response or null results leaves the section with no
        // children, so the empty text set in initializeAdapter can show.
        m_adapter.clearChildren(m_forumSection)

        activityResponse?.results?.let { results ->
            val listener = ActivityClickListener()

            // One listener instance is shared by every item; each result becomes a two-line item
            // built by ActivityViewModel.newInstance with the fragment's context, which may be
            // null.
            results.forEach {
                 val item = UiTwoLineItem(ActivityViewModel.newInstance(it, context)).apply {
                     itemClickListener = listener
                 }
                 m_adapter.addChild(m_forumSection, item)
            }
        }
    }

    private class ActivityClickListener() : UiAdapterChildItem.UiClickListener<ActivityViewModel.Data> {
        override fun onItemClick(itemData: ActivityViewModel.Data, view: View) {
            // Navigation uses the clicked view's context, so the listener holds no reference to
            // the fragment.
            ActivityActions.goToActivityMessage(view.context, itemData.m_activityItem)
        }
    }

    companion object {
        /**
         * Builds the fragment and stores the membership before it is attached, so the loaders can
         * read it once they run.
         */
        fun newInstance(destinyMembership: DestinyMembershipId): ProfileTorrinoFragment {
            val fragment = ProfileTorrinoFragment()
            fragment.m_destinyMembership = destinyMembership
            return fragment
        }
    }
}
