/*
 * Fills a triumph row that shows an icon, a title, a subtitle, and then either a progress bar with
 * text or a completion checkbox. populate takes the text and the icon path from the triumph
 * definition and picks the progress or checkbox display from data.hasProgress().
 * TriumphInfoViewHolder_ViewBinding assigns the view fields, so populate works only between
 * binding and unbind.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumph;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.TriumphsCheckboxView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphDefinition;

public class TriumphInfoViewHolder extends ItemViewHolder {
    public TriumphInfoViewHolder(View v) {
        super(v);
    }

    /**
     * Requires non-null data and a non-null triumph definition, because both are dereferenced
     * without checks.
     */
    public void populate(final DataTriumph data, final ImageRequester imageRequester) {
        final BnetDestinyTriumphDefinition triumphDefinition = data.getTriumphDefinition();

        // Set the text
        String title = triumphDefinition.title;
        String subtitle = triumphDefinition.subtitle;

        m_titleTextView.setText(title);
        m_subtitleTextView.setText(subtitle);

        String iconPath = triumphDefinition.iconPath;
        // The icon is loaded through the given requester, using the path exactly as the definition
        // holds it.
        m_iconImageView.loadImage(imageRequester, iconPath);

        // Each branch sets the visibility of both the bar and the checkbox. A reused holder may
        // still show the other display from an earlier triumph, and this clears it.
        if (data.hasProgress()) {
            // Make sure the progress bar is visible
            m_progressBar.setVisibility(View.VISIBLE);
            m_checkboxView.setVisibility(View.GONE);

            // Fill up to the proper percentage
            float percentage = data.getProgressFraction();
            m_progressBar.setFraction(percentage);

            // Set the text
            String progress = data.getProgressText();
            m_progressTextView.setText(progress);
        } else {
            // Hide the progress bar
            m_progressBar.setVisibility(View.GONE);
            m_checkboxView.setVisibility(View.VISIBLE);

            // With no progress count, completion is shown only as a checked or empty box with its
            // status text.
            boolean isComplete = data.isComplete();
            m_checkboxView.setIsComplete(isComplete);
        }
    }

    /**
     * Each id must exist in the row layout with a view of the matching type, or binding fails.
     */
    @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_iconImageView) LoaderImageView                      m_iconImageView;
    @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_progressTextView) TextView                          m_progressTextView;
    @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_progressBar) ProgressBarLayout                      m_progressBar;
    @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_titleTextView) TextView                             m_titleTextView;
    @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_subtitleTextView) TextView                          m_subtitleTextView;
    @BindView(R.id.LIST_ITEM_TRIUMPH_INFO_checkboxView) TriumphsCheckboxView                  m_checkboxView;
}
