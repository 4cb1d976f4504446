/*
 * Binds a two-line list item in a fixed medium commendation layout and adds two optional extra
 * subtitle lines on top of the base binding, each shown with its text when non-null and hidden
 * otherwise.
 */
package com.valdelor.bungieui.listitems.items.twolineitem;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;

public class UiTwoLineCommendationItem extends UiTwoLineItem {

    private final CharSequence m_extraSubtitle1;
    private final CharSequence m_extraSubtitle2;

    public UiTwoLineCommendationItem(ViewModel viewModel, CharSequence extraSubtitle1, CharSequence extraSubtitle2) {
        super(viewModel, R.layout.ui_two_line_commendation_item_medium);
        m_extraSubtitle1 = extraSubtitle1;
        m_extraSubtitle2 = extraSubtitle2;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The base binding runs first, so the title, subtitle, slots and background are set before
        // the extra lines are adjusted.
        super.onBindView(holder);

        if (m_extraSubtitle1 != null) {
            TextView subtitle1TextView = (TextView)holder.m_rootView.findViewById(R.id.UI_TWOLINE_subtitle1);
            subtitle1TextView.setVisibility(View.VISIBLE);
            subtitle1TextView.setText(m_extraSubtitle1);
        }
        else {
            // A null subtitle becomes INVISIBLE rather than GONE, so it keeps its space and the
            // row height stays fixed; since holders are reused, this also hides text left by an
            // earlier bind.
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_subtitle1).setVisibility(View.INVISIBLE);
        }

        if (m_extraSubtitle2 != null) {
            TextView subtitle2TextView = (TextView)holder.m_rootView.findViewById(R.id.UI_TWOLINE_subtitle2);
            subtitle2TextView.setVisibility(View.VISIBLE);
            subtitle2TextView.setText(m_extraSubtitle2);
        }
        else {
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_subtitle2).setVisibility(View.INVISIBLE);
        }
    }
}
