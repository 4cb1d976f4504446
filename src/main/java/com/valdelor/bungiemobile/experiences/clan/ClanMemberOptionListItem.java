/*
 * Renders one entry of the clan member action menu as a single line of text. Each Option carries
 * the string resource shown for it, and the item binds that resource into the common text list
 * item layout. The Option is the item's data, so click listeners receive it and can switch on it.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.databinding.CommonTextListitemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class ClanMemberOptionListItem extends AdapterChildItem<ClanMemberOptionListItem.Option, ClanMemberOptionListItem.ViewHolder> {
    /**
     * Declaration order is not display order; the options fragment adds items in its own order,
     * with ViewProfile first.
     */
    public enum Option {
        SetAsNewFounder(R.string.CLAN_member_options_set_as_founder),
        Promote(R.string.CLAN_member_options_promote),
        Demote(R.string.CLAN_member_options_demote),
        Kick(R.string.CLAN_member_options_kick),
        Ban(R.string.CLAN_member_options_ban),
        ViewProfile(R.string.CLAN_member_options_view_profile),
        Message(R.string.CLAN_member_options_message);

        private final int m_textRes;

        Option(int textRes) { m_textRes = textRes; }
    }

    public ClanMemberOptionListItem(Option option) {
        super(option);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_text_listitem;
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // m_data is the Option passed to the constructor; setText receives a resource id, not a
        // string.
        int textRes = m_data.m_textRes;
        viewHolder.m_textView.setText(textRes);
    }

    @Override
    public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }

    public static class ViewHolder extends ItemViewHolder {
        public TextView m_textView;

        public ViewHolder(View view) {
            super(view);

            // The binding lookup runs once per holder, not on every bind.
            final CommonTextListitemBinding b = CommonTextListitemBinding.bind(view);
            m_textView = b.COMMONTextListitemView;
        }
    }
}
