/*
 * Shows one inventory bucket definition as a row in a sectioned adapter, with the bucket's name
 * beside a count string the caller supplies. The adapter side asks the item for its layout id,
 * builds a ViewHolder from the inflated view, then calls onBindView, which pushes the name and
 * count into the holder's two text views. A row is disabled unless the three-argument constructor
 * passes true.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;

public class InventoryBucketSectionItem extends AdapterSectionItem<BnetDestinyInventoryBucketDefinition, InventoryBucketSectionItem.ViewHolder> {

    /**
     * The two view fields are assigned by the injector's inject method; this constructor only
     * hands the view to the superclass.
     */
    public static class ViewHolder extends ItemViewHolder {

        @InjectView(R.id.INVENTORY_BUCKET_ITEM_title_text_view)
        TextView m_titleTextView;
        @InjectView(R.id.INVENTORY_BUCKET_ITEM_count_text_view)
        TextView m_countTextView;

        public ViewHolder(final View itemView) {
            super(itemView);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.inventory_bucket_section_item;
        }

        public void populate(final String title, final String count) {
            m_titleTextView.setText(title);
            m_countTextView.setText(count);
        }
    }

    private final String m_countText;

    private final boolean m_isEnabled;

    public InventoryBucketSectionItem(final BnetDestinyInventoryBucketDefinition data, final String count) {
        // Rows built this way report isEnabled as false.
        this(data, count, false);
    }

    public InventoryBucketSectionItem(final BnetDestinyInventoryBucketDefinition data, final String count, final boolean isEnabled) {
        super(data);

        m_countText = count;
        m_isEnabled = isEnabled;
    }

    @Override
    public boolean isEnabled() {
        return m_isEnabled;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        final BnetDestinyInventoryBucketDefinition data = getData();

        // A null definition gives a null title instead of throwing; the count string is passed
        // through as given.
        holder.populate(data != null ? data.bucketName : null, m_countText);
    }
}
