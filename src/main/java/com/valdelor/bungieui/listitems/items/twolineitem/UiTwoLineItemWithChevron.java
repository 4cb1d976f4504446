/*
 * Binds a two-line item in a fixed medium layout with a chevron, showing the up chevron when the
 * item is open and the down chevron when it is closed.
 */
package com.valdelor.bungieui.listitems.items.twolineitem;

import android.view.View;

import com.valdelor.bungieui.R;

public class UiTwoLineItemWithChevron extends UiTwoLineItem {

    private boolean m_isOpen;

    public UiTwoLineItemWithChevron(ViewModel viewModel, boolean isOpen) {
        super(viewModel, R.layout.ui_two_line_item_with_chevron_medium);
        m_isOpen = isOpen;
    }

    @Override
    public void onBindView(ViewHolder holder) {
        super.onBindView(holder);

        // The hidden chevron is GONE so the visible one takes the same spot; both are set on every
        // bind because the holder may be reused from an item in the other state.
        if(m_isOpen) {
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_down).setVisibility(View.GONE);
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_up).setVisibility(View.VISIBLE);
        } else {
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_down).setVisibility(View.VISIBLE);
            holder.m_rootView.findViewById(R.id.UI_TWOLINE_chevron_up).setVisibility(View.GONE);
        }
    }
}
