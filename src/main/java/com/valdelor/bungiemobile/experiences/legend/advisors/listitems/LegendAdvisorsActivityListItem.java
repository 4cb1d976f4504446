/*
 * Shows one advisor activity as a child row of a sectioned list that reports itself as not
 * enabled. getView inflates the row layout, createViewHolder wraps it, and populateView passes the
 * item's BaseActivity and image requester to the holder. The holder fills the title, description,
 * activity-type icon and a countdown to expiry. Each value starts as null and is written every
 * time, so a reused row never keeps text from a previous activity. The countdown is the time until
 * refresh, formatted as days, hours and minutes with localized suffixes.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.legend.advisors.model.LegendAdvisorsModel;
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

public class LegendAdvisorsActivityListItem extends ListViewChildItem<LegendAdvisorsModel.BaseActivity, LegendAdvisorsActivityListItem.ViewHolder> {

    /**
     * Set once in the constructor and passed to every populate call, so each icon load for this
     * item goes through the same requester.
     */
    private ImageRequester m_imageRequster;

    public LegendAdvisorsActivityListItem(LegendAdvisorsModel.BaseActivity data, ImageRequester imageRequester) {
        super(data);
        m_imageRequster = imageRequester;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultView(inflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        LegendAdvisorsModel.BaseActivity data = getData();
        viewHolder.populate(data, m_imageRequster);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Always false, so the list sees rows of this kind as disabled.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class ViewHolder extends ListViewItem.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_icon_image_view) LoaderImageView m_iconImageView;
        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_title_text_view) TextView m_titleTextView;
        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_subtitle_text_view) TextView m_subtitleTextView;
        @InjectView(R.id.LEGEND_ADVISORS_ACTIVITY_expiration_text_view) TextView m_expirationTextView;

        /**
         * If data or its activity definition is null, all four values stay null: the text views
         * are cleared and loadImage receives a null icon path.
         */
        public void populate(LegendAdvisorsModel.BaseActivity data, ImageRequester imageRequester) {
            String title = null;
            String subtitle = null;
            String icon = null;
            String expiration = null;

            if ( data != null && data.getActivityDefinition() != null ) {
               BnetDestinyActivityDefinition activityDef = data.getActivityDefinition();

                title = activityDef.activityName;
                subtitle = activityDef.activityDescription;


                // Read as a field rather than through a getter, and it may be null, in which case
                // icon stays null while title and subtitle are still shown.
                BnetDestinyActivityTypeDefinition typeDef = data.activityTypeDefinition;
                if ( typeDef != null ) {
                    icon = typeDef.icon;
                }

                // The context is only needed to resolve the suffix strings; without it expiration
                // stays null and the view is cleared.
                Context context = m_expirationTextView.getContext();
                if ( context != null ) {

                    DateTime dateTime           = data.getExpirationDate();
                    expiration                  = createExpirationText(context, dateTime);

                }
            }

            m_titleTextView.setText(title);
            m_subtitleTextView.setText(subtitle);
            m_iconImageView.loadImage(imageRequester, icon);
            m_expirationTextView.setText(expiration);
        }

        /**
         * Returns null when dateTime is null or timeUntilRefresh returns null. Joda's default zero
         * handling skips zero fields, and a separator is printed only between printed fields. With
         * suffixes d, h and m, a duration of 26 hours 5 minutes prints as "1d 2h 5m", and 3 hours
         * exactly prints as "3h".
         */
        private String createExpirationText(Context context, DateTime dateTime) {
            String result = null;

            if ( dateTime != null ) {
                Duration duration = BnetDestinyVendorUtilities.timeUntilRefresh(dateTime);
                if ( duration != null ) {
                    String d = context.getString(R.string.LEGEND_ADVISORS_activity_days_abbreviation);
                    String h = context.getString(R.string.LEGEND_ADVISORS_activity_hours_abbreviation);
                    String m = context.getString(R.string.LEGEND_ADVISORS_activity_minutes_abbreviation);

                    PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
                    builder
                            .appendDays().appendSuffix(d).appendSeparator(" ").
                            appendHours().appendSuffix(h).appendSeparator(" ")
                            .appendMinutes().appendSuffix(m);

                    PeriodFormatter formatter = builder.toFormatter();

                    Period p = duration.toPeriod();
                    // Duration.toPeriod yields only hours and smaller fields, so 26 hours would
                    // print as "26h 5m". Normalizing to dayTime moves whole days into the days
                    // field. Seconds and milliseconds are not printed because the formatter has no
                    // field for them.
                    p = p.normalizedStandard(PeriodType.dayTime());

                    result = formatter.print(p);
                }
            }

            return result;
        }

        public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
            return layoutInflater.inflate(R.layout.legend_advisors_activity_item, parent, false);
        }
    }
}
