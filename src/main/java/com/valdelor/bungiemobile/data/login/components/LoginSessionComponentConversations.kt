package com.valdelor.bungiemobile.data.login.components

import android.content.Context
import com.valdelor.app.rx.RefreshableData
import com.valdelor.bungiemobile.data.login.data.ConversationUnreadSuppressionToken
import com.valdelor.bungiemobile.utilities.FactoryWithCache
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetUnreadConversationCountResult
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceMessage
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * The signed-in user's group conversations (clan chats): each clan's optional conversations, and which group
 * conversations are unread (the platform's read state per group type). A conversation on screen holds a suppression
 * token, and is not reported unread while the token is held.
 */
class LoginSessionComponentConversations(private val m_context: Context) : LoginSessionComponent() {

    /**
     * One RefreshableData of a clan's optional conversations per clan id.
     */
    val clanConversations: FactoryWithCache<String, RefreshableData<List<BnetGroupOptionalConversation>>> =
        object : FactoryWithCache<String, RefreshableData<List<BnetGroupOptionalConversation>>>({ clanId ->
            RefreshableData.fromSingleFactory {
                RxBnetServiceGroupv2.GetGroupOptionalConversations(m_context, clanId)
                    .map { @Suppress("UNCHECKED_CAST") (it as List<BnetGroupOptionalConversation>) }
                    .toSingle()
            }
        }) {}

    /**
     * The unread conversation ids last read per group type.
     */
    private val m_unreadConversations = HashMap<BnetGroupType, BehaviorSubject<Set<String>>>()
    private val m_suppressionTokens = ArrayList<ConversationUnreadSuppressionToken>()
    private val m_suppressionChanged = BehaviorSubject.create(Unit)

    @Synchronized
    private fun unreadSubject(groupType: BnetGroupType): BehaviorSubject<Set<String>> {
        return m_unreadConversations.getOrPut(groupType) { BehaviorSubject.create(emptySet()) }
    }

    /**
     * Reads the unread group conversations of a group type from the platform; the unread observables emit them.
     */
    fun updateGroupConversations(context: Context, groupType: BnetGroupType): Observable<Set<String>> {
        return RxBnetServiceMessage.CheckGroupConversationReadState(context, groupType)
            .map { result -> result?.unreadConversations?.toSet() ?: emptySet() }
            .doOnNext { unread -> unreadSubject(groupType).onNext(unread) }
    }

    /**
     * The ids of the unread conversations of a kind, less those whose suppression token is held. Subscribing reads
     * the state again; a kind with no group type has no group conversations.
     */
    fun getUnreadConversationObservable(context: Context, type: SessionConversationType): Observable<Set<String>> {
        val groupType = type.groupType ?: return Observable.just(emptySet())
        return Observable.combineLatest(unreadSubject(groupType), m_suppressionChanged) { unread, _ -> unreadLessSuppressed(unread) }
            .doOnSubscribe { updateGroupConversations(context, groupType).subscribe({ }, { }) }
    }

    fun isConversationUnread(conversationId: String?): Boolean {
        if (conversationId == null) {
            return false
        }
        val subjects = synchronized(this) { ArrayList(m_unreadConversations.values) }
        return subjects.any { unreadLessSuppressed(it.value ?: emptySet()).contains(conversationId) }
    }

    fun requestSuppressionToken(conversationId: String): ConversationUnreadSuppressionToken {
        val token = ConversationUnreadSuppressionToken(conversationId)
        synchronized(m_suppressionTokens) { m_suppressionTokens.add(token) }
        m_suppressionChanged.onNext(Unit)
        return token
    }

    fun releaseSuppressionToken(token: ConversationUnreadSuppressionToken) {
        synchronized(m_suppressionTokens) { m_suppressionTokens.remove(token) }
        m_suppressionChanged.onNext(Unit)
    }

    private fun unreadLessSuppressed(unread: Set<String>): Set<String> {
        val tokens = synchronized(m_suppressionTokens) { ArrayList(m_suppressionTokens) }
        return unread.filterTo(HashSet()) { id -> tokens.none { it.isConversationId(id) } }
    }

    override fun onSignIn(context: Context) {
    }

    /**
     * Nothing of the last user's stays unread.
     */
    override fun onSignOut(context: Context) {
        val subjects = synchronized(this) { ArrayList(m_unreadConversations.values) }
        subjects.forEach { it.onNext(emptySet()) }
    }

    override fun onLowMemory() {
    }
}
