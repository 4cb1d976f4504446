/*
 * Divider row for the sectioned navigation drawer adapter: it inflates the divider layout and
 * binds nothing, because the row carries no data.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class NavigationDividerItem extends AdapterChildItem<Object, NavigationDividerItem.ViewHolder> {

    public NavigationDividerItem() {
        // A fresh placeholder Object fills the data parameter that AdapterChildItem requires;
        // nothing here ever reads it.
        super(new Object());
    }

    @Override
    public int getLayoutId() {
        return R.layout.divider;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {

    }

    /**
     * Bare holder: the divider needs no view references.
     */
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }

}
