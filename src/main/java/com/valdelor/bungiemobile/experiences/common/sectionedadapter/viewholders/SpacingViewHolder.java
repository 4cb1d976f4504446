/*
 * Holder that ignores its bound data; the row keeps its layout as created, with click handling
 * from IViewHolder.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.view.View;

public class SpacingViewHolder extends IViewHolder<Object> {
    public SpacingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Object data) {

    }
}
