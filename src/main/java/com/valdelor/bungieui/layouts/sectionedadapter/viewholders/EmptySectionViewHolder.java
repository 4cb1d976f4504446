package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungieui.R;

/**
 * A ViewHolder that shows a text message for an empty section
 */
public class EmptySectionViewHolder extends IViewHolder {

    /**
     * Construct a EmptySectionViewHolder
     *
     * @param rootView the root view of the layout this class will hold on to
     */
    public EmptySectionViewHolder(View rootView) {
        super(rootView);
        // Null when the layout has no LISTITEM_empty view; onBindView then does nothing.
        m_emptyView = (TextView) rootView.findViewById(R.id.LISTITEM_empty);
    }

    @Override
    public void onBindView(Object data) {
        // Data must be a String or null. Any other type throws ClassCastException here.
        onBindView((String) data);
    }

    public void onBindView(String text) {
        if (m_emptyView != null) {
            m_emptyView.setText(text);
        }
    }

    public TextView m_emptyView;
}
