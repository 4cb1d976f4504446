/*
 * Fills the activity identity header from a PgcrProcessedData. The constructor binds the child
 * views through ButterKnife and keeps the root view and image requester. populate then writes the
 * activity name, destination name and formatted date into the views, colours the root view by mode
 * type, and starts the icon load. The holder keeps no data between calls, so populate can run
 * again with new data.
 */
package com.valdelor.bungiemobile.experiences.pgcr.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.pgcr.model.PgcrProcessedData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;

public class PgcrActivityIdentityViewHolder {
    @InjectView(R.id.PGCR_fragment_activity_identity_title_text_view)      TextView    m_titleTextView;
    @InjectView(R.id.PGCR_fragment_activity_identity_subtitle_text_view)   TextView    m_subtitleTextView;
    @InjectView(R.id.PGCR_fragment_activity_identity_date_text_view)       TextView    m_dateTextView;
    @InjectView(R.id.PGCR_fragment_activity_identity_icon_image_view)      LoaderImageView m_iconImageView;

    private View m_view;
    private ImageRequester m_imageRequester;

    /**
     * Binding comes first because populate reads the injected fields, which stay null until
     * ButterKnife.inject has run.
     */
    public PgcrActivityIdentityViewHolder(View view, ImageRequester imageRequester) {
        ButterKnife.inject(this, view);
        m_view = view;
        m_imageRequester = imageRequester;
    }

    public void populate(PgcrProcessedData data) {
        BnetDestinyActivityDefinition activityDefinition = data.activityDefinition;
        BnetDestinyDestinationDefinition destinationDefinition = data.destinationDefinition;
        BnetDestinyActivityTypeDefinition activityTypeDefinition = data.activityTypeDefinition;

        String title, subtitle, date, iconPath;
        // A missing activity or destination definition shows as an empty string. A missing
        // activity type gives a null icon path, which the load check below skips.
        title = activityDefinition == null ? "" : activityDefinition.activityName;
        subtitle = destinationDefinition == null ? "" : destinationDefinition.destinationName;
        // Formats the date as a four-digit year, month and day joined by hyphens.
        date = data.dateTime.toString("yyyy-MM-dd");
        iconPath = activityTypeDefinition == null ? null : activityTypeDefinition.icon;

        BnetDestinyActivityModeType modeType = data.activityModeType;

        int resId = BnetDestinyActivityModeTypeUtilities.getModeBannerColorId(modeType);
        // The colour resource is chosen from the mode type and set on the whole root view, behind
        // every child view.
        m_view.setBackgroundResource(resId);

        m_titleTextView.setText(title);
        m_subtitleTextView.setText(subtitle);
        m_dateTextView.setText(date);
        // With a null or empty icon path no load starts, and the image view is left untouched.
        if (!TextUtils.isEmpty(iconPath)) {
            m_iconImageView.loadImage(m_imageRequester, iconPath);
        }
    }
}
