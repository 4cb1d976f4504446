/*
 * Binds the primary gear panel: eleven slot views, a more button and a stub holding the equipment
 * ratings. The constructor binds the views with ButterKnife, maps each slot view to its bucket
 * type and makes this object their click handler; populateInventory then walks the model's bucket
 * list and fills each slot that has both a view and a bucket, and populateSummary inflates the
 * ratings on demand. Clicks on a slot, on the more button and on a rating stat all go to the
 * single Listener given at construction.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.experiences.legend.tablet.gear.view.LegendSlotView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegendFragmentTabletGearPrimaryViewStubHolder implements View.OnClickListener, ViewStub.OnInflateListener, EquipmentRatingsViewHolder.StatClickListener {
    @BindView(R.id.ViewStubEquipmentRatings) ViewStub m_ratingsViewStub;
    /**
     * Null until the stub inflates; it is created in onInflate, not in the constructor.
     */
    private EquipmentRatingsViewHolder m_ratingsViewHolder;
    @BindView(R.id.TabletBuckets_More_Button) ImageView m_more_button;

    // Tablet Slot Views
    @BindView(R.id.TabletBuckets_Subclass) LegendSlotView m_slotViewBuild;
    @BindView(R.id.TabletBuckets_KineticWeapons) LegendSlotView m_slowViewPrimaryWeapon;
    @BindView(R.id.TabletBuckets_EnergyWeapons) LegendSlotView m_slotViewSpecialWeapon;
    @BindView(R.id.TabletBuckets_PowerWeapons) LegendSlotView m_slotViewHeavyWeapon;
    @BindView(R.id.TabletBuckets_Ghost) LegendSlotView m_slotViewGhost;
    @BindView(R.id.TabletBuckets_Helmet) LegendSlotView m_slotViewHead;
    @BindView(R.id.TabletBuckets_Gauntlets) LegendSlotView m_slotViewArms;
    @BindView(R.id.TabletBuckets_Chest) LegendSlotView m_slotViewChest;
    @BindView(R.id.TabletBuckets_Legs) LegendSlotView m_slotViewLegs;
    @BindView(R.id.TabletBuckets_ClassItem) LegendSlotView m_slotViewClass;
    @BindView(R.id.TabletBuckets_Artifact) LegendSlotView m_artifactViewClass;
    /**
     * Only 11 of the 17 bucket types get a view, so lookups for the vehicle, horn, ship, shader,
     * emblem and emote types return null and those buckets are skipped.
     */
    private Map<InventoryBucketType, LegendSlotView> m_slotViews = new HashMap<>();

    private View m_view;

    public interface Listener extends EquipmentRatingsViewHolder.StatClickListener {
        void onPrimaryViewStubBucketSelected(InventoryBucketType inventoryBucketType);

        void onPrimaryViewStubRequestSecondary();
    }

    private Listener m_listener;

    public LegendFragmentTabletGearPrimaryViewStubHolder(View view, Listener listener) {
        // Binding must come first, because the statements below read the fields it assigns.
        ButterKnife.bind(this, view);

        m_view = view;
        m_more_button.setOnClickListener(this);
        m_ratingsViewStub.setOnInflateListener(this);

        m_slotViews.put(InventoryBucketType.Build, m_slotViewBuild);
        m_slotViews.put(InventoryBucketType.Weapon_Primary, m_slowViewPrimaryWeapon);
        m_slotViews.put(InventoryBucketType.Weapon_Special, m_slotViewSpecialWeapon);
        m_slotViews.put(InventoryBucketType.Weapon_Heavy, m_slotViewHeavyWeapon);
        m_slotViews.put(InventoryBucketType.BodyPart_Head, m_slotViewHead);
        m_slotViews.put(InventoryBucketType.BodyPart_Arms, m_slotViewArms);
        m_slotViews.put(InventoryBucketType.BodyPart_Chest, m_slotViewChest);
        m_slotViews.put(InventoryBucketType.BodyPart_Legs, m_slotViewLegs);
        m_slotViews.put(InventoryBucketType.BodyPart_ClassItem, m_slotViewClass);
        m_slotViews.put(InventoryBucketType.Artifact, m_artifactViewClass);
        m_slotViews.put(InventoryBucketType.Ghost, m_slotViewGhost);

        // Iterating BUCKETS_TYPES and skipping types without a view makes exactly the mapped slot
        // views clickable.
        for (InventoryBucketType bucketType : LegendFragmentTabletGearModel.BUCKETS_TYPES) {
            LegendSlotView slotView = m_slotViews.get(bucketType);
            if (slotView != null) {
                slotView.setOnClickListener(this);
            }
        }
        m_listener = listener;
    }

    /**
     * Shows or hides the whole panel root passed to the constructor.
     */
    public void setVisibility(int visibility) {
        if (m_view != null) {
            m_view.setVisibility(visibility);
        }
    }

    public void populateSummary(LegendFragmentTabletGearModel model, ImageRequester imageLoader) {
        EquipmentRatingsViewHolder.Model ratingsModel = model.getRatingsModel();
        if (ratingsModel != null) {
            // On the first call this inflates the stub, which runs onInflate before the next line,
            // so m_ratingsViewHolder exists and is populated in the same call. A null ratings
            // model leaves the stub as it was.
            m_ratingsViewStub.setVisibility(View.VISIBLE);
            if (m_ratingsViewHolder != null) {
                m_ratingsViewHolder.populate(ratingsModel, imageLoader);
            }
        }
    }

    public void populateInventory(LegendFragmentTabletGearModel model, ImageRequester imageLoader) {
        Map<InventoryBucketType, InventoryBucket> inventoryBuckets = model.getInventoryBuckets();

        List<InventoryBucketType> bucketTypes = LegendFragmentTabletGearModel.BUCKETS_TYPES;
        for (InventoryBucketType inventoryBucketType : bucketTypes) {
            populateBucket(inventoryBuckets, inventoryBucketType, imageLoader);
        }
    }

    private void populateBucket(Map<InventoryBucketType, InventoryBucket> bucketMap, InventoryBucketType inventoryBucketType, ImageRequester imageLoader) {
        LegendSlotView slotView = m_slotViews.get(inventoryBucketType);
        // getInventoryBuckets never returns null, so a missing bucket simply yields null here.
        InventoryBucket inventoryBucket = bucketMap.get(inventoryBucketType);

        // A slot is filled and made visible only when all three are present; otherwise its current
        // visibility is left unchanged.
        if (inventoryBucket != null && slotView != null && imageLoader != null) {
            slotView.populate(inventoryBucket, imageLoader);
            slotView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Only the ratings stub registers this listener, and the identity check keeps the ratings
        // holder tied to that stub.
        if (stub == m_ratingsViewStub) {
            m_ratingsViewHolder = new EquipmentRatingsViewHolder(inflated);
            m_ratingsViewHolder.setStatClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (m_listener != null) {
            InventoryBucketType selectedType = null;

            // Matches the clicked view by identity against the slot views in list order.
            for (InventoryBucketType bucketType : LegendFragmentTabletGearModel.BUCKETS_TYPES) {
                LegendSlotView slotView = m_slotViews.get(bucketType);

                if (slotView == v) {
                    selectedType = bucketType;
                    break;
                }
            }

            // Any click from a view that is not a slot view ends up in the else branch, and the
            // more button is the only other view given this listener.
            if (selectedType != null) {
                m_listener.onPrimaryViewStubBucketSelected(selectedType);
            } else {
                // presumably the more button was tapped here.
                m_listener.onPrimaryViewStubRequestSecondary();
            }
        }
    }

    @Override
    public void onEquipmentRatingsStatClicked(BnetDestinyStat stat, BnetDestinyStatDefinition statDefinition) {
        if (m_listener != null) {
            // Listener extends StatClickListener, so stat clicks from the ratings holder pass
            // straight through.
            m_listener.onEquipmentRatingsStatClicked(stat, statDefinition);
        }
    }
}
