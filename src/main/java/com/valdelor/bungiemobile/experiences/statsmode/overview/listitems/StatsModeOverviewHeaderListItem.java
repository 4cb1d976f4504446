/*
 * Builds the header row of a stats mode overview, whose only content is a background image chosen
 * by activity mode. The item holds the mode as its data. populateView passes it to the holder,
 * which asks BnetDestinyActivityModeTypeUtilities for a drawable resource id and sets it on the
 * image view.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;

public class StatsModeOverviewHeaderListItem extends ListViewChildItem<BnetDestinyActivityModeType, StatsModeOverviewHeaderListItem.ViewHolder> {

    //******************************************************************************************************************
    // Methods
    //******************************************************************************************************************

    public StatsModeOverviewHeaderListItem(BnetDestinyActivityModeType data) {
        super(data);

    }

    //******************************************************************************************************************
    // Setup
    //******************************************************************************************************************
    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultLayout(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        BnetDestinyActivityModeType data = getData();
        // The mode comes straight from getData, so whatever was passed to the constructor,
        // including null, reaches headerImageResId unchanged.
        viewHolder.populate(data);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    //******************************************************************************************************************
    // ViewHolder
    //******************************************************************************************************************
    public static class ViewHolder extends ListViewItem.ViewHolder {

        /**
         * Package-private rather than public, unlike the block holder's fields; the injector in
         * this package can still assign it.
         */
        @InjectView(R.id.STATS_MODE_OVERVIEW_HEADER_background_image_view)
        ImageView m_backgroundImageView;

        public ViewHolder(View view) {
            super(view);
        }

        public void populate(BnetDestinyActivityModeType activityModeType) {
            int drawableResId = BnetDestinyActivityModeTypeUtilities.headerImageResId(activityModeType);
            // setImageResource is given the id as returned, with no check, so the result of
            // headerImageResId decides the image for every mode.
            m_backgroundImageView.setImageResource(drawableResId);
        }

        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parent) {
            // Inflates with attachToRoot false, so the view takes the parent's layout parameters
            // but is not added to it here.
            return layoutInflater.inflate(R.layout.stats_mode_overview_header_item, parent, false);
        }
    }

}
