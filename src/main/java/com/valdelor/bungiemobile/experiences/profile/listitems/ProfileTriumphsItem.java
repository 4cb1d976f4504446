/*
 * A list row with no data of its own: it passes 0 as its item value, takes its layout id from the
 * nested view holder, and binds nothing, so the row shows only what that layout holds.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class ProfileTriumphsItem extends AdapterChildItem<Integer, ProfileTriumphsItem.ViewHolder> {
    public ProfileTriumphsItem() {
        super(0);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View inflatedView) {
        return new ViewHolder(inflatedView);
    }

    /**
     * The inflated view is left exactly as the layout defines it, since the item's only value is
     * the fixed 0.
     */
    @Override
    public void onBindView(ViewHolder viewHolder) {
        // no-op
    }

    public static class ViewHolder extends ItemViewHolder {
        /**
         * A fixed layout resource id, which getLayoutId also returns.
         */
        public static int getDefaultLayoutResId() {
            return 2130903357;
        }

        public ViewHolder(View view) {
            super(view);
        }
    }
}
