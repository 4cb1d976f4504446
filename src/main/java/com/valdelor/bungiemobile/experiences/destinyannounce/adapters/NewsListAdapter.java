/*
 * Builds list rows for news items kept in a single section of the loadable sectioned list base
 * class. The constructor creates that section, sets its loading layout and empty text, and fills
 * it with the given items. getLoadableChildView inflates a row or reuses one, keeping a
 * NewsItemViewHolder in the view tag, and binds the source icon, relative date, title and
 * subtitle. The news type passed at construction only chooses which row layout is inflated, and it
 * is fixed for the adapter's lifetime. Section headers are blank views.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.NewsItemViewHolder;
import com.valdelor.bungiemobile.misc.NewsFetcher;
import com.valdelor.bungiemobile.utilities.DateUtilities;

import java.util.ArrayList;

/**
 * Adapter for the news list
 */
public class NewsListAdapter extends LoadableSectionedListViewAdapter<Object, NewsItem> {
    private final LayoutInflater m_viewInflater;
    private final NewsFetcher.NewsType m_showNewsType;
    /**
     * Index returned by addSection for the one news section; callers read it through
     * getNewsSection to address this section.
     */
    private final int m_section;

    public NewsListAdapter(final Context context, final ArrayList<NewsItem> newsItems, final NewsFetcher.NewsType showNewsType, final Bundle savedState) {
        super(context, savedState);

        m_showNewsType = showNewsType;
        m_viewInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // section for all news
        m_section = this.addSection(new Object());
        this.setLoadingItemLayoutId(R.layout.common_loading_list_item_light);
        this.setSectionEmptyText(m_section, R.string.NEWS_empty_news_list);
        this.addAllChildren(m_section, newsItems);
    }

    public int getNewsSection() {
        return m_section;
    }

    @Override
    public void clear() {
        this.clearAllChildren();
    }

    @Override
    public View getLoadableSectionView(final int section, final View convertView, final ViewGroup parent) {
        // just return a blank view
        return new View(getContext());
    }

    @Override
    public View getLoadableChildView(final int section, final int position, View convertView, final ViewGroup parent) {
        final NewsItemViewHolder holder;
        if (convertView == null) {
            int layout;
            // Only TORRINO gets destiny_news_list_item; every other value, null included, gets
            // destiny_news_fragment_list_item.
            if (m_showNewsType != NewsFetcher.NewsType.TORRINO) {
                layout = R.layout.destiny_news_fragment_list_item;
            }
            else {
                layout = R.layout.destiny_news_list_item;
            }

            convertView = m_viewInflater.inflate(layout, parent, false);
            holder = new NewsItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row already carries the holder that was stored in its tag when it was first
            // inflated, so no view lookups are repeated.
            holder = (NewsItemViewHolder) convertView.getTag();
        }

        final NewsItem item = this.getChildObject(section, position);

        if (item != null) {
            // Only the two feed types set an icon here.
            if(item.newsSource == NewsItem.FeedType.YouTube)
                holder.feedTypeImageView.setImageResource(R.drawable.officialyoutube);
            else if(item.newsSource == NewsItem.FeedType.Twitter)
                holder.feedTypeImageView.setImageResource(R.drawable.icon_twitter);

            if (item.datePosted != null) {
                // The date is shown as time elapsed since posting, using the inflater's context
                // for resources.
                holder.dateView.setText(DateUtilities.getTimeSinceDate(item.datePosted, m_viewInflater.getContext()));
            }
            else {
                // Cleared explicitly so that a recycled row does not keep the previous item's
                // date.
                holder.dateView.setText("");
            }

            String subtitle = item.subTitle;
            String title = item.title;

            // Twitter items always show the fixed account name as the title. The "Torrino: " prefix
            // is removed from the text, for example "Torrino: Patch live" becomes "Patch live".
            if(item.newsSource == NewsItem.FeedType.Twitter) {
                title = getContext().getString(R.string.NEWS_torrino_twitter_name);
                subtitle = subtitle.replace("Torrino: ", "");
            }

            // Html.fromHtml renders markup in the text, so entities and tags in a title display as
            // formatted text rather than raw source.
            holder.titleView.setText(Html.fromHtml(title));
            holder.subtitleView.setText(Html.fromHtml(subtitle));
        } else {
            // item is null, just blank it out
            holder.subtitleView.setText("");
            holder.titleView.setText("");
            holder.dateView.setText("");
            if (holder.feedTypeImageView != null) {
                holder.feedTypeImageView.setImageResource(R.drawable.blank);
            }
        }

        return convertView;
    }
}
