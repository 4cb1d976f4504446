/*
 * Binds six LegendSlotViews and a more button from a given view, maps each slot to its
 * InventoryBucketType, fills the slots from a LegendFragmentTabletGearModel, and reports clicks to
 * a Listener. The constructor must run first, because it builds the type-to-slot map that
 * populateInventory and onClick both read. LegendFragmentTabletGearModel.BUCKETS_TYPES drives
 * every loop, so a slot whose type is missing from that list is neither made clickable nor
 * populated.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.view.LegendSlotView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.HashMap;
import java.util.Map;

public class LegendFragmentTabletGearSecondaryViewStubHolder implements View.OnClickListener {
    @BindView(R.id.legend_fragment_tablet_gear_secondary_view_stub_holder_more_button) ImageView m_moreButton;

    @BindView(R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_sparrow) LegendSlotView m_slowViewSparrow;
    @BindView(R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_sparrow_horn) LegendSlotView m_slowViewSparrowHorn;
    @BindView(R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_ship) LegendSlotView m_slotViewShip;
    @BindView(R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_shader) LegendSlotView m_slotViewShader;
    @BindView(R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_emblem) LegendSlotView m_slotViewEmblem;
    @BindView(R.id.legend_fragment_tablet_gear_view_stub_holder_secondary_view_emote) LegendSlotView m_slotViewEmote;

    /**
     * Root of the stub's layout. It is kept only so that setVisibility can show or hide the whole
     * panel.
     */
    private View m_view;
    private Listener m_listener;
    /**
     * Lookup from bucket type to its slot view. The constructor fills it with six entries and
     * nothing changes it afterwards.
     */
    private Map<InventoryBucketType, LegendSlotView> m_slotViews = new HashMap<>();

    public LegendFragmentTabletGearSecondaryViewStubHolder(View v, Listener listener) {
        // Binding must come first, because the map and the click wiring below read the fields that
        // ButterKnife fills here.
        ButterKnife.bind(this, v);

        m_view = v;
        m_moreButton.setOnClickListener(this);

        m_slotViews.put(InventoryBucketType.Vehicle, m_slowViewSparrow);
        m_slotViews.put(InventoryBucketType.Vehicle_Horn, m_slowViewSparrowHorn);
        m_slotViews.put(InventoryBucketType.Ship, m_slotViewShip);
        m_slotViews.put(InventoryBucketType.BodyPart_Shader, m_slotViewShader);
        m_slotViews.put(InventoryBucketType.Emblem, m_slotViewEmblem);
        m_slotViews.put(InventoryBucketType.Emote, m_slotViewEmote);

        // Only slots whose type appears in BUCKETS_TYPES get the click listener. A slot mapped
        // under any other type gets no click handling from this holder.
        for (InventoryBucketType bucketType : LegendFragmentTabletGearModel.BUCKETS_TYPES) {
            LegendSlotView slotView = m_slotViews.get(bucketType);
            if (slotView != null) {
                slotView.setOnClickListener(this);
            }
        }

        m_listener = listener;
    }

    public void setVisibility(int visibility) {
        if (m_view != null) {
            m_view.setVisibility(visibility);
        }
    }

    /**
     * Walks BUCKETS_TYPES and fills each slot from the model's map of buckets keyed by type.
     */
    public void populateInventory(LegendFragmentTabletGearModel model, ImageRequester imageRequester) {
        Map<InventoryBucketType, InventoryBucket> inventoryBuckets = model.getInventoryBuckets();

        for (InventoryBucketType bucketType : LegendFragmentTabletGearModel.BUCKETS_TYPES) {
            populateBucket(inventoryBuckets, bucketType, imageRequester);
        }
    }

    private void populateBucket(Map<InventoryBucketType, InventoryBucket> inventoryMap, InventoryBucketType inventoryBucketType, ImageRequester imageRequester) {
        LegendSlotView slotView = m_slotViews.get(inventoryBucketType);
        InventoryBucket bucket = inventoryMap.get(inventoryBucketType);

        // If any piece is missing, the slot is skipped without being touched, so a slot with no
        // bucket keeps whatever content and visibility it had. Only a slot that gets filled is
        // forced visible.
        if (bucket != null && slotView != null && imageRequester != null) {
            slotView.populate(bucket, imageRequester);
            slotView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked slot by comparing object identity against the mapped slots. A click on
        // any other view finds no type and calls onSecondaryViewStubRequestPrimary instead;
        // besides the slots, only the more button has this listener.
        if (m_listener != null) {
            InventoryBucketType bucketType = null;
            for (InventoryBucketType type : LegendFragmentTabletGearModel.BUCKETS_TYPES) {
                LegendSlotView slotView = m_slotViews.get(type);
                if (slotView == v) {
                    bucketType = type;
                    break;
                }
            }
            if (bucketType != null) {
                m_listener.onSecondaryViewStubBucketSelected(bucketType);
            } else {
                m_listener.onSecondaryViewStubRequestPrimary();
            }
        }
    }

    /**
     * Receives this panel's events: either a chosen bucket type or a request for the primary view.
     */
    public interface Listener {
        void onSecondaryViewStubBucketSelected(InventoryBucketType type);
        void onSecondaryViewStubRequestPrimary();
    }
}
