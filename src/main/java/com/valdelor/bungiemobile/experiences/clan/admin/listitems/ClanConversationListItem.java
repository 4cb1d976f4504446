/*
 * Shows a clan chat channel as a single line of common text, or an add-channel row when it has no
 * data. The item reuses CommonTextListItem's layout and ViewHolder, and onBindView chooses the
 * text from whether a conversation was supplied.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.listitems.CommonTextListItem;

public class ClanConversationListItem extends AdapterChildItem {

    public ClanConversationListItem(BnetGroupOptionalConversation data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_text_listitem;
    }

    @Override
    public CommonTextListItem.ViewHolder createViewHolder(View view) {
        return new CommonTextListItem.ViewHolder(view);
    }

    @Override
    public void onBindView(ItemViewHolder bindingHolder) {
        CommonTextListItem.ViewHolder holder = (CommonTextListItem.ViewHolder)bindingHolder;

        // A null conversation makes this row the add-channel entry, so its text comes from a
        // string resource and not from a chat name.
        if (m_data != null) {
            holder.m_textView.setText(((BnetGroupOptionalConversation)m_data).getChatName());
        } else {
            holder.m_textView.setText(R.string.CLAN_AddChannel);
        }
    }
}
