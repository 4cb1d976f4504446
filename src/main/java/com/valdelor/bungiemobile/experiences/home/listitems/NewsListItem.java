/*
 * Adapter item that shows one NewsData as a row in the home news list. The adapter inflates
 * home_news_item, wraps it in the ViewHolder, and onBindView copies the article banner, title,
 * subtitle and full date into the bound views. colSpan and isEnabled are not overridden here, so
 * the base class's values apply.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.home.NewsData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.utilities.DateUtilities;

public class NewsListItem extends AdapterChildItem<NewsData, NewsListItem.ViewHolder> {

    /**
     * Loader given to the article image view on each bind, fixed per item.
     */
    private final ImageRequester m_imageRequester;

    public NewsListItem(NewsData newsData, ImageRequester imageRequester) {
        super(newsData);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_news_item;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Uses the article banner and a full date, where the featured item uses the front-page
        // banner and a month-and-day date.
        holder.m_articleImageView.loadImage(m_imageRequester, m_data.m_articleBanner);
        holder.m_titleView.setText(m_data.getTitle());
        holder.m_subtitleView.setText(m_data.m_subtitle);
        holder.m_dateView.setText(DateUtilities.getFullDate(m_data.m_creationDate, holder.m_dateView.getContext()));
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Package-private fields are set by the binding class in the same package.
     */
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.IMAGE_articleImageView)
        LoaderImageView m_articleImageView;
        @BindView(R.id.TITLE_titleView)
        TextView m_titleView;
        @BindView(R.id.TITLE_subtitleView)
        TextView m_subtitleView;
        @BindView(R.id.TITLE_dateView)
        TextView m_dateView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
