/*
 * Plain holder outside RecyclerView; the constructor binds this object's ButterKnife-annotated
 * fields from the given view.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.view.View;

import butterknife.ButterKnife;

public class ItemViewHolder {

    public ItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
