/*
 * Wraps a row with a title, a summary and a check image, all bound by ButterKnife from the root
 * view, and lets callers switch the check image between its two states.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class CheckBoxViewHolder {
    @BindView(R.id.TITLE) public TextView m_titleView;
    @BindView(R.id.SUMMARY) public TextView m_summaryView;
    @BindView(R.id.CHECKBOX) public ImageView m_checkboxView;

    public CheckBoxViewHolder(View root) {
        ButterKnife.bind(this, root);
    }

    /**
     * The holder keeps no boolean of its own, so the check state exists only as whichever drawable
     * was set last.
     */
    public void setChecked(boolean checked) {
        m_checkboxView.setImageResource(checked ? R.drawable.ic_buttonicon_checked : R.drawable.ic_buttonicon_unchecked);
    }
}
