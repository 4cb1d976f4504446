/*
 * Holder whose onBindView ignores the data, so the row keeps its layout unchanged.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.view.View;

public class LoadingViewHolder extends IViewHolder<Object> {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Object data) {

    }
}
