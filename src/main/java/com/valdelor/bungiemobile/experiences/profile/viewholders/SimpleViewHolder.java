/*
 * Holds a single text view, bound by ButterKnife from the root view and used as the row's title.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SimpleViewHolder {
    @BindView(R.id.TEXT1) public TextView m_titleView;

    public SimpleViewHolder(View root) {
        // m_titleView is set as soon as construction finishes.
        ButterKnife.bind(this, root);
    }
}
