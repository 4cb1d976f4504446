/*
 * Fills a bounty section with the fixed empty-bounty layout. The row carries no data of its own,
 * creates a ViewHolder with no bound fields and binds nothing, so everything it shows comes from
 * the layout resource.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class AdvisorsEmptyBountySnippetListItem extends AdapterChildItem<Integer, AdvisorsEmptyBountySnippetListItem.ViewHolder> {

    public AdvisorsEmptyBountySnippetListItem() {
        // The superclass constructor takes a data value; the Integer 0 meets that, and nothing in
        // this class reads it.
        super(0);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Binding does nothing, because the ViewHolder has no views to fill.
     */
    @Override
    public void onBindView(ViewHolder viewHolder) {
    }

    // ViewHolder
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.advisors_empty_bounty_snippet_list_item;
        }
    }
}
