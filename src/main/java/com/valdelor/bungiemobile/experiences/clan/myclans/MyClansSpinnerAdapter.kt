package com.valdelor.bungiemobile.experiences.clan.myclans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanIdentityCompactViewHolder
import com.valdelor.bungiemobile.experiences.clan.view.ClanConversationIdentityViewHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.core.imageloader.ImageRequester

class MyClansSpinnerAdapter constructor(
    context: Context,
    private val imageRequester: ImageRequester
) : ArrayAdapter<MyClansSpinnerAdapter.Item>(context, 0) {
    fun updateUnreadConversationIds(@Suppress("UNUSED_PARAMETER") unreadConversationIds: Set<String?>?) {
        // Make sure we'll redraw so that any red dots get updated/removed
        notifyDataSetChanged()
    }

    fun indexOf(conversationId: String?): Int? {
        conversationId ?: return null
        val foundIndex = items.indexOfFirst { it.let { it as? Item.ClanConversation }?.conversationId == conversationId }
        if (foundIndex != -1) {
            return foundIndex
        }
        return null
    }

    fun populate(context: Context, fragmentData: MyClansFragmentData?) {
        items.clear()
        conversationViewHolders.clear()

        if (fragmentData != null) {
            val clans = fragmentData.uniqueClans
            if (clans != null) {
                clans@for (clan in clans) {
                    val currentClanId = clan.groupId ?: continue@clans
                    val clanItem = Item.Clan(clanId = currentClanId, clan = clan)
                    items.add(clanItem)

                    if (clan.conversationId != null && clan.allowChat == true) {
                        val defaultChannelItem = Item.ClanConversation(
                            clanId = currentClanId,
                            conversationId = clan.conversationId!!,
                            chatName = context.getString(R.string.CLAN_chats_default),
                            chatSecuritySetting = BnetChatSecuritySetting.Group
                        )
                        items.add(defaultChannelItem)
                    }

                    fragmentData.conversationsForClanId(currentClanId)?.let { conversations ->
                        val clanChannelItems = conversations
                            .mapNotNull { conversation ->
                                val conversationId = conversation.conversationId
                                if (conversationId == null) {
                                    return@mapNotNull null
                                }
                                return@mapNotNull Item.ClanConversation(
                                    clanId = currentClanId,
                                    conversationId = conversationId,
                                    chatName = conversation.chatName,
                                    chatSecuritySetting = conversation.chatSecurity ?: BnetChatSecuritySetting.Group
                                )
                            }
                        items.addAll(clanChannelItems)
                    }
                }
            }
        }

        this.notifyDataSetChanged()
    }


    override fun isEnabled(position: Int): Boolean {
        return getItem(position) is Item.ClanConversation
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val retval: View
        when (item) {
            is Item.Clan -> {
                val viewHolder = ClanIdentityCompactViewHolder.newInstance(layoutInflater)
                viewHolder.populate(item.clan, imageRequester)
                retval = viewHolder.itemView
            }
            is Item.ClanConversation -> {
                val clanConversationTag = "TAG_CLAN_CONVERSATION"
                val clanConversationLayout = ClanConversationIdentityViewHolder.defaultLayoutRes()
                val itemView = if (convertView != null && convertView.tag == clanConversationTag) {
                    convertView
                } else {
                    layoutInflater.inflate(clanConversationLayout, null, false).also {
                        it.tag = clanConversationTag
                    }
                }
                val viewHolder = ClanConversationIdentityViewHolder(itemView)
                viewHolder.populateConversation(item.chatName, item.chatSecuritySetting)

                this.conversationViewHolders[item.conversationId] = viewHolder

                val isUnread = BnetApp
                    .get(context)
                    .loginSession
                    .conversationsComponent
                    .isConversationUnread(item.conversationId)
                val unreadString = if (isUnread) " " else null
                viewHolder.updateBadging(unreadString)
                retval = viewHolder.m_rootView
            }
        }
        val default_margin_small = context.resources.getDimensionPixelSize(R.dimen.default_margin_small)
        retval.setPadding(
            default_margin_small,
            default_margin_small,
            default_margin_small,
            default_margin_small
        )
        retval.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return retval
    }

    sealed class Item {
        class Clan constructor(val clanId: String, val clan: BnetGroupV2) : Item()
        class ClanConversation constructor(val clanId: String, val conversationId: String, val chatName: String?, val chatSecuritySetting: BnetChatSecuritySetting) : Item()
    }

    override fun getItem(position: Int): Item {
        return items[position]
    }

    override fun getCount(): Int = items.size
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Drop-down rows use the same views as the main view
        return getView(position, convertView, parent)
    }
    override fun getViewTypeCount(): Int = 1

    private val layoutInflater = LayoutInflater.from(context)
    private val conversationViewHolders = hashMapOf<String, ClanConversationIdentityViewHolder>()

    private val items = mutableListOf<Item>()
}
