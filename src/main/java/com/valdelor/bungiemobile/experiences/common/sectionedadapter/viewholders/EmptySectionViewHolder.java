/*
 * Row shown for a section with no items: the String passed to bindView is written into the
 * ITEM_CONTENT TextView, which ButterKnife binds when the holder is constructed.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;

public class EmptySectionViewHolder extends IViewHolder<String> {
    @BindView(R.id.ITEM_CONTENT)
    public TextView m_emptyView;

    public EmptySectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(String data) {
        m_emptyView.setText(data);
    }
}
