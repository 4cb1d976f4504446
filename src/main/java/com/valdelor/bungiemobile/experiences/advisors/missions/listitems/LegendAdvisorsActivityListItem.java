/*
 * Shows one activity as a disabled row with an icon, a name, a description and a countdown to its
 * expiration. The item keeps the image requester passed at construction and hands it, together
 * with the activity, to the holder on each bind. populate gathers four nullable values and then
 * writes all four views whatever was found, so text views on a reused row are set from the new
 * data or cleared. The countdown comes from createExpirationText, which turns the time left until
 * the expiration date into days, hours and minutes with localized suffixes.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.model.AdvisorsMissionsPageModel;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorUtilities;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Renders the details of an activity and the time left until it expires.
 */
public class LegendAdvisorsActivityListItem extends AdapterChildItem<AdvisorsMissionsPageModel.BaseActivity, LegendAdvisorsActivityListItem.ViewHolder> {
    /**
     * Held for the item's lifetime and passed into each populate call, because the holder itself
     * stores no requester.
     */
    private ImageRequester m_imageRequster;

    public LegendAdvisorsActivityListItem(AdvisorsMissionsPageModel.BaseActivity data, ImageRequester imageRequester) {
        super(data);

        m_imageRequster = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        AdvisorsMissionsPageModel.BaseActivity activity = getData();

        viewHolder.populate(activity, m_imageRequster);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() { return R.layout.legend_advisors_activity_item; }

        /**
         * attachToRoot is false, so the parent only supplies layout params and the caller or
         * adapter adds the view.
         */
        public static View inflateDefaultView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(getDefaultLayoutResId(), parent, false);
        }

        /**
         * Every value starts as null; a null activity, a null activity definition or a missing
         * context leaves the matching view blank instead of skipping the update.
         */
        public void populate(AdvisorsMissionsPageModel.BaseActivity activity, ImageRequester imageRequester) {
            String title           = null;
            String description     = null;
            String imageUrl        = null;
            String expirationText  = null;

            if (activity != null) {
                if (activity.getActivityDefinition() != null) {
                    BnetDestinyActivityDefinition activityDefinition = activity.getActivityDefinition();

                    title          = activityDefinition.activityName;
                    description    = activityDefinition.activityDescription;

                    // The icon URL comes from the activity definition, but it is used only when
                    // the activity also carries a type definition; otherwise imageUrl stays null.
                    if (activity.activityTypeDefinition != null) {
                        BnetDestinyActivityTypeDefinition activityTypeDefinition = null;
                        activityTypeDefinition = activity.activityTypeDefinition;

                        if (activityTypeDefinition != null) {
                            imageUrl = activityDefinition.icon;
                        }
                    }

                    // We only need the context to pull string resources. Once we have them, we can
                    //  be done.
                    final Context context = m_expirationTextView.getContext();
                    if (context != null) {
                        // A null expiration date makes createExpirationText return null, which
                        // clears the expiration view.
                        final DateTime expirationDate = activity.getExpirationDate();
                        expirationText = createExpirationText(context, expirationDate);
                    }
                }
            }

            m_titleTextView.setText(title);
            m_subtitleTextView.setText(description);
            m_iconImageView.loadImage(imageRequester, imageUrl);
            m_expirationTextView.setText(expirationText);
        }

        /**
         * Returns null when the date is null or when timeUntilRefresh gives null; otherwise
         * formats the remaining time.
         */
        private String createExpirationText(Context context, DateTime expirationDateTime) {
            String expirationText = null;
            if (expirationDateTime != null) {
                //
                // Get the time remaining and convert it into a text value
                //

                Duration timeRemaining = BnetDestinyVendorUtilities.timeUntilRefresh(expirationDateTime);
                if (timeRemaining != null) {
                    final String days   = context.getString(R.string.LEGEND_ADVISORS_activity_days_abbreviation);
                    final String hours  = context.getString(R.string.LEGEND_ADVISORS_activity_hours_abbreviation);
                    final String mins   = context.getString(R.string.LEGEND_ADVISORS_activity_minutes_abbreviation);

                    // Each field prints with its suffix, and the space separator appears only
                    // between fields that are printed. Joda's default prints a zero field only
                    // when every field is zero, and then only the last one. With suffixes d, h and
                    // m, this gives 1d 3h 20m, 2d 5m, 45m, or 0m when nothing is left.
                    PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
                    builder.appendDays();
                    builder.appendSuffix(days);
                    builder.appendSeparator(" ");
                    builder.appendHours();
                    builder.appendSuffix(hours);
                    builder.appendSeparator(" ");
                    builder.appendMinutes();
                    builder.appendSuffix(mins);

                    PeriodFormatter timeRemainingFormat = builder.toFormatter();

                    // toPeriod on a duration fills only hours and smaller fields. Normalizing to
                    // the day-time type folds whole 24-hour blocks into days, so 27 hours 20
                    // minutes becomes 1 day 3 hours 20 minutes. Seconds remain in the period but
                    // have no printer, so the text is cut to the minute.
                    Period period = timeRemaining.toPeriod();
                    period = period.normalizedStandard(PeriodType.dayTime());

                    expirationText = timeRemainingFormat.print(period);
                }
            }

            return expirationText;
        }

        /**
         * Set by the matching injector; all four must be bound before populate runs.
         */
        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_icon_image_view) LoaderImageView m_iconImageView;
        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_title_text_view) TextView m_titleTextView;
        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_subtitle_text_view) TextView m_subtitleTextView;
        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_expiration_text_view) TextView m_expirationTextView;
    }
}
