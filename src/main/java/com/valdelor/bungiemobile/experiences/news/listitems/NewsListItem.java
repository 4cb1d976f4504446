/*
 * Shows one NewsData entry as a news list row with its article banner, title, subtitle and
 * creation date. The overrides supply the row layout id and the nested ViewHolder. The ViewHolder
 * looks up the row's views once through the layout binding. Binding then fills those cached views
 * from the wrapped data and hides the title or subtitle when its text is empty.
 */
package com.valdelor.bungiemobile.experiences.news.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.NewsRowItemBinding;
import com.valdelor.bungiemobile.experiences.news.NewsData;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

public class NewsListItem extends AdapterChildItem {

    private final ImageRequester m_imageRequester;

    public NewsListItem(NewsData newsData, ImageRequester imageRequester) {
        // The data is kept by the base class as m_data, which the bind code casts back to
        // NewsData.
        super(newsData);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_row_item;
    }

    @Override
    public void onBindView(ItemViewHolder holder) {
        // The cast holds because createViewHolder below builds this same ViewHolder type for the
        // row.
        this.onBindView((ViewHolder) holder);
    }

    public void onBindView(ViewHolder viewHolder) {
        // Loads the article banner, which for RSS entries is the shared image path.
        viewHolder.m_articleImageView.loadImage(m_imageRequester, ((NewsData) m_data).m_articleBanner);

        String title = ((NewsData) m_data).getTitle();
        // An empty or null title hides the view with GONE and clears its text, so a holder bound
        // again for another entry keeps no earlier title; the else branch must restore VISIBLE for
        // the same reason.
        if (TextUtils.isEmpty(title)) {
            viewHolder.m_titleView.setVisibility(View.GONE);
            viewHolder.m_titleView.setText(null);
        } else {
            viewHolder.m_titleView.setVisibility(View.VISIBLE);
            viewHolder.m_titleView.setText(title);
        }

        String subtitle = ((NewsData) m_data).m_subtitle;
        if (TextUtils.isEmpty(subtitle)) {
            viewHolder.m_subtitleView.setVisibility(View.GONE);
            viewHolder.m_subtitleView.setText(null);
        } else {
            viewHolder.m_subtitleView.setVisibility(View.VISIBLE);
            viewHolder.m_subtitleView.setText(subtitle);
        }

        // The date view's own context is handed to the formatter, so binding needs no context from
        // the caller.
        String dateString = DateUtilities.getFullDate(((NewsData) m_data).m_creationDate, viewHolder.m_dateView.getContext());
        viewHolder.m_dateView.setText(dateString);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemViewHolder {
        LoaderImageView m_articleImageView;
        TextView m_titleView;
        TextView m_subtitleView;
        TextView m_dateView;

        public ViewHolder(View rootView) {
            super(rootView);
            // Resolving the views once here lets onBindView work only with the cached fields.
            NewsRowItemBinding binding = NewsRowItemBinding.bind(rootView);

            m_articleImageView = binding.NEWSRowArticleImage;
            m_titleView = binding.NEWSRowTitle;
            m_subtitleView = binding.NEWSRowSubtitle;
            m_dateView = binding.NEWSRowDate;
        }
    }
}
