package com.valdelor.bungiemobile.experiences.clan.myclans.component

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import androidx.appcompat.app.ActionBar

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clan.ClanActivity
import com.valdelor.bungiemobile.experiences.clan.myclans.MyClansFragment
import com.valdelor.bungiemobile.experiences.clan.myclans.MyClansFragmentData
import com.valdelor.bungiemobile.experiences.clan.myclans.MyClansSpinnerAdapter
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.bungieui.views.badges.TextBadgeView

class MyClansActionBarComponent(
    private val fragment: MyClansFragment,
    context: Context,
    private val onSelectSection: ((MyClansFragment.Section) -> Unit)?
): RxBaseFragmentComponent() {
    fun populate(fragmentData: MyClansFragmentData?, sections: List<MyClansFragment.Section>?, selectedSectionWhenLoaded: MyClansFragment.Section) {
        val context = this.fragment.context ?: return
        m_adapter.populate(context, fragmentData)
        if (sections == null || sections.isEmpty()) {
            // We'll need to hide the spinner
            this.m_hasSpinnerOptions = false
        } else {
            this.showHideActionBarSpinner(true)
            this.m_hasSpinnerOptions = true

            val spinner = this.m_spinner

            when (selectedSectionWhenLoaded) {
                is MyClansFragment.Section.Clan -> {
                    // Do nothing, default is first item
                }
                is MyClansFragment.Section.Conversation -> {
                    val adapterIndex = this.m_adapter.indexOf(selectedSectionWhenLoaded.conversationId)
                    if (adapterIndex != null && spinner != null) {
                        spinner.setSelection(adapterIndex)
                    }
                }
                else -> {}
            }
        }
    }

    fun populateSelectedClan(selectedClanWhenUpdated: BnetGroupV2?) {
        val imageRequester = this.fragment.imageRequester()

        m_clanBannerView?.setBanner(
            selectedClanWhenUpdated?.clanInfo?.clanBannerData,
            imageRequester
        )
        m_currentClanId = selectedClanWhenUpdated?.groupId
        this.updateActionBarColor(selectedClanWhenUpdated)
    }

    fun updateUnreadConversationIds(unreadConversationIds: Set<String?>?) {
        m_adapter.updateUnreadConversationIds(unreadConversationIds)

        // Pass the number of unread conversations to the badge
        m_badgedView?.setBadgeAutoInt(unreadConversationIds?.size)
    }

    override fun onViewCreated(context: Context, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(context, view, savedInstanceState)
        this.fragment.setHasOptionsMenu(true)
        val actionBar = this.fragment.actionBar
        if (actionBar != null) {
            // Actionbar spinner
            val actionBarView = this.fragment.layoutInflater.inflate(R.layout.my_clans_fragment_action_bar_view, null, false)
            this.m_actionBarView = actionBarView
            this.m_spinner = actionBarView?.findViewById(R.id.MY_CLANS_ACTION_BAR_spinner)
            this.m_clanBannerView = actionBarView?.findViewById(R.id.MY_CLANS_ACTION_BAR_banner_view)
            this.m_badgedView = actionBarView?.findViewById(R.id.MY_CLANS_ACTION_BAR_badged_view)

            m_clanBannerView?.setOnClickListener {
                m_currentClanId?.let { clanId ->
                    ClanActivity.start(clanId, context)
                }
            }
        }

        val spinner = this.m_spinner
        spinner?.adapter = this.m_adapter
        spinner?.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val item = m_adapter.getItem(position)
                val newSection = when (item) {
                    is MyClansSpinnerAdapter.Item.ClanConversation -> {
                        MyClansFragment.Section.Conversation(
                            clanId = item.clanId,
                            conversationId = item.conversationId
                        )
                    }
                    is MyClansSpinnerAdapter.Item.Clan -> MyClansFragment.Section.Clan(item.clanId)
                }
                this@MyClansActionBarComponent.onSelectSection?.invoke(newSection)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.m_actionBarView = null
        this.m_spinner = null
        this.m_clanBannerView = null
        this.m_badgedView = null
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
        this.showHideActionBarSpinner(this.m_hasSpinnerOptions)
    }

    override fun onPause(activity: Activity) {
        super.onPause(activity)
        this.showHideActionBarSpinner(false)
        this.updateActionBarColor(null)
    }

    private fun showHideActionBarSpinner(show: Boolean) {
        val actionBar = this.fragment.actionBar

        if (show) {
            if (this.m_actionBarView?.parent == null) {
                actionBar?.setCustomView(this.m_actionBarView, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT))
            }
            actionBar?.setDisplayShowCustomEnabled(true)
            actionBar?.setDisplayShowTitleEnabled(false)
        } else {
            actionBar?.setCustomView(null, null)
            actionBar?.setDisplayShowTitleEnabled(true)
            actionBar?.setDisplayShowCustomEnabled(false)
        }
    }

    private fun updateActionBarColor(clan: BnetGroupV2?) {
        val context = fragment.context ?: return
        val actionbarHandler = fragment.actionbarHandler ?: return

        val gonfalonColorId = clan?.clanInfo?.clanBannerData?.gonfalonColorId
        if (gonfalonColorId == null) {
            actionbarHandler.clearBackgroundColorOverride()
        } else {
            var color = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(
                BnetApp.get(context)
                    .assetManager()
                    .clanBannerDatabase()
                    .getGonfalonColors(gonfalonColorId)
            )
            val alpha = Color.alpha(color)
            var r = Color.red(color)
            var g = Color.green(color)
            var b = Color.blue(color)
            r = 0.coerceAtLeast(r - 30)
            g = 0.coerceAtLeast(g - 30)
            b = 0.coerceAtLeast(b - 30)
            color = Color.argb(alpha, r, g, b)
            actionbarHandler.setBackgroundColorOverride(color)
        }
    }

    private val m_adapter: MyClansSpinnerAdapter = MyClansSpinnerAdapter(context, this.fragment.imageRequester())

    private var m_actionBarView: View? = null
    private var m_spinner: Spinner? = null
    private var m_hasSpinnerOptions: Boolean = false
    private var m_clanBannerView: ClanBannerView? = null
    private var m_badgedView: TextBadgeView? = null
    private var m_currentClanId: String? = null
}
