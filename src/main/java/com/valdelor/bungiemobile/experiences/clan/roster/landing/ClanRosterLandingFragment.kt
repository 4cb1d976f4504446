/*
 * Shows a tabbed pager for one clan, with tabs that depend on the signed-in user's rank.
 * createAdapter builds the pager with only a roster tab. onCreate registers the clan refreshable,
 * and onProcess rebuilds the tabs from each response it delivers. The pending-request, invitation
 * and banned tabs are added only when the user is at least Admin. m_lambdaAdapter keeps the pager
 * so that onProcess and getPendingRequestFragment can reach it later.
 */
package com.valdelor.bungiemobile.experiences.clan.roster.landing

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.AdapterViewDBFragment
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminBannedFragment
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminInvitationsFragment
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminPendingRequestsFragment
import com.valdelor.bungiemobile.experiences.clan.roster.ClanRosterFragment
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter

class ClanRosterLandingFragment : AdapterViewDBFragment<RxDefaultAutoModel>() {
    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * Held through the Argument delegate. newInstance must set it before onCreate and the page
     * factories read it.
     */
    private var m_clanId by Argument<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loginSession = loginSession().clansComponent
        val clanLoadable = loginSession.getClanRefreshable(m_clanId)

        // Sends every response from the refreshable, including null, to onProcess, so the tabs are
        // rebuilt on each delivery.
        registerStatefulRefreshable(clanLoadable, { response: BnetGroupResponse? -> onProcess(response) }, tag = "LoadClan")
    }

    private var m_lambdaAdapter: LambdaPagerAdapter? = null
    override fun createAdapter(context: Context?, fragmentManager: FragmentManager): FragmentPagerAdapter {
        val pager = LambdaPagerAdapter(fragmentManager)
        m_lambdaAdapter = pager

        // With no context no page is added, and the pager stays empty until onProcess fills it.
        context?.let { addRosterPage(it) }

        return pager
    }

    private fun addRosterPage(context: Context) {
        m_lambdaAdapter?.addPage( context, R.string.CLAN_action_roster) {
            ClanRosterFragment.newInstance(m_clanId)
        }
    }

    /**
     * Walks every page and returns the last one that is a ClanAdminPendingRequestsFragment. It
     * returns null when there is no adapter or when the user is below Admin, since onProcess adds
     * that page only for admins.
     */
    fun getPendingRequestFragment(): ClanAdminPendingRequestsFragment? {
        var fragment: ClanAdminPendingRequestsFragment? = null

        m_lambdaAdapter?.let { adapter ->
            val cnt = adapter.count
            for (i in 0 until cnt) {
                val item = adapter.getItem(i)
                if (item is ClanAdminPendingRequestsFragment) {
                    fragment = item
                }
            }
        }

        return fragment
    }

    private fun onProcess(clanResponse: BnetGroupResponse?) {
        // Clears all pages first so repeated responses do not stack duplicate tabs, then re-adds
        // the roster tab so it stays first. Nothing happens while the fragment has no context.
        context?.let { context ->
            m_lambdaAdapter?.clear()

            addRosterPage(context)

            // Check to see if we are an admin or not
            if (!BnetGroupResponseUtilities.userIsAtleast(clanResponse, BnetRuntimeGroupMemberType.Admin)) {
                // Let's the see the updated list
                m_adapter?.notifyDataSetChanged()
                // Users below Admin stop here with only the roster tab.
                return
            }

            // These three are added in this order, which is their order after the roster tab.
            m_lambdaAdapter?.addPage( context, R.string.CLAN_admin_page_pending) {
                ClanAdminPendingRequestsFragment.newInstance(m_clanId)
            }

            m_lambdaAdapter?.addPage( context, R.string.CLAN_admin_page_invitation) {
                ClanAdminInvitationsFragment.newInstance(m_clanId)
            }

            m_lambdaAdapter?.addPage( context, R.string.CLAN_admin_banned_section) {
                ClanAdminBannedFragment.newInstance(m_clanId)
            }

            // Let's the see the updated list
            m_adapter?.notifyDataSetChanged()

        }
    }

    companion object {
        /**
         * Sets the clan id before the fragment is attached, because onCreate and every page
         * factory read it.
         */
        fun newInstance(clanId: String): ClanRosterLandingFragment {
            val f = ClanRosterLandingFragment()
            f.m_clanId = clanId
            return f
        }
    }
}
