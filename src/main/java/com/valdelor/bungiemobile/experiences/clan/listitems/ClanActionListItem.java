/*
 * Builds one row of a sectioned list that shows a clan action with a title, an optional subtitle
 * and a badge. The Data constructor resolves the action's string resources through a Context once.
 * Binding then only copies the stored strings into the three views that the ViewHolder finds
 * through the generated binding. A row whose action is the invite-only notification is drawn with
 * its title dimmed.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanActionListItemBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanAction;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.badges.BadgedView;

public class ClanActionListItem extends AdapterChildItem<ClanActionListItem.Data, ClanActionListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);

            ClanActionListItemBinding binding = ClanActionListItemBinding.bind(rootView);
            m_badgeView = binding.CLANACTIONBadge;
            m_textView = binding.CLANACTIONTitle;
            m_textSubtitleView = binding.CLANACTIONSubtitle;
        }

        public BadgedView   m_badgeView;
        public TextView     m_textView;
        public TextView     m_textSubtitleView;
    }

    public static class Data {
        /**
         * Title and subtitle are read only when the action's resource id is nonzero. A zero id
         * leaves the field null, which hides the subtitle on bind and passes null to the title
         * view.
         */
        public Data(ClanAction clanAction, Context context, String groupId, String badge) {
            m_clanAction = clanAction;
            m_groupId = groupId;
            m_badgeText = badge;

            if (m_clanAction.m_stringResId != 0)
                m_actionTitle = context.getString(clanAction.m_stringResId);

            if (m_clanAction.subTitleResId != 0)
                m_actionSubtitle = context.getString(clanAction.subTitleResId);
        }

        public String getTitle() {
            return m_actionTitle;
        }

        public String getSubtitle() {
            return m_actionSubtitle;
        }

        /**
         * Only the InviteOnlyNotification action reports false, and onBindView uses this only to
         * dim the title.
         */
        public boolean isEnabled() {
            return m_clanAction != ClanAction.InviteOnlyNotification;
        }

        public final ClanAction     m_clanAction;
        public final String         m_groupId;
        public final String         m_badgeText;

        private String              m_actionTitle;
        private String m_actionSubtitle;
    }

    public ClanActionListItem(Data data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_action_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {

        // A null subtitle gives GONE, so the subtitle view takes no space; an empty string still
        // counts as present and stays VISIBLE.
        final int subtitleVisibility = m_data.getSubtitle() == null
                ? View.GONE
                : View.VISIBLE;


        // Subtitle is optional
        holder.m_textSubtitleView.setVisibility(subtitleVisibility);
        holder.m_textView.setText(m_data.getTitle());
        holder.m_textSubtitleView.setText(m_data.getSubtitle());
        holder.m_badgeView.setBadgeText(m_data.m_badgeText);

        // Only the title view is dimmed: a disabled row gets 0.5 on its title, an enabled one 1.0.
        // Both branches set a value, so a recycled view never keeps an earlier row's dimming.
        final float alpha =
                m_data.isEnabled() ? 1.0f : 0.5f;

        holder.m_textView.setAlpha(alpha);
    }
}
