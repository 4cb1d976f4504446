/*
 * Wraps a TalentsViewModel as a sectioned adapter row. The item supplies the talentsviewlistitem
 * layout and creates a ViewHolder whose TalentsView field is bound by id. On each bind it passes
 * the model, the image requester and the listener given at construction to that TalentsView.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class TalentsViewListItem extends AdapterChildItem<TalentsViewModel, TalentsViewListItem.ViewHolder> {

    private ImageRequester  m_imageRequester;
    private TalentsView.Listener m_listener;

    public static class ViewHolder extends ItemViewHolder {

        public static int getDefaultLayoutResId() { return R.layout.talentsviewlistitem; }
        @BindView(R.id.talentsviewlistitem_talentsview) TalentsView m_talentsView;

        public ViewHolder(View itemView) { super(itemView); }

        /**
         * The listener is set before populate. populate clears the old nodes and rebuilds them, so
         * a recycled holder shows only the newly bound model's grid.
         */
        public void populate(final TalentsViewModel talentsViewModel, final ImageRequester imageRequester, final TalentsView.Listener listener) {
            m_talentsView.setListener(listener);
            m_talentsView.populate(talentsViewModel, imageRequester);
        }
    }

    public TalentsViewListItem(final TalentsViewModel talentsViewModel, final ImageRequester imageRequester, final TalentsView.Listener listener) {
        super(talentsViewModel);
        m_imageRequester = imageRequester;
        m_listener = listener;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        final TalentsViewModel talentsViewModel = getData();

        holder.populate(talentsViewModel, m_imageRequester, m_listener);
    }
}
