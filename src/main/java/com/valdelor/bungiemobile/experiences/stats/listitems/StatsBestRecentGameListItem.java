/*
 * Defines a list row that shows a fixed "best recent game" section header above a single activity
 * summary. The holder's constructor uses m_headerView and m_activityView immediately after
 * super(v), so both must already be set when the base constructor returns. It then disables the
 * header, gives it a title and wraps the activity view in a StatsActivityHistoryViewHolder. On
 * each bind, onBindView passes the item's model and the image requester stored at construction to
 * that nested holder, which does the drawing.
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

public class StatsBestRecentGameListItem extends AdapterChildItem<StatsActivityHistoryViewHolder.Model, StatsBestRecentGameListItem.ViewHolder> {
    private final ImageRequester m_imageRequester;

    public StatsBestRecentGameListItem(final StatsActivityHistoryViewHolder.Model data, final ImageRequester imageRequester) {
        super(data);
        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        final StatsActivityHistoryViewHolder.Model data = this.getData();
        holder.populate(data, this.m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        /*package*/ @BindView(R.id.HeaderView)            View                              m_headerView;
        /*package*/ @BindView(R.id.ActivityView)          View                              m_activityView;

        /*package*/ StatsActivityHistoryViewHolder m_activityViewHolder;

        public ViewHolder(View v) {
            super(v);

            // The header gets its title once here rather than on every bind, because the text
            // never changes.
            m_headerView.setEnabled(false);
            final DefaultSectionHeaderItem.ViewHolder headerHolder = new DefaultSectionHeaderItem.ViewHolder(m_headerView);
            headerHolder.setTitleResId(R.string.StatsViewController_bestRecentGame);


            // One nested holder is created per row view and reused across binds, so populate only
            // refreshes content.
            m_activityViewHolder = new StatsActivityHistoryViewHolder(m_activityView);

        }

        public void populate(StatsActivityHistoryViewHolder.Model model, ImageRequester imageRequester) {
            m_activityViewHolder.populate(model, imageRequester);

        }

        public static int getDefaultLayoutResId() {
            return R.layout.stats_best_recent_game_list_item;
        }
    }

}
