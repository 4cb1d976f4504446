/*
 * Shows one entry of the clan admin menu with a title, a subtitle and an optional badge. A Data
 * value pairs a ClanAdminPageItem with the badge text and is the item's data. ViewHolder binds the
 * three views once, and onBindView copies the title and subtitle resource ids and the badge string
 * into them.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.listitems;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanAdminNavigationListItemBinding;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminPageItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.badges.BadgedView;

import java.util.Objects;

public class ClanAdminNavigationListItem extends AdapterChildItem {
    /**
     * Looks up the title, subtitle and badge views through view binding once, when the holder is
     * created, so each later bind only sets their text.
     */
    public static class ViewHolder extends ItemViewHolder {
        TextView m_titleView;
        TextView m_subtitleView;
        BadgedView m_titleBadgeView;

        public ViewHolder(View view) {
            super(view);
            ClanAdminNavigationListItemBinding binding = ClanAdminNavigationListItemBinding.bind(view);
            m_titleBadgeView = binding.CLANADMINNAVTitleBadge;
            m_titleView = binding.CLANADMINNAVTitle;
            m_subtitleView = binding.CLANADMINNAVSubtitle;
        }
    }

    /**
     * Immutable payload for one menu row. The page item supplies the resource ids for the text and
     * the badge string goes to the badge view as it is.
     */
    public static class Data {
        public final ClanAdminPageItem m_pageItem;
        public final String m_badge;

        public Data(ClanAdminPageItem pageItem, String badge) {
            m_pageItem = pageItem;
            m_badge = badge;
        }

        /**
         * Mixes both fields, so two Data values with the same page item and badge text give the
         * same hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(m_pageItem, m_badge);
        }
    }

    public ClanAdminNavigationListItem(Data data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_admin_navigation_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ItemViewHolder bindingHolder) {
        // The cast holds because createViewHolder always builds this nested ViewHolder for the
        // layout returned by getLayoutId.
        ViewHolder holder = (ViewHolder)bindingHolder;

        // Title and subtitle are resource ids from the page item, so the text is resolved in the
        // current locale on every bind.
        holder.m_titleView.setText(((Data)m_data).m_pageItem.getTitleResId());
        holder.m_subtitleView.setText(((Data)m_data).m_pageItem.getSubtitleResId());
        holder.m_titleBadgeView.setBadgeText(((Data)m_data).m_badge);
    }
}
