/*
 * Supplies news rows to an Android list from an ArrayAdapter of NewsItem, inflating the news row
 * layout and reusing rows through a ViewHolder stored as the view's tag. getView inflates a row
 * only when the list offers no recycled view, and it creates one holder per inflated row.
 * Afterwards it reads the holder back from the tag for the item at the given position.
 */
package com.valdelor.bungiemobile.experiences.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.NewsItem;

public class NewsAdapter extends ArrayAdapter<NewsItem> {
    private LayoutInflater m_viewInflater;

    public NewsAdapter(Context context) {
        super(context, R.layout.news_row_item);

        // The inflater is fetched once here and reused for every row that getView inflates.
        m_viewInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            // Passing parent with attachToRoot false gives the row layout params for the list
            // without adding the row to the list.
            view = m_viewInflater.inflate(R.layout.news_row_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        NewsItem item = this.getItem(position);

        // The cast assumes every recycled row came from this adapter and therefore carries a
        // ViewHolder tag.
        final ViewHolder tag = (ViewHolder) view.getTag();

        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter. NewsAdapter$ViewHolder$$ViewInjector
     * writes its package-private fields.
     */
    static class ViewHolder {
        @InjectView(R.id.NEWS_row_title)            TextView m_title;
        @InjectView(R.id.NEWS_row_subtitle)         TextView m_subtitle;
        @InjectView(R.id.NEWS_row_author)           TextView m_author;
        @InjectView(R.id.NEWS_row_comments)         TextView m_comments;

        @InjectView(R.id.NEWS_row_date_day)         TextView m_dateDay;
        @InjectView(R.id.NEWS_row_date_month)       TextView m_dateMonth;
        @InjectView(R.id.NEWS_row_date_year)        TextView m_dateYear;
        @InjectView(R.id.NEWS_row_date_time)        TextView m_dateTime;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
