/*
 * Defines a collection row with a top-cropped background image, a title and a subtitle, but
 * carries no data. The constructor passes null, and onBindView sets none of the views, so they
 * show whatever the inflated layout defines.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.images.TopCropImageView;

public class CollectionListItem extends AdapterChildItem<Object, CollectionListItem.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.background) TopCropImageView m_background;
        @BindView(R.id.subtitle) TextView m_subtitle;
        @BindView(R.id.title) TextView m_title;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Protected, so instances come only from subclasses or from code in this package.
     */
    protected CollectionListItem() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.viewitem_armory_collection;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {

    }
}
