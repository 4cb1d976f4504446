/*
 * Binds a two-line item in a commendation-node layout that is tinted with one colour and shows an
 * expand state. After the base binding, the colour goes to the title, the left flair strip and the
 * optional details text, and the open flag picks which of two chevrons is visible.
 */
package com.valdelor.bungieui.listitems.items.twolineitem;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;

public class UiTwoLineCommendationNodeItem extends UiTwoLineItem {

    /**
     * Only assigned in the constructor, so showing a changed open state takes a new item.
     */
    private boolean m_isOpen;
    /**
     * A colour value, not a resource id: it goes straight to setTextColor and setBackgroundColor.
     */
    private final int m_color;
    private final CharSequence m_details;

    public UiTwoLineCommendationNodeItem(ViewModel viewModel, boolean isOpen, int color, CharSequence details) {
        super(viewModel, R.layout.ui_two_line_commendation_node_item_medium);
        m_isOpen = isOpen;
        m_color = color;
        m_details = details;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        super.onBindView(holder);

        TextView titleTextView = holder.m_titleView;
        titleTextView.setTextColor(m_color);

        View leftFlairView = holder.m_rootView.findViewById(R.id.UI_TWOLINE_left_flair);
        leftFlairView.setBackgroundColor(m_color);

        if (m_details != null) {
            TextView detailsText = (TextView)holder.m_rootView.findViewById(R.id.UI_TWOLINE_details_text);
            detailsText.setVisibility(View.VISIBLE);
            detailsText.setTextColor(m_color);
            detailsText.setText(m_details);
        }
        else {
            // Null details keep their space as INVISIBLE, while the unused chevron below is GONE
            // so the visible one takes its place.
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_details_text).setVisibility(View.INVISIBLE);
        }

        if(m_isOpen) {
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_down).setVisibility(View.GONE);
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_up).setVisibility(View.VISIBLE);
        } else {
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_down).setVisibility(View.VISIBLE);
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_up).setVisibility(View.GONE);
        }
    }
}
