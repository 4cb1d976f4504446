/*
 * A sectioned-adapter child item that shows one DataActivityHistory entry. It supplies the
 * StatsActivityHistoryViewHolder layout and builds that holder from an inflated view. On bind, it
 * passes the stored data and the image requester to the holder's populate method.
 */
package com.valdelor.bungiemobile.experiences.stats.recentgames.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.stats.data.DataActivityHistory;
import com.valdelor.bungiemobile.experiences.stats.viewholder.StatsActivityHistoryViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class StatsRecentGameListItem extends AdapterChildItem<DataActivityHistory, StatsActivityHistoryViewHolder> {
    /**
     * Stored only to be passed to the view holder on each bind.
     */
    private ImageRequester m_imageRequester;

    public StatsRecentGameListItem(DataActivityHistory data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return StatsActivityHistoryViewHolder.getDefaultLayoutResId();
    }

    @Override
    public StatsActivityHistoryViewHolder createViewHolder(View view) {
        return new StatsActivityHistoryViewHolder(view);
    }

    @Override
    public void onBindView(StatsActivityHistoryViewHolder viewHolder) {
        DataActivityHistory activityHistory = this.getData();
        viewHolder.populate(activityHistory, m_imageRequester);
    }
}
