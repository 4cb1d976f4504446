/*
 * Section header for a vendor bucket. It wraps a non-null title string, reuses the shared default
 * header layout, and binds the title into that holder's header text view.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.viewholders.DefaultHeaderViewHolder;

public class VendorBucketHeader extends AdapterSectionItem<String, DefaultHeaderViewHolder> {
    public VendorBucketHeader(String data) {
        super(data);

        // The check has to follow the super call, which Java requires to come first. A null title
        // fails construction with IllegalArgumentException instead of failing later at bind time.
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null");
        }
    }

    @Override
    public int getLayoutId() {
        return DefaultHeaderViewHolder.getDefaultLayoutResId();
    }

    @Override
    public DefaultHeaderViewHolder createViewHolder(View view) {
        return new DefaultHeaderViewHolder(view);
    }

    @Override
    public void onBindView(DefaultHeaderViewHolder viewHolder) {
        viewHolder.m_headerTitleTextView.setText(getData());
    }
}
