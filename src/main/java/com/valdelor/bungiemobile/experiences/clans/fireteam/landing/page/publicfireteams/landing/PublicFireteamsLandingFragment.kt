/*
 * Hosts a tab pager of fireteam lists and a floating button that opens fireteam creation. A
 * registered clan-data loader drives onProcess, which rebuilds the pager through the adapter kept
 * by createAdapter: two public pages, an optional clan page and a personal page. The page-change
 * listener and the button share state through the file-level flags and m_clanId, so the button
 * creates a clan fireteam only while the clan tab is selected. A created fireteam's id comes back
 * through onActivityResult and opens that fireteam's screen.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.AdapterViewDBFragment
import com.valdelor.bungiemobile.experiences.clan.myclans.MyClansFragmentData
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.ClanCreateFireteamActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.ClanFireteamsFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.myfireteams.MyFireteamsFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.PublicFireteamsFragment
import com.valdelor.bungiemobile.utilities.bnetdata.D2Fireteams
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamDateRange
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

// Set once a clan page has been added to the pager
private var hasClan = false

// True while the clan page is the selected tab
private var isClanTab = false

/**
 * Pager of public, clan and personal fireteams, with a button for creating a fireteam.
 */
class PublicFireteamsLandingFragment : AdapterViewDBFragment<RxDefaultAutoModel>() {
    /**
     * Null until onViewCreated builds the button, and stays null if the root view is not a
     * FrameLayout; hence the safe calls in onResume.
     */
    private var m_fab: FloatingActionButton? = null
    /**
     * First clan id from the latest data, or null when the user has no clan; the button uses it
     * only while the clan tab is selected.
     */
    private var m_clanId: String? = null
    /**
     * Kept from createAdapter so onProcess can rebuild pages; onProcess does nothing while it is
     * null.
     */
    private var adapter: LambdaPagerAdapter? = null

    override fun registerLoaders(context: Context) {
        super.registerLoaders(context)

        // The same tag is passed to unregister in onDestroy, so the two strings must match.
        register(
            MyClansFragmentData.createRefreshableData(context),
            { data: MyClansFragmentData? -> onProcess(data) },
            tag = "MyClansFireteamData"
        )
    }

    override fun onResume() {
        super.onResume()

        val activity = context
        val preferredCharacterId = BnetApp.get(activity).loginSession.destiny2Component.preferredCharacterId
        // The create button is offered only when the session has a preferred Destiny 2 character.
        if (preferredCharacterId != null) {
            m_fab?.show()
        } else {
            m_fab?.hide()
        }
    }

    override fun onDestroy() {
        unregister("MyClansFireteamData")

        super.onDestroy()
    }

    private fun onProcess(data: MyClansFragmentData?) {
        val activity = context
        if (activity != null) {
            val adapter = adapter
            if (adapter != null) {
                // Pages are rebuilt from scratch on each data delivery, so a refresh that drops
                // the clan also drops its page.
                adapter.clear()
                adapter.addPage(activity, R.string.FIRETEAM_IDENTITY_scheduled_time_now) { PublicFireteamsFragment.newInstance(D2Fireteams.INSTANCE.allActivitiesCategory(), BnetFireteamDateRange.Now) }
                adapter.addPage(activity, R.string.FIRETEAM_IDENTITY_scheduled_time) { PublicFireteamsFragment.newInstance(D2Fireteams.INSTANCE.allActivitiesCategory(), BnetFireteamDateRange.ThisWeek) }
                // Reset before the clan check so clan state from an earlier delivery does not
                // survive when the new data has no clan.
                hasClan = false
                m_clanId = null
                if (data?.sessionClans?.clanIds?.isNotEmpty() == true) {
                    // Only the first clan id is used: with clans [a, b] the clan page shows a. The
                    // page lands at index 2, after the two public pages.
                    data.sessionClans?.clanIds?.first()?.let { clanId ->
                        hasClan = true
                        m_clanId = clanId
                        adapter.addPage(activity, R.string.CLANS_title) { ClanFireteamsFragment.newInstance(clanId) }
                    }
                }
                // This page is index 3 with a clan and index 2 without, which is why the listener
                // also checks hasClan.
                adapter.addPage(activity, R.string.FIRETEAM_IDENTITY_mine) { MyFireteamsFragment.newInstance("0") }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun createAdapter(context: Context, fragmentManager: FragmentManager): FragmentPagerAdapter {
        this.adapter = LambdaPagerAdapter(fragmentManager)
        return this.adapter!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = this
        // Tracks the selected tab so the button knows whether to create for the clan.
        tabs.setOnPageChangeListener(ClanPageListener())

        context?.let { context ->
            val mainFrame = view as? FrameLayout
            // first do it in a context sort of way
            val destinyBlack = ContextCompat.getColor(context, R.color.destinyBackground)
            // The background is set here from the fragment context, then set again below from the
            // activity when one is attached.
            mainFrame?.setBackgroundColor(destinyBlack)
            mainFrame?.let { frame ->

                // Create FAB
                val fab = FloatingActionButton(context)
                fab.setImageResource(R.drawable.fab_add_clear_selector)
                m_fab = fab

                fab.setOnClickListener {
                    if (isClanTab && !m_clanId.isNullOrEmpty()) {
                        // 6947 is the request code matched in onActivityResult; the clan id is
                        // passed only on the clan tab with a non-empty id, otherwise "0" is
                        // passed.
                        ClanCreateFireteamActivity.startForResult(fragment, m_clanId!!, 6947)
                    } else {
                        ClanCreateFireteamActivity.startForResult(fragment, "0", 6947)
                    }
                }

                // but then try to do it in an activity context sort of way
                var activity: FragmentActivity? = activity
                if (activity != null) {
                    val black = ContextCompat.getColor(activity, R.color.destinyBackground)
                    mainFrame.setBackgroundColor(black)
                    // The activity colour is also applied as the icon's colour filter, but only
                    // when an activity is attached.
                    fab.setColorFilter(black)
                }

                // Add it to the correct area
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Places the button in the bottom-end corner, inset by the default margin on both
                // the end and the bottom.
                lp.gravity = Gravity.BOTTOM or Gravity.END
                lp.marginEnd = resources.getDimensionPixelSize(R.dimen.default_margin)
                lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.default_margin)
                frame.addView(fab, lp)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val context = context
        if (context != null) {
            when (requestCode) {
                6947 -> {
                    val fireteamId = ClanCreateFireteamActivity.parseFireteamId(data)
                    // When no fireteam id can be parsed from the result, nothing is opened.
                    if (fireteamId != null) {
                        ClanFireteamActivity.start(context, fireteamId, "0")
                    }
                }
            }
        }
    }

    private class ClanPageListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // With a clan, selecting position 2 sets isClanTab true; without one, position 2 is
            // the personal page, so it stays false.
            isClanTab = hasClan && (position == 2)
        }
    }

    companion object {
        fun newInstance(): PublicFireteamsLandingFragment {
            return PublicFireteamsLandingFragment()
        }
    }
}
