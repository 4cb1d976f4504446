/*
 * Holds the three views of a search section header and fills them from a SearchSection and an
 * optional result count. The icon and title come from resource ids the section supplies, and the
 * title is resolved through the given context.
 */
package com.valdelor.bungiemobile.experiences.search.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View holder for a search section header
 */
public class SearchSectionViewHolder {
    @InjectView(R.id.SEARCH_section_icon_image_view) public ImageView m_iconImageView;
    @InjectView(R.id.SEARCH_section_title_text_view) public TextView m_titleTextView;
    @InjectView(R.id.SEARCH_section_child_count_text_view) public TextView m_countTextView;

    public SearchSectionViewHolder(View root) {
        ButterKnife.inject(this, root);
    }

    /**
     * Fills the icon, the title and the count in that order; a null resultCount clears the count.
     */
    public void setSearchResultsSection(@NotNull SearchSection section, @Nullable Long resultCount, @NotNull Context context) {
        int titleStringRes = section.getTitleResId();
        String title = context.getString(titleStringRes);
        int iconResId = section.getIconResId();
        // For example, resultCount 1234 becomes "1234"; null stays null, and
        // TextView.setText(null) shows empty text.
        String resultCountString = (resultCount == null) ? null : Long.toString(resultCount);

        m_iconImageView.setImageResource(iconResId);
        m_titleTextView.setText(title);
        m_countTextView.setText(resultCountString);
    }
}
