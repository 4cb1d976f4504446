/*
 * Builds a clan chat navigation row that shows a chat title, a label for its security setting and
 * an unread marker. Data also carries group and conversation ids and a default flag for code that
 * acts on the row. Binding uses only the title, the security setting and the unread flag.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanNavChatListItemBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetChatSecuritySettingUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.badges.BadgedView;

public class ClanNavChatListItem extends AdapterChildItem<ClanNavChatListItem.Data, ClanNavChatListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
            ClanNavChatListItemBinding binding = ClanNavChatListItemBinding.bind(rootView);
            m_badgedView = binding.CLANCHATNAVTitleBadge;
            m_titleView = binding.CLANCHATNAVTitle;
            m_securityView = binding.CLANCHATNAVSecurity;
        }

        BadgedView      m_badgedView;
        TextView        m_titleView;
        TextView        m_securityView;
    }

    public static class Data {
        public Data(String title, BnetChatSecuritySetting security, String groupId, String conversationId, boolean isDefault, boolean unread) {
            m_title = title;
            m_security = security;
            m_groupId = groupId;
            m_conversationId = conversationId;
            m_isDefault = isDefault;
            m_unread = unread;
        }

        public final String                     m_title;
        public final BnetChatSecuritySetting    m_security;
        public final String                     m_groupId;
        public final String                     m_conversationId;
        public final boolean                    m_isDefault;
        public final boolean                    m_unread;
    }

    public ClanNavChatListItem(Data data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_nav_chat_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.m_title);
        // BnetChatSecuritySettingUtilities maps the security setting to a string resource id,
        // which is set as the label.
        holder.m_securityView.setText(BnetChatSecuritySettingUtilities.getTitleResId(m_data.m_security));

        // An unread chat sets the badge text to a single space, which carries no readable
        // characters; a read chat passes null instead.
        if (m_data.m_unread) {
            holder.m_badgedView.setBadgeText(" ");
        } else {
            holder.m_badgedView.setBadgeText(null);
        }
    }
}
