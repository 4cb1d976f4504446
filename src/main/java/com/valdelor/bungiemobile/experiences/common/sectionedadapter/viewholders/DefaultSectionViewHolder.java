/*
 * Section header row for the sectioned list: binding a String writes it into the header TextView,
 * while the subtitle TextView is bound by ButterKnife during construction but left untouched by
 * onBindView.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;

public class DefaultSectionViewHolder extends IViewHolder<String> {
    @BindView(R.id.HEADER)
    public TextView m_headerView;
    @BindView(R.id.SUBTITLE)
    public TextView m_subtitleView;

    @Override
    public void onBindView(String data) {
        m_headerView.setText(data);
    }

    protected DefaultSectionViewHolder() {
        super(null);
    }

    public DefaultSectionViewHolder(View view) {
        super(view);
    }
}
