/*
 * Builds a vertical column of tappable labels, one per activity mode, and tracks which one is
 * selected. populate rebuilds the labels from a time-played model through addActivityModeType and
 * addLegendEntry, which also registers this view as each label's click handler. onClick turns a
 * tap into a label index for the Listener, and selectIndex moves the selected state, so a tap only
 * highlights a label if the caller calls selectIndex.
 */
package com.valdelor.bungiemobile.experiences.stats.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.experiences.common.views.text.SelectableTextView;
import com.valdelor.bungiemobile.experiences.stats.listitems.StatsTimePlayedListItem;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyActivityModeTypeUtilities;

import java.util.ArrayList;
import java.util.List;

public class StatsTimePlayedActivitiesListView extends LinearLayout implements View.OnClickListener {
    public StatsTimePlayedActivitiesListView(Context context) {
        this(context, null);
    }

    public StatsTimePlayedActivitiesListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatsTimePlayedActivitiesListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Pull paddings
        {
            final Resources resource = context.getResources();

            // These pixel sizes are read once here and reused as padding for every label added
            // later.
            m_defaultPaddingSizeSmall = resource.getDimensionPixelSize(com.valdelor.bungiemobile.R.dimen.default_padding_small);
            m_defaultPaddingSizeLarge = resource.getDimensionPixelSize(com.valdelor.bungiemobile.R.dimen.default_padding_large);
        }

        // Labels are created after construction, so the XML attributes and style are kept to build
        // each SelectableTextView with them.
        m_attrs = attrs;
        m_defStyleAttr = defStyleAttr;

        // We only support a vertical orientation
        setOrientation(VERTICAL);

        // Initialize for edit mode
        if(isInEditMode()) {
            addActivityModeType(BnetDestinyActivityModeType.Story);
            addActivityModeType(BnetDestinyActivityModeType.Patrol);
            addActivityModeType(BnetDestinyActivityModeType.Control);

            selectIndex(0);
        }
    }

    //
    // Listener
    //

    public interface Listener {
        /**
         * activityIndex is the label's position in this view, not in the model list: entries with
         * a null value get no label, so for Story, Patrol with null, Control a tap on Control
         * gives 1.
         */
        void onTimePlayedActivitiesListViewItemSelected(int activityIndex);
    }

    public void setListener(Listener listener) {
        m_listener = listener;
    }

    //
    // Impl
    //

    public void populate(StatsTimePlayedListItem.Model listModel) {

        // Selection is dropped along with the labels so selectIndex never unselects a removed
        // view; populate itself selects nothing when there is data.
        m_textViews.clear();
        m_previousTextView = null;

        List<ActivityModeTypeValue<Double>> timePlayedList = listModel.getTimePlayed();

        // Clear out whatever there may be
        removeAllViews();

        for (ActivityModeTypeValue<Double> timePlayed : timePlayedList) {
            final BnetDestinyActivityModeType activityMode = timePlayed.getActivityModeType();

            // The only time the value is null is if a fatal error occurred so
            // just skip it.
            final Double value = timePlayed.getValue();
            if (value == null) {
                continue;
            }

            addActivityModeType(activityMode);
        }

        final Context context = getContext();

        // No games? Show a "No games" text
        if(timePlayedList.size() == 0 && context != null) {
            final String noGamesOfFriendsText = context.getString(com.valdelor.bungiemobile.R.string.STATS_no_value);

            addLegendEntry(noGamesOfFriendsText);

            selectIndex(0);
        }
    }

    private void addActivityModeType(BnetDestinyActivityModeType modeType) {
        final Context context = getContext();
        // The mode type becomes a string resource id resolved through the context, so the label is
        // the localized mode name.
        final int modeTypeNameResId = BnetDestinyActivityModeTypeUtilities.getNameResId(modeType);
        final String modeTypeName = context.getString(modeTypeNameResId);

        addLegendEntry(modeTypeName);
    }

    private void addLegendEntry(String value) {

        final Context context = getContext();

        // Text
        {
            final SelectableTextView textView = new SelectableTextView(context, m_attrs, m_defStyleAttr);

            // Style
            textView.setTextAppearance(context, R.style.TextAppearance_AppCompat_Medium);
            LayoutParams textViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // The left padding is a raw pixel count, while the other three sides come from the
            // dimension resources.
            final int paddingLeft = 21;
            textView.setPadding(paddingLeft, m_defaultPaddingSizeSmall, m_defaultPaddingSizeLarge, m_defaultPaddingSizeSmall);

            // Add
            addView(textView, textViewLayoutParams);

            // Labels enter m_textViews in the same order as the child views, so a list index
            // matches the label's child position.
            m_textViews.add(textView);

            // Set the text
            textView.setText(value);

            textView.setOnClickListener(this);
        }

    }

    public void selectIndex(int index) {

        final Context context = getContext();

        if (m_previousTextView != null && context != null) {
            m_previousTextView.setSelected(false);
        }

        // An index out of range only clears the old selection; for example selectIndex(-1) leaves
        // nothing selected.
        if (index >= 0 && index < m_textViews.size()) {
            final TextView textView = m_textViews.get(index);
            textView.setSelected(true);

            m_previousTextView = textView;
        }
    }

    @Override
    public void onClick(View v) {
        // indexOf gives -1 for a view that is not a current label, and then no callback is made.
        final int index = m_textViews.indexOf(v);
        if (m_listener != null && index != -1) {
            m_listener.onTimePlayedActivitiesListViewItemSelected(index);
        }
    }

    private int m_defaultPaddingSizeSmall = 0;
    private int m_defaultPaddingSizeLarge = 0;

    private final AttributeSet m_attrs;
    private final int m_defStyleAttr;

    // Member Variables
    private Listener m_listener;
    private TextView m_previousTextView;

    private List<TextView> m_textViews = new ArrayList<>();
}
