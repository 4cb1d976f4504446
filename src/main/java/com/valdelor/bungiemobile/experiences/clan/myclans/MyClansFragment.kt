package com.valdelor.bungiemobile.experiences.clan.myclans

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.loginSession
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment
import com.valdelor.bungiemobile.data.login.components.SessionConversationType
import com.valdelor.bungiemobile.databinding.MyClansFragmentBinding
import com.valdelor.bungiemobile.experiences.clan.ClanHomeFragment
import com.valdelor.bungiemobile.experiences.clan.chat.ClanChatFragment
import com.valdelor.bungiemobile.experiences.clan.myclans.component.MyClansActionBarComponent
import com.valdelor.bungiemobile.experiences.clan.myclans.component.addComponentActionBar
import com.valdelor.bungiemobile.experiences.clans.ClansSearchFragment
import com.valdelor.bungiemobile.experiences.disabled.RestrictedFragment

class MyClansFragment : TorrinoMobileFragment<MyClansFragment.Model>() {
    override fun createModel(): Model {
        return Model()
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = MyClansFragmentBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun registerLoaders(context: Context) {
        // Keep track of unread conversation ids
        registerAutoKotlin({ _, _ ->
            this.loginSession().conversationsComponent.getUnreadConversationObservable(context, SessionConversationType.Clan)
        }, {
            m_actionBarComponent?.updateUnreadConversationIds(it)
        }, tag = "UnreadClanConversations")

        // This loader handles all of the clans data processing into something usable / displayable
        registerStatefulRefreshable(MyClansFragmentData.createRefreshableData(context), { data -> onProcess(data) }, tag = "MyClansFragmentData")
    }

    override fun onStop() {
        super.onStop()

        // The unread feed stops while the fragment is not visible. The clans data loader stays
        // registered.
        unregister("UnreadClanConversations")
    }

    private var m_actionBarComponent: MyClansActionBarComponent? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context here the action bar component stays null, and every later update to it
        // is skipped.
        context?.let { context ->
            m_actionBarComponent = addComponentActionBar(context) { clan ->
                selectSection(clan)
            }
        }
    }

    private fun onProcess(data: MyClansFragmentData?) {
        model.data = data

        context?.let { context ->
            // If we haven't selected a section, or we're only selecting the placeholder, then overwrite with the first one
            // or the no clan screen if we have no clans
            var sectionToSelect = model.selectedSection
            // NoClan also serves as a placeholder, so it is replaced once clans load, while a real
            // clan or conversation choice survives every refresh.
            if (sectionToSelect == null || sectionToSelect is Section.NoClan) {
                sectionToSelect = data?.getFirstSection(context) ?: Section.NoClan()
            }

            selectSection(sectionToSelect)

            val sections = data?.getSections(context)
            m_actionBarComponent?.populate(data, sections, sectionToSelect)
        }
    }

    sealed class Section {
        class Clan(val clanId: String) : Section()
        class Conversation(val clanId: String, val conversationId: String) : Section()
        class NoClan : Section()
    }

    /**
     * Keeps the processed data and the current section in the model.
     */
    class Model(var data: MyClansFragmentData? = null) : RxFragmentAutoModel() {
        var selectedSection: Section? = null
    }

    private fun selectSection(section: Section?) {
        // When not ready, nothing is stored or shown. The next onProcess call selects again from
        // the model.
        if (section != null && isReady()) {
            // Age restriction is read on every selection, so a conversation or clan search shows
            // the restricted screen instead.
            val shouldAgeRestrict = this.loginSession().userComponent.shouldAgeRestrict()
            model.selectedSection = section

            val fragment = when (section) {
                is Section.Clan -> {
                    ClanHomeFragment.newInstance(section.clanId)
                }
                is Section.Conversation -> {
                    if (shouldAgeRestrict) {
                        // User doesn't get access to this
                        RestrictedFragment()
                    } else {
                        // Without loaded data the chat is treated as not the default chat.
                        ClanChatFragment.newInstance(section.clanId, section.conversationId, model.data?.isDefaultChat(section.clanId, section.conversationId)
                                ?: false)
                    }
                }
                is Section.NoClan -> {
                    if (shouldAgeRestrict) {
                        // User doesn't get access to this
                        RestrictedFragment()
                    } else {
                        // If not restricted show the searching
                        ClansSearchFragment.newInstance()
                    }
                }
            }

            // Commits allowing state loss because this can run from a data callback after state is
            // saved. The selection already sits in the model and is applied again on the next
            // processing pass.
            childFragmentManager.beginTransaction()
                    .replace(R.id.MY_CLANS_container, fragment)
                    .commitAllowingStateLoss()

            // NoClan has no clan, so null is looked up for the action bar.
            val clanId = when (section) {
                is Section.Clan -> section.clanId
                is Section.Conversation -> section.clanId
                is Section.NoClan -> null
            }
            val clan = model.data?.clan(clanId)
            m_actionBarComponent?.populateSelectedClan(clan)
        }
    }

    companion object {
        fun newInstance(): MyClansFragment {
            return MyClansFragment()
        }
    }
}
