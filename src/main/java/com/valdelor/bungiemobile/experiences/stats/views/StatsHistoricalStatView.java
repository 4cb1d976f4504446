/*
 * Shows one historical stat as a title above a value in a vertical layout, with both text views
 * built in the constructor. populate reads a DataHistoricalStat, passes its definition to
 * setStatDefinition for the title and puts the basic display value in the second view;
 * setValueText sets the value text directly.
 */
package com.valdelor.bungiemobile.experiences.stats.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.R;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.experiences.stats.data.DataHistoricalStat;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;

public class StatsHistoricalStatView extends LinearLayout {

    public StatsHistoricalStatView(Context context) {
        this(context, null);
    }

    public StatsHistoricalStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatsHistoricalStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        final Resources resources = context.getResources();

        // Title
        {
            // Each child gets the container's attrs and defStyleAttr, so attributes given to this
            // view in XML also apply to both text views.
            final TextView textView = new TextView(context, attrs, defStyleAttr);

            // Style
            textView.setTextAppearance(context, R.style.TextAppearance_AppCompat_Medium);

            // The color is set after the appearance, since applying a text appearance can replace
            // the text color.
            final int lightBlueColor = resources.getColor(com.valdelor.bungiemobile.R.color.progress_bar_fill_blue);
            textView.setTextColor(lightBlueColor);

            // Add
            addView(textView);

            // Assign
            m_titleTextView = textView;
        }

        // Value
        {
            final TextView textView = new TextView(context, attrs, defStyleAttr);

            // Style
            textView.setTextAppearance(context, R.style.TextAppearance_AppCompat_Large);
            // This replaces the size from the Large appearance; the float overload of setTextSize
            // uses scaled pixels, giving 30sp.
            textView.setTextSize(30.f);

            // Add
            addView(textView);

            // Assign
            m_valueTextView = textView;
        }

        // Initialize for edit mode
        if(isInEditMode()) {
            m_titleTextView.setText("STAT NAME");
            m_valueTextView.setText("9999");
        }
    }

    public void setStatDefinition(BnetDestinyHistoricalStatsDefinition statDefinition) {

        // A null definition leaves statName null, which empties the title instead of keeping an
        // old name.
        String statName = null;
        if (statDefinition != null) {
            statName = statDefinition.statName;
        }

        m_titleTextView.setText(statName);
    }

    public void setValueText(String value) {
        m_valueTextView.setText(value);
    }

    public void populate(DataHistoricalStat historicalStat) {

        String displayValue = null;

        // With a null stat only the value is emptied and the title keeps its earlier text; a stat
        // without a basic value also ends with an empty value.
        if (historicalStat != null) {
            BnetDestinyHistoricalStatsDefinition statDefinition = historicalStat.getStatsDefinition();
            setStatDefinition(statDefinition);

            BnetDestinyHistoricalStatsValue statsValue = historicalStat.getStatsValue();
            if (statsValue.basic != null) {
                displayValue = statsValue.basic.displayValue;
            }
        }

        m_valueTextView.setText(displayValue);
    }

    private final TextView m_titleTextView;
    private final TextView m_valueTextView;
}
