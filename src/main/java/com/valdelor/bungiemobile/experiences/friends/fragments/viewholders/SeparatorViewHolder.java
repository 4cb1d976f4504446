/*
 * Shows a separator row by copying the text and color from an immutable Data object into the
 * injected text view.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;

public class SeparatorViewHolder extends IViewHolder<SeparatorViewHolder.Data> {

    @InjectView(R.id.separator_textview) public TextView m_textView;

    public SeparatorViewHolder(View v) {
        super(v);
    }

    @Override
    public void onBindView(Data data) {
        m_textView.setText(data.m_text);
        m_textView.setTextColor(data.m_color);
    }

    /**
     * The color is an int handed straight to setTextColor, so it must be a packed color value
     * rather than a resource id.
     */
    public static class Data {
        public Data(String text, int color) {
            m_text = text;
            m_color = color;
        }

        public final String m_text;
        public final int m_color;
    }
}
