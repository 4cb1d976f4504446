/*
 * A fixed child row for a sectioned adapter. Its data is the constant DATA string, and it is
 * inflated from R.layout.li_item. Because onBindView sets nothing, the row shows only what the
 * layout itself contains.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class FavoritePostsItem extends AdapterChildItem<String, FavoritePostsItem.ViewHolder> {
    /**
     * Passed to the parent as the item's data, so every instance carries this same string.
     */
    public static final String DATA = "FAVORITE_POSTS_ITEM";

    public FavoritePostsItem() {
        super(DATA);
    }

    @Override
    public int getLayoutId() {
        return R.layout.li_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
    }

    /**
     * A plain holder: it adds no view lookups to what ItemViewHolder already does.
     */
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view){
            super(view);
        }
    }
}
