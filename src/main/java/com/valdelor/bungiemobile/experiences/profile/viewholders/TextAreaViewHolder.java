/*
 * Wraps one text-area TextView, bound by id when the holder is built from its root view.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

/**
 * View holder to represent a text area
 */
public class TextAreaViewHolder {
    @InjectView(R.id.ACCOUNTSETTINGS_textarea_field) public TextView m_textAreaView;

    /**
     * Root must contain ACCOUNTSETTINGS_textarea_field, or binding fails here.
     */
    public TextAreaViewHolder(View root) {
        ButterKnife.inject(this, root);
    }
}
