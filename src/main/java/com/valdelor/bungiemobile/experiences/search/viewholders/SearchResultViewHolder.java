/*
 * Holds the icon, title and detail views of one search result row, looked up once through the
 * generated view binding, and fills them from a SearchResult each time the row is bound.
 */
package com.valdelor.bungiemobile.experiences.search.viewholders;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.databinding.SearchResultListItemBinding;
import com.valdelor.bungiemobile.experiences.search.model.SearchResult;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class SearchResultViewHolder extends ItemViewHolder {
    public LoaderImageView    m_iconImageView;
    public TextView           m_titleTextView;
    public TextView           m_detailTextView;

    public SearchResultViewHolder(View view) {
        super(view);
        SearchResultListItemBinding searchResultListItemBinding = SearchResultListItemBinding.bind(view);
        m_iconImageView = searchResultListItemBinding.SEARCHResultIconImageView;
        m_titleTextView = searchResultListItemBinding.SEARCHResultTitleTextView;
        m_detailTextView = searchResultListItemBinding.SEARCHResultDetailTextView;
    }

    /**
     * The icon load is requested even when the path is null, and the view is then hidden with GONE
     * so the row collapses to text. For example, a result with a title and detail but no icon path
     * shows only the two lines.
     */
    public void setSearchResult(SearchResult result, ImageRequester iconImageRequester) {
        m_iconImageView.loadImage(iconImageRequester, result.m_iconPath);
        m_iconImageView.setVisibility(result.m_iconPath == null ? View.GONE : View.VISIBLE);
        m_titleTextView.setText(result.m_title);
        m_detailTextView.setText(result.m_detail);
    }
}
