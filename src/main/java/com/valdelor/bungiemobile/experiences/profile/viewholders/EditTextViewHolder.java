package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

/**
 * View holder to represent an edit text which has a title above it
 */
public class EditTextViewHolder {
    /**
     * Both fields are public so other code can read and fill the title and the field after
     * construction.
     */
    @InjectView(R.id.ACCOUNTSETTINGS_edittext_title) public TextView m_titleView;
    @InjectView(R.id.ACCOUNTSETTINGS_edittext_field) public TextView m_editTextView;

    /**
     * The layout under root must contain both ids, or binding fails here instead of at first use.
     */
    public EditTextViewHolder(View root) {
        ButterKnife.inject(this, root);
    }
}
