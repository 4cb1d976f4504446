/*
 * Adapter row that shows one recent activity under a fixed most-recent-game section header. The
 * item keeps the activity model and image requester it was built with, and on every bind passes
 * both to its view holder. The view holder forwards them to a StatsActivityHistoryViewHolder
 * wrapped around the activity-history view. Each view holder sets its header title and builds that
 * inner holder once in its constructor, so binding only refreshes the activity content.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.stats.viewholder.StatsActivityHistoryViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class StatsMostRecentGameListItem extends AdapterChildItem<StatsActivityHistoryViewHolder.Model, StatsMostRecentGameListItem.ViewHolder> {

    public StatsMostRecentGameListItem(final StatsActivityHistoryViewHolder.Model data, final ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }
    /**
     * Held by the item and handed over on every bind, so the view holder does not keep an image
     * requester of its own.
     */
    private final ImageRequester m_imageRequester;

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResid();
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder viewHolder) {
        final StatsActivityHistoryViewHolder.Model model = getData();
        viewHolder.populate(model, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.StatsMostRecentGameListItem_ViewHolder_header) View m_headerView;
        @BindView(R.id.StatsMostRecentGameListItem_ViewHolder_activity_history) View m_activityHistoryView;

        StatsActivityHistoryViewHolder m_activityHistoryViewHolder;

        public ViewHolder(final View view) {
            super(view);

            // The header is disabled and titled only here; populate never touches it, so this
            // setup lasts for the holder's lifetime.
            m_headerView.setEnabled(false);
            new DefaultSectionHeaderItem.ViewHolder(m_headerView).setTitleResId(R.string.STATS_most_recent_game);

            m_activityHistoryViewHolder = new StatsActivityHistoryViewHolder(m_activityHistoryView);
        }

        public void populate(StatsActivityHistoryViewHolder.Model model, ImageRequester imageRequester) {
            m_activityHistoryViewHolder.populate(model, imageRequester);
        }

        public static int getDefaultLayoutResid() {
            return R.layout.stats_most_recent_game_list_item;
        }

    }

}
