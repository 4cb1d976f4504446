/*
 * Adapter row that shows an equipment ratings model. It takes its layout from the ratings view
 * holder, and on bind it fills the holder with the data and the image requester and gives it the
 * stat click listener.
 */
package com.valdelor.bungiemobile.experiences.equipment.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

/**
 * List item for an equipment ratings row.
 */
public class EquipmentRatingsListItem
        extends AdapterChildItem<EquipmentRatingsViewHolder.Model, EquipmentRatingsViewHolder> {

    /**
     * Both of these are passed straight through to the holder on each bind; neither is checked for
     * null here.
     */
    private ImageRequester                          m_imageRequester;
    private EquipmentRatingsViewHolder.StatClickListener      m_listener;

    public EquipmentRatingsListItem(final EquipmentRatingsViewHolder.Model data,
                                    final ImageRequester imageRequester,
                                    final EquipmentRatingsViewHolder.StatClickListener    listener) {
        super(data);
        m_imageRequester = imageRequester;
        m_listener = listener;
    }

    @Override
    public int getLayoutId() {
        // The layout id comes from the holder class, so the item and the holder always agree on
        // which layout they expect.
        return EquipmentRatingsViewHolder.getDefaultLayoutResId();
    }

    @Override
    public EquipmentRatingsViewHolder createViewHolder(final View view) {
        return new EquipmentRatingsViewHolder(view);
    }

    @Override
    public void onBindView(final EquipmentRatingsViewHolder viewHolder) {
        final EquipmentRatingsViewHolder.Model data = getData();

        // With null data, the holder is neither populated nor given the stat click listener.
        if (data != null) {
            viewHolder.populate(data, m_imageRequester);
            viewHolder.setStatClickListener(m_listener);
        }
    }
}
