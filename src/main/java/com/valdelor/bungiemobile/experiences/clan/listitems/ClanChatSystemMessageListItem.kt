/*
 * Shows one system message row in the clan chat list. The adapter gets the layout from getLayoutId
 * and builds a ViewHolder with createViewHolder. onBindView then passes the message to populate,
 * which fills in the title, subtitle and icon.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems

import android.view.View
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clan.chat.model.DataClanChatMessage
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

class ClanChatSystemMessageListItem(data: DataClanChatMessage) : AdapterChildItem<DataClanChatMessage, ClanChatSystemMessageListItem.ViewHolder>(data) {

    class ViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val titleTextView: TextView by bindView(R.id.CLAN_CHAT_SYSTEM_MESSAGE_message)
        val subtitleTextView: TextView by bindView(R.id.CLAN_CHAT_SYSTEM_MESSAGE_ITEM_message)
        val imageView: LoaderImageView by bindView(R.id.SYSTEM_MESSAGE_ITEM_icon)

        fun populate(data: DataClanChatMessage) {
            // The title resource comes from the message's system type. When the type or its
            // resource is missing, casting null to CharSequence picks the text overload of
            // setText, so a reused row shows no old title.
            data.systemMessageType?.titleResId?.let { titleTextView.setText(it) } ?: titleTextView.setText(null as CharSequence?)
            subtitleTextView.text = data.formattedMessage

            // The icon follows the same rule: with no type or icon resource, the drawable is
            // cleared.
            data.systemMessageType?.iconResId?.let { imageView.setImageResource(it) } ?: imageView.setImageDrawable(null)
        }

        companion object {
            val defaultLayoutResId: Int
                get() = R.layout.clan_chat_system_message_list_item
        }
    }

    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.populate(data)
    }

    override fun getLayoutId(): Int = ViewHolder.defaultLayoutResId

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }
}
