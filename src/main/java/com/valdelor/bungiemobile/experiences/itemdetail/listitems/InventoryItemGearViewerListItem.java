/*
 * A list row showing a gear-viewer placeholder; a tap on it calls the GearInspectionListener given
 * to the item. The item hands its listener to every view holder it creates. Its data is a fixed 0,
 * and onBindView does nothing because the row has no per-item content.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class InventoryItemGearViewerListItem extends AdapterChildItem<Integer, InventoryItemGearViewerListItem.ViewHolder> {

    private final GearInspectionListener m_inspectionListener;

    public InventoryItemGearViewerListItem(GearInspectionListener inspectionListener) {
        // 0 only fills the data slot; nothing in the row depends on it.
        super(0);
        m_inspectionListener = inspectionListener;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public InventoryItemGearViewerListItem.ViewHolder createViewHolder(View v) {
        return new ViewHolder(v, m_inspectionListener);
    }

    @Override
    public void onBindView(InventoryItemGearViewerListItem.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends ItemViewHolder implements View.OnClickListener {

        @BindView(R.id.BNETMOBILE_ITEM_gear_viewer_placeholder)
        View m_gearViewerPlaceholder;

        private final GearInspectionListener m_inspectionListener;

        public ViewHolder(View view, GearInspectionListener inspectionListener) {
            super(view);

            // The placeholder must already be bound when super(view) returns, since it is used
            // immediately.
            m_gearViewerPlaceholder.setOnClickListener(this);
            m_inspectionListener = inspectionListener;
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if (m_inspectionListener != null) {
                m_inspectionListener.inspectGearItem();
            }
        }

        public static int getDefaultLayoutResId() {
            return R.layout.listitem_inventory_item_gear_viewer;
        }
    }

    /**
     * Called when the gear-viewer placeholder is tapped.
     */
    public interface GearInspectionListener {
        void inspectGearItem();
    }
}
