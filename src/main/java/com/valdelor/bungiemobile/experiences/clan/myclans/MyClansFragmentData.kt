/*
 * Holds the signed-in user's clan memberships alongside per-clan conversation lists, and turns
 * them into ordered screen sections. The companion builds it reactively from the session's clans
 * subject: once clans load successfully, each clan's conversation stream is combined into a map
 * keyed by clan id and wrapped with the clans' load state. Instance methods first order clans so
 * the preferred account's clan leads. They then derive sections from each clan's own conversation,
 * used only when chat is allowed, and from the conversations the user's member type may view.
 */
package com.valdelor.bungiemobile.experiences.clan.myclans

import android.content.Context
import com.valdelor.app.rx.RefreshableData
import com.valdelor.app.rx.flatMapDataVerbose
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClans
import com.valdelor.bungiemobile.data.login.data.memberTypeForClanId
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.group.canViewChat
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import rx.Observable

/**
 * A wrapper of [DataLoginSessionClans] and a map of clan ids to conversations
 */
class MyClansFragmentData(
        val sessionClans: DataLoginSessionClans,
        private val conversations: Map<String, List<BnetGroupOptionalConversation>?>?) {

    /**
     * One entry per groupId, keeping the first occurrence and dropping null groups; two
     * memberships in the same clan on different platforms yield one clan.
     */
    val uniqueClans: List<BnetGroupV2>

    init {
        uniqueClans = sessionClans.clanMemberships.map { it.group }.filterNotNull().distinctBy { it.groupId }
    }

    fun getFirstSection(context: Context): MyClansFragment.Section {
        val clans = clansOrderdByPreferred(context)
        // A clan's own conversationId counts only when allowChat is true; otherwise the id of the
        // first viewable conversation is used. If no clan yields one, the first clan's groupId
        // gives a Clan section, and an empty list gives NoClan.
        return clans.map { clan ->
            // only use the clan [Section] when there exists no conversation for the clan
            clan.groupId?.let { clanId ->
                ((if (clan.allowChat == true) {
                    clan.conversationId
                } else {
                    null
                }) ?: conversationsForClanId(clanId)?.map { it.conversationId }?.firstOrNull())?.let { conversationId ->
                    MyClansFragment.Section.Conversation(clanId, conversationId)
                }
            }

        }.filterNotNull().firstOrNull() ?: clans.map { it.groupId }.firstOrNull()?.let {
            MyClansFragment.Section.Clan(it)
        } ?: MyClansFragment.Section.NoClan()
    }

    fun getSections(context: Context): List<MyClansFragment.Section> {
        val sections = mutableListOf<MyClansFragment.Section>()

        // Sections come grouped per clan in preferred order: the Clan section, then its own chat
        // if allowed, then each viewable conversation that has an id. Clans without a groupId are
        // skipped.
        clansOrderdByPreferred(context).forEach { clan ->
            clan.groupId?.let { clanId ->
                sections.add(MyClansFragment.Section.Clan(clanId))
                if (clan.allowChat == true) {
                    clan.conversationId
                } else {
                    null
                }?.let { conversationId ->
                    sections.add(MyClansFragment.Section.Conversation(clanId, conversationId))
                }

                conversationsForClanId(clanId)?.forEach { conversation ->
                    conversation.conversationId?.let { conversationId ->
                        sections.add(MyClansFragment.Section.Conversation(clanId, conversationId))
                    }
                }
            }
        }

        return sections
    }

    /**
     * Matches the preferred account's membership type against each membership's destiny user info
     * and returns the first hit; otherwise the first membership, or null when there are none.
     */
    private fun defaultClanMembership(context: Context): BnetGroupMembership? {
        val clanMemberships = sessionClans.clanMemberships
        val defaultMembershipId = BnetApp.get(context).loginSession().destiny2Component.preferredAccountId

        if (defaultMembershipId?.m_membershipType != null) {
            clanMemberships.forEach { membership ->
                if (defaultMembershipId.m_membershipType == membership.member?.destinyUserInfo?.membershipType) {
                    return membership
                }
            }
        }

        return clanMemberships.firstOrNull()
    }

    fun clansOrderdByPreferred(context: Context): List<BnetGroupV2> {
        defaultClanMembership(context)?.group?.groupId?.let { defaultId ->
            return uniqueClans.sortedBy { clan -> clan.groupId != defaultId }
        } ?: return uniqueClans
    }

    fun isDefaultChat(clanId: String, conversationId: String): Boolean {
        return uniqueClans.firstOrNull { it.groupId == clanId }?.let { clan ->
            clan.allowChat == true && clan.conversationId == conversationId
        } ?: false
    }

    fun clan(groupId: String?): BnetGroupV2? {
        return uniqueClans.firstOrNull { it.groupId == groupId }
    }

    /**
     * Returns null when no conversation map exists or the clan has no entry; otherwise only
     * conversations viewable by the user's member type in this clan.
     */
    fun conversationsForClanId(clanId: String): List<BnetGroupOptionalConversation>? {
        val memberType = sessionClans.memberTypeForClanId(clanId)

        return conversations?.get(clanId)?.filter {
            it.canViewChat(memberType)
        }
    }

    /**
     * Pairs a clan id with its conversations so the combiner can rebuild the map without relying
     * on emission order.
     */
    private data class DataClanIdToConversations(val clanId: String, val conversations: List<BnetGroupOptionalConversation>?)

    companion object {

        fun createRefreshableData(context: Context): RefreshableData<MyClansFragmentData> {
            return RefreshableData { createStatefulDataObservable(context) }
        }

        @Suppress("UNCHECKED_CAST")
        internal fun createStatefulDataObservable(context: Context): Observable<StatefulData<MyClansFragmentData>> {
            // combineLatest emits only after every clan's stream has produced a settled value, so
            // nothing is emitted while any clan is still loading. takeUntil passes the first
            // Failed or LoadSuccess item and then completes the stream.
            return BnetApp.get(context).loginSession().clansComponent.clansSubject.flatMapDataVerbose { clans, state ->
                // we observe the clans when it is requested and map all the conversations per clan id
                if (clans.clanIds.isNotEmpty() && state == DataState.LoadSuccess) {
                    // creates a list of observables of clan ids to the conversations list
                    Observable.combineLatest(
                            clans.clanIds.map { clanId ->
                                val result = BnetApp.get(context).loginSession().conversationsComponent.clanConversations[clanId].observable.filter {
                                    // we can ignore data that is still loading
                                    it.state == DataState.LoadSuccess || it.state == DataState.Failed
                                }.map { clansDataVerbose ->
                                    DataClanIdToConversations(
                                            clanId = clanId,
                                            conversations = clansDataVerbose.data?.toMutableList()
                                    )
                                }
                                // The combiner receives the latest values untyped, so it keeps the
                                // DataClanIdToConversations items and keys them by clan id. A
                                // failed clan still appears, possibly with null conversations.
                                return@map result
                            }, { op ->
                                (op?.filterIsInstance<DataClanIdToConversations>() ?: emptyList())
                                        .associateTo(HashMap()) { it.clanId to it.conversations }
                            }).map {
                        // The emitted state is the clans' state, not any conversation load state.
                        StatefulData(state, MyClansFragmentData(clans, it))
                    }
                } else {
                    // With no clan ids, or clans not yet loaded, conversations are null, so
                    // getSections yields clan sections and any allowed own-chat sections only.
                    Observable.just(StatefulData(state, MyClansFragmentData(clans, null)))
                }
            }.takeUntil {
                // take until the data was either successfully retrieved or failed
                it.state == DataState.Failed || it.state == DataState.LoadSuccess
            }
        }
    }
}
