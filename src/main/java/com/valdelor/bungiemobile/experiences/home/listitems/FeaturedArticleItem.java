/*
 * Adapter item that shows one NewsData as the home screen's featured article. The adapter inflates
 * home_featured_item, wraps it in the ViewHolder, and onBindView copies the banner image, title,
 * short date and subtitle into the four bound views. The item spans one column and reports itself
 * enabled.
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

public class FeaturedArticleItem extends AdapterChildItem<NewsData, FeaturedArticleItem.ViewHolder> {

    /**
     * Loader passed to the image view on each bind; held by the item, not by the holder, so it is
     * fixed per item.
     */
    private final ImageRequester m_imageRequester;

    public FeaturedArticleItem(NewsData featuredArticle, ImageRequester imageRequester) {
        super(featuredArticle);
        m_imageRequester = imageRequester;
    }

    static public class ViewHolder extends ItemViewHolder {
        /**
         * Each id must exist in home_featured_item, since the binding looks these views up as
         * required.
         */
        @BindView(R.id.IMAGE_featuredArticle)
        public LoaderImageView m_featuredImage;
        @BindView(R.id.TITLE_featuredArticle)
        public TextView m_titleView;
        @BindView(R.id.DATE_featuredArticle)
        public TextView m_dateView;
        @BindView(R.id.SUBTITLE_featuredArticle)
        public TextView m_subtitleView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_featured_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Uses the front-page banner rather than the article banner, and a month-and-day date
        // formatted with the date view's own context.
        holder.m_featuredImage.loadImage(m_imageRequester, m_data.m_frontPageBanner);
        holder.m_titleView.setText(m_data.getTitle());
        holder.m_dateView.setText(DateUtilities.getMonthAndDay(m_data.m_creationDate, holder.m_dateView.getContext()));
        holder.m_subtitleView.setText(m_data.m_subtitle);
    }

    /**
     * Always one column wide, whatever the surrounding layout.
     */
    @Override
    public float colSpan() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
