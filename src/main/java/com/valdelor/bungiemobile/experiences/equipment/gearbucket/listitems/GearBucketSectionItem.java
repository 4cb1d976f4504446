/*
 * Non-clickable section header row for the gear bucket list. The adapter takes the layout from
 * getLayoutId and wraps the root in a ViewHolder through createViewHolder. onBindView then writes
 * the item's String data as the title and leaves the count empty.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class GearBucketSectionItem extends AdapterSectionItem<String, GearBucketSectionItem.ViewHolder> {
    @Override
    public boolean isEnabled() {
        // Returning false marks this header row as not selectable.
        return false;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void onBindView(ViewHolder vh) {
        final String data = getData();

        // The count is passed as null, so the count TextView shows no text for this row.
        vh.populate(data, null);
    }

    protected GearBucketSectionItem() {
        // The base item starts with null data, so the title stays empty until data is provided
        // through the base class.
        super(null);
    }

    // View holder - view binding

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.TITLE_textView)
        TextView m_titleTextView;

        @BindView(R.id.COUNT_textView)
        TextView m_countTextView;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        /**
         * Relies on m_titleTextView and m_countTextView having been bound to the row's views; an
         * unbound field would make setText fail.
         */
        public void populate(final String title, final String count) {
            m_titleTextView.setText(title);
            m_countTextView.setText(count);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.gearbucket_section_item_view;
        }
    }
}
