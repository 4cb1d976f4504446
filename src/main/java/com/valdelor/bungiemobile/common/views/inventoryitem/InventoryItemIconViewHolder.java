/*
 * Fills one reusable inventory item icon cell, with its stack count, primary stat and damage or
 * breaker icons, watermark, gear tier, border, masterwork corner, objective progress, lock,
 * crafted and enhanced markers, energy cost and status overlay. The data comes from either a
 * consolidated item response or a bare item definition. The consolidated overload decides each
 * overlay from instance properties, state flags and definitions. The definition and URL overloads
 * all funnel through populate(String, Integer, boolean), which hides most overlays first; the
 * caller's flags are then applied on top of that reset. Gear tier overlay image paths come from
 * the world database and are kept in a static list that all instances share.
 */
package com.valdelor.bungiemobile.common.views.inventoryitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.InventoryItemIconBinding;
import com.valdelor.bungienet.platform.BnetDataUtilsKt;
import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyInventoryItemConstantsDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemState;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;
import com.valdelor.core.data.defined.InventoryBucketType;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.base.AbstractInstant;

/**
 * View holder that keeps direct references to every overlay view of the icon layout, so each
 * populate call only toggles visibility and loads images.
 */
public class InventoryItemIconViewHolder extends ItemViewHolder {

    /**
     * Main item icon; each populate overload loads it first, and a null path is passed straight to
     * the loader.
     */
    public LoaderImageView m_loaderImageView;
    /**
     * Container behind the stat or stack text; the consolidated path resets its background to the
     * default colour on every call, and only a masterwork item switches it to the masterwork
     * colour.
     */
    public View m_valueContainerView;
    public View m_quantityContainerView;
    /**
     * Shown only beside a visible primary stat, together with the breaker icon below it.
     */
    LoaderImageView m_damageTypeIconView;
    LoaderImageView m_breakerTypeIconView;
    LoaderImageView m_watermarkOverlay;
    TextView m_quantityTextView;
    TextView m_statTextView;
    /**
     * Gear tier badge; the image is taken from gearTierOverlayImages at index gearTier minus one.
     */
    LoaderImageView m_gearTierOverlayView;
    LoaderImageView m_energyOverlayImageView;

    /**
     * Plug energy cost text, optionally drawn over the energy overlay image.
     */
    TextView m_energyCostTextView;

    /**
     * Frame around the icon; its colour depends on the masterwork and highlighted flags passed to
     * setBorderColor.
     */
    D2IconBorderView m_iconBorderView;
    View m_lockedView;
    View m_craftedView;
    View m_enhancedView;
    View m_darkenView;
    ImageView m_masterworkOverlayView;
    /**
     * Single overlay used for the expired, completed and claimed badges; each populate path hides
     * it before it may show one again.
     */
    ImageView m_overlayImageView;
    /**
     * Objective progress bar, shown only by the consolidated path.
     */
    ProgressBarLayout m_progressBarLayout;

    /**
     * Filled by the first consolidated populate that finds non-null paths; while the constants
     * have no paths it stays null and the lookup is repeated on every call.
     */
    private static List<String> gearTierOverlayImages = null; // only need to do this once for the whole app

    /**
     * Binds through the generated layout binding, so the item view must be inflated from the
     * matching inventory item icon layout.
     */
    public InventoryItemIconViewHolder(View itemView) {
        super(itemView);

        InventoryItemIconBinding view = InventoryItemIconBinding.bind(itemView);

        m_loaderImageView = view.INVENTORYITEMICONImageView;
        m_valueContainerView = view.INVENTORYITEMValueContainerView;
        m_quantityContainerView = view.INVENTORYITEMStackSizeContainerView;
        m_damageTypeIconView = view.INVENTORYITEMDAMAGETYPEICONImageView;
        m_breakerTypeIconView = view.INVENTORYITEMBREAKERTYPEICONImageView;
        m_watermarkOverlay = view.INVENTORYITEMICONWatermarkOverlay;
        m_quantityTextView = view.INVENTORYITEMICONQuantityTextView;
        m_statTextView = view.INVENTORYITEMICONStatTextView;
        m_gearTierOverlayView = view.INVENTORYITEMICONGearTierImageView;
        m_energyOverlayImageView = view.INVENTORYITEMICONEnergyOverlayImageView;
        m_energyCostTextView = view.INVENTORYITEMICONEnergyCostTextView;
        m_iconBorderView = view.INVENTORYITEMICONBorderView;
        m_lockedView = view.INVENTORYITEMICONLockedView;
        m_craftedView = view.INVENTORYITEMICONCraftedView;
        m_enhancedView = view.INVENTORYITEMICONEnhancedView;
        m_darkenView = view.INVENTORYITEMICONDarkenView;
        m_masterworkOverlayView = view.INVENTORYITEMICONMasterworkOverlayImageView;
        m_overlayImageView = view.INVENTORYITEMICONClaimedOverlayImageView;
        m_progressBarLayout = view.INVENTORYITEMICONProgressBarLayout;
    }

    /**
     * Same as the two-argument overload with the stat value left visible.
     */
    public void populate(final BnetDestinyConsolidatedItemResponseDefined consolidatedData) {
        populate(consolidatedData, false);
    }

    /**
     * Builds the icon from a consolidated item; when consolidatedData is non-null, its m_data and
     * m_itemDefinition are dereferenced without checks and must be set. A null argument still
     * loads a null icon and hides the text overlays.
     */
    public void populate(final BnetDestinyConsolidatedItemResponseDefined consolidatedData, boolean hideValue) {
        if (InventoryItemIconViewHolder.gearTierOverlayImages == null) {
            // World database lookup of the item constants, done only while the static cache is
            // still empty.
            final BnetDestinyInventoryItemConstantsDefinition itemConstants = BnetApp.get(null).assetManager().worldDatabase().getDestinyInventoryItemConstantsDefinition(1L);
            if (itemConstants.getGearTierOverlayImagePaths() != null) {
                InventoryItemIconViewHolder.gearTierOverlayImages = itemConstants.getGearTierOverlayImagePaths();
            }
        }

        String iconPath = null;
        if (consolidatedData != null) {
            iconPath = consolidatedData.getIconImagePath();
        }

        // Reset of the text and damage views first, because a recycled holder may still show
        // values from the item it held before.
        m_loaderImageView.loadImage(iconPath);
        m_quantityTextView.setText(null);
        m_quantityTextView.setVisibility(View.GONE);
        m_quantityContainerView.setVisibility(View.GONE);
        m_statTextView.setText(null);
        m_statTextView.setVisibility(View.GONE);
        m_valueContainerView.setVisibility(View.GONE);
        m_damageTypeIconView.setVisibility(View.GONE);
        m_breakerTypeIconView.setVisibility(View.GONE);

        // The instance's bucket hash wins; the definition's bucket type hash is used only when the
        // instance has no properties or no bucket.
        Long bucketType = null;
        if (consolidatedData != null && consolidatedData.m_data.getProperties() != null && consolidatedData.m_data.getProperties().getBucketHash() != null) {
            bucketType = consolidatedData.m_data.getProperties().getBucketHash();
        }
        else if (consolidatedData != null && consolidatedData.m_itemDefinition.getInventory() != null && consolidatedData.m_itemDefinition.getInventory().getBucketTypeHash() != null) {
            bucketType = consolidatedData.m_itemDefinition.getInventory().getBucketTypeHash();
        }
        // Both flags are false when no bucket is known, so an item without a bucket is treated as
        // neither subclass nor engram.
        boolean isSubClass = bucketType != null && bucketType.longValue() == InventoryBucketType.Subclass.getBucketHash();
        boolean isEngram = bucketType != null && bucketType.longValue() == InventoryBucketType.Engrams.getBucketHash();
        boolean isBounty = false;

        // Display style matching ignores case; an engram flag from the bucket is kept even when
        // the style differs, while the bounty flag comes only from the box style.
        if (consolidatedData != null && consolidatedData.m_itemDefinition.getUiItemDisplayStyle() != null) {
            String displayStyle = consolidatedData.m_itemDefinition.getUiItemDisplayStyle();
            isEngram = isEngram || displayStyle.equalsIgnoreCase("ui_display_style_engram");
            isBounty = displayStyle.equalsIgnoreCase("ui_display_style_box");
        }

        int quantity = 0;
        if (consolidatedData != null && consolidatedData.m_data.getProperties() != null && consolidatedData.m_data.getProperties().getQuantity() != null) {
            quantity = consolidatedData.m_data.getProperties().getQuantity();
        }

        // A stack count wins over the stat: quantity 5 shows "5" and skips the stat branch, while
        // quantity 0 or 1 falls through to the stat branch for instanced items that are not
        // subclasses.
        if (quantity > 1) {
            // quantity
            final String stringStack = Integer.toString(quantity);
            m_quantityTextView.setText(stringStack);
            m_quantityTextView.setVisibility(View.VISIBLE);
            m_quantityContainerView.setVisibility(View.VISIBLE);
        } else if (consolidatedData != null && consolidatedData.m_data.getInstance() != null && !isSubClass) {

            Integer statValue = consolidatedData.m_primaryStatValue;

            // hideValue hides the stat and both type icons even when a primary stat exists.
            if (statValue == null || hideValue) {
                m_statTextView.setVisibility(View.GONE);
                m_damageTypeIconView.setVisibility(View.GONE);
                m_breakerTypeIconView.setVisibility(View.GONE);
                m_valueContainerView.setVisibility(View.GONE);
            } else {
                // Damage
                if (consolidatedData.m_damageTypeDefinition != null
                        && consolidatedData.m_damageTypeDefinition.getDisplayProperties() != null
                        && consolidatedData.m_damageTypeDefinition.getDisplayProperties().getIcon() != null) {
                    // Damage type icon wins; when the item has none, the energy capacity type icon
                    // is drawn into the same view instead.
                    String damageTypeImagePath = consolidatedData.m_damageTypeDefinition.getDisplayProperties().getIcon();
                    m_damageTypeIconView.setVisibility(View.VISIBLE);
                    m_damageTypeIconView.loadImage(damageTypeImagePath);
                } else if (consolidatedData.m_energyCapacityTypeDefinition != null
                        && consolidatedData.m_energyCapacityTypeDefinition.getDisplayProperties() != null
                        && consolidatedData.m_energyCapacityTypeDefinition.getDisplayProperties().getIcon() != null) {
                    // This will set the damage type view to the Energy type
                    String damageTypeImagePath = consolidatedData.m_energyCapacityTypeDefinition.getDisplayProperties().getIcon();
                    m_damageTypeIconView.setVisibility(View.VISIBLE);
                    m_damageTypeIconView.loadImage(damageTypeImagePath);
                } else {
                    m_damageTypeIconView.setVisibility(View.GONE);
                }

                // Breaker Type
                if (consolidatedData.m_breakerTypeDefinition != null
                        && consolidatedData.m_breakerTypeDefinition.getDisplayProperties() != null
                        && consolidatedData.m_breakerTypeDefinition.getDisplayProperties().getIcon() != null ) {
                    // Breaker icon is chosen on its own, so it may appear with or without a damage
                    // icon.
                    String breakerTypeImagePath = consolidatedData.m_breakerTypeDefinition.getDisplayProperties().getIcon();
                    m_breakerTypeIconView.setVisibility(View.VISIBLE);
                    m_breakerTypeIconView.loadImage(breakerTypeImagePath);
                } else {
                    m_breakerTypeIconView.setVisibility(View.GONE);
                }

                // Formats with the device locale, so a stat of 1810 is rendered with that locale's
                // digits.
                m_statTextView.setText(String.format(Locale.getDefault(), "%d", statValue));
                m_statTextView.setVisibility(View.VISIBLE);
                m_valueContainerView.setVisibility(View.VISIBLE);
            }
        }

        // Watermark uses both the definition and the instance, so an instance version number can
        // select a different watermark.
        if (consolidatedData != null) {
            populateWatermark(consolidatedData.m_itemDefinition, consolidatedData.m_data);
        }

        if (consolidatedData != null) {
            // Tier badge needs a positive gear tier, a non-exotic tier type and the cached image
            // list; when any of these fails the badge is hidden.
            if (consolidatedData.m_data.getInstance() != null
                && consolidatedData.m_data.getInstance().getGearTier() != null
                && consolidatedData.m_data.getInstance().getGearTier().intValue() > 0
                && consolidatedData.m_itemDefinition.getInventory().getTierType() != BnetTierType.Exotic
                && InventoryItemIconViewHolder.gearTierOverlayImages != null) {
                // Show the gear tier overlay
                int tierIndex = consolidatedData.m_data.getInstance().getGearTier() - 1;
                // Only an index inside the list loads an image: gearTier 3 gives index 2, which
                // needs at least three paths.
                if (tierIndex < InventoryItemIconViewHolder.gearTierOverlayImages.size()) {
                    m_gearTierOverlayView.loadImage(InventoryItemIconViewHolder.gearTierOverlayImages.get(tierIndex));
                    m_gearTierOverlayView.setVisibility(View.VISIBLE);
                }
            } else {
                m_gearTierOverlayView.setVisibility(View.GONE);
            }
        }

        // Masterwork corner and value background go back to their defaults here, before the border
        // block may set them again.
        m_masterworkOverlayView.setVisibility(View.GONE);
        m_valueContainerView.setBackgroundResource(R.color.white_eighth_alpha); // set default background

        // Border appears only for items with a known bucket that are not subclasses, engrams or
        // box-style bounties.
        if (bucketType != null && !isSubClass && !isEngram && !isBounty) {
            m_iconBorderView.setVisibility(View.VISIBLE);
            if (m_iconBorderView.getContext() != null && consolidatedData != null) {
                // Masterwork and highlighted flags both read the instance state set; missing
                // properties or state count as false for each.
                final boolean isMasterwork = consolidatedData.m_data.getProperties() != null && consolidatedData.m_data.getProperties().getState() != null && consolidatedData.m_data.getProperties().getState().contains(BnetItemState.Masterwork);
                final boolean isHighlighted = consolidatedData.m_data.getProperties() != null && consolidatedData.m_data.getProperties().getState() != null && consolidatedData.m_data.getProperties().getState().contains(BnetItemState.HighlightedObjective);

                m_iconBorderView.setBorderColor(isMasterwork, isHighlighted);

                if (isMasterwork) {
                    // Add overlay in corner
                    m_masterworkOverlayView.setVisibility(View.VISIBLE);
                    m_masterworkOverlayView.setBackgroundResource(R.drawable.masterwork_icon_normal_overlay);
                    m_valueContainerView.setBackgroundResource(R.color.masterwork_background);
                }
            }
        } else {
            m_iconBorderView.setVisibility(View.GONE);
        }

        // The progress bar relies on the visibility already set for the quantity, stat and border
        // views, so it has to come after those steps. A fraction of 0.4 shows the bar, while 1.0
        // or more hides it.
        m_progressBarLayout.setVisibility(View.GONE);
        if (m_quantityTextView.getVisibility() == View.GONE && m_statTextView.getVisibility() == View.GONE && m_iconBorderView.getVisibility() == View.VISIBLE
            && consolidatedData != null && consolidatedData.getVisibleObjectives().size() > 0 && consolidatedData.getObjectiveProgressPercent() != null
                && consolidatedData.getObjectiveProgressPercent() < 1.0f) {
                m_progressBarLayout.setVisibility(View.VISIBLE);
                m_progressBarLayout.setFraction(consolidatedData.getObjectiveProgressPercent());
        }

        // Lock, enhanced and crafted markers change only when a state set exists; crafted is
        // hidden whenever enhanced is set, so at most one of those two appears.
        if (consolidatedData != null && consolidatedData.m_data.getProperties() != null && consolidatedData.m_data.getProperties().getState() != null) {
            m_lockedView.setVisibility(consolidatedData.m_data.getProperties().getState().contains(BnetItemState.Locked) ? View.VISIBLE : View.GONE);
            final boolean isEnhanced = consolidatedData.m_data.getProperties().getState().contains(BnetItemState.Enhanced);
            m_enhancedView.setVisibility(isEnhanced ? View.VISIBLE : View.GONE);
            m_craftedView.setVisibility(consolidatedData.m_data.getProperties().getState().contains(BnetItemState.Crafted) && !isEnhanced ? View.VISIBLE : View.GONE);
        }

        // Darkening is never used for consolidated items.
        m_darkenView.setVisibility(View.GONE);

        // Energy cost text needs a valid item hash and a plug energy cost value; the number is
        // shown as its toString form.
        if (consolidatedData != null && BnetDataUtilsKt.isValidBnetDataHash(consolidatedData.m_itemDefinition.getHash()) && consolidatedData.m_itemDefinition.getPlug() != null && consolidatedData.m_itemDefinition.getPlug().getEnergyCost() != null && consolidatedData.m_itemDefinition.getPlug().getEnergyCost().getEnergyCost() != null) {
            m_energyCostTextView.setVisibility(View.VISIBLE);
            final String cost = consolidatedData.m_itemDefinition.getPlug().getEnergyCost().getEnergyCost().toString();
            m_energyCostTextView.setText(cost);

            boolean hasEnergyOverlayImage = false;
            // Overlay image comes from the stat definition keyed by the cost type's cost stat
            // hash, and is shown only when that stat has a non-empty icon.
            if (consolidatedData.m_energyCostTypeDefinition != null && consolidatedData.m_energyCostTypeDefinition.getCostStatHash() != null) {
                // if we have a custom energy overlay image use that instead of the default background
                final BnetDestinyStatDefinition costStat = consolidatedData.m_statsDefinitions.get(consolidatedData.m_energyCostTypeDefinition.getCostStatHash().longValue());
                if (costStat != null && costStat.getDisplayProperties() != null && !StringUtils.isEmpty(costStat.getDisplayProperties().getIcon())) {
                    m_energyOverlayImageView.loadImage(costStat.getDisplayProperties().getIcon());
                    hasEnergyOverlayImage = true;
                }
            }

            m_energyOverlayImageView.setVisibility(hasEnergyOverlayImage ? View.VISIBLE : View.GONE);
        } else {
            m_energyCostTextView.setVisibility(View.GONE);
            m_energyOverlayImageView.setVisibility(View.GONE);
        }

        // Pursuits are detected from the definition's bucket type hash only, not from the instance
        // bucket used above.
        boolean isPursuits = false;
        final Long bucketTypeHash = (consolidatedData != null && consolidatedData.m_itemDefinition.getInventory() != null) ? consolidatedData.m_itemDefinition.getInventory().getBucketTypeHash() : null;
        if (bucketTypeHash != null && bucketTypeHash.equals(InventoryBucketType.Pursuits.getBucketHash())) {
            isPursuits = true;
        }

        // isBounty is reassigned here from the item type, so the status overlay uses a different
        // bounty test than the border block.
        isBounty = (consolidatedData != null) && consolidatedData.m_itemDefinition.getItemType() == BnetDestinyItemType.Bounty;
        boolean isExpired = false;
        // Expiry is compared with the current time through Joda's isBeforeNow; a missing date
        // means not expired.
        AbstractInstant expires = (consolidatedData != null && consolidatedData.m_data.getProperties() != null) ? consolidatedData.m_data.getProperties().getExpirationDate() : null;

        if (expires != null && expires.isBeforeNow()) {
            isExpired = true;
        }

        final boolean completedObjectives = consolidatedData != null && consolidatedData.objectivesCompleted();

        // For pursuit bounties a completed badge takes priority over an expired one; other items
        // keep the overlay hidden.
        m_overlayImageView.setVisibility(View.GONE);
        if (isPursuits && isBounty) {
            if (completedObjectives) {
                // show a completed overlay over the icon
                m_overlayImageView.setVisibility(View.VISIBLE);
                m_overlayImageView.setBackgroundResource(R.drawable.gear_exclamation_overlay_48dp);
            } else if (isExpired) {
                // show an expired overlay over the icon
                m_overlayImageView.setVisibility(View.VISIBLE);
                m_overlayImageView.setBackgroundResource(R.drawable.gear_expired_overlay_48dp);
            }
        }
    }

    /**
     * Definition-only overloads forward to the nine-argument version, with every omitted flag
     * false, no overlay image and no augment.
     */
    public void populate(BnetDestinyInventoryItemDefinition itemDef) {
        populate(itemDef, null, 0, false, false, false, false, false, DestinyItemIconAugment.None);
    }

    public void populate(BnetDestinyInventoryItemDefinition itemDef, int quantity, boolean darken) {
        populate(itemDef, null, quantity, darken, false, false, false, false, DestinyItemIconAugment.None);
    }

    public void populate(BnetDestinyInventoryItemDefinition itemDef, int quantity, boolean darken, boolean locked, boolean highlighted, DestinyItemIconAugment augment) {
        populate(itemDef, null, quantity, darken, locked, false, false, highlighted, augment);
    }

    public void populate(BnetDestinyInventoryItemDefinition itemDef, String overlayImage, int quantity, boolean darken, boolean hideBorder, boolean hideEnergyCost) {
        populate(itemDef, overlayImage, quantity, darken, false, hideBorder, hideEnergyCost, false, DestinyItemIconAugment.None);
    }

    /**
     * Resets the cell through the URL overload first, then applies the watermark using only the
     * definition, so the definition's current version chooses it.
     */
    public void populate(BnetDestinyInventoryItemDefinition itemDef, String overlayImage, int quantity, boolean darken, boolean locked, boolean hideBorder, boolean hideEnergyCost, boolean highlighted, DestinyItemIconAugment augment) {
        String iconUrl = (itemDef != null && itemDef.getDisplayProperties() != null) ? itemDef.getDisplayProperties().getIcon() : null;

        populate(iconUrl, quantity, darken);

        populateWatermark(itemDef, null);

        boolean hasEnergyImage = true;

        // Cost text is hidden when hiding is requested, the definition or its hash is invalid, or
        // the plug has no energy cost.
        if (hideEnergyCost
                || itemDef == null
                || !BnetDataUtilsKt.isValidBnetDataHash(itemDef.getHash())
                || itemDef.getPlug() == null
                || itemDef.getPlug().getEnergyCost() == null
                || itemDef.getPlug().getEnergyCost().getEnergyCost() == null) {
            m_energyCostTextView.setVisibility(View.GONE);
            m_energyOverlayImageView.setVisibility(View.GONE);
        } else {
            m_energyCostTextView.setVisibility(View.VISIBLE);
            final String cost = itemDef.getPlug().getEnergyCost().getEnergyCost().toString();
            m_energyCostTextView.setText(cost);
        }

        // The overlay image depends only on a non-empty overlayImage and hideEnergyCost, not on
        // whether a cost value exists, so it can appear without cost text.
        if (hideEnergyCost || overlayImage == null || StringUtils.isEmpty(overlayImage)) {
            hasEnergyImage = false;
        }

        if (hasEnergyImage) {
            m_energyOverlayImageView.setVisibility(View.VISIBLE);
            m_energyOverlayImageView.loadImage(overlayImage);
        } else {
            m_energyOverlayImageView.setVisibility(View.GONE);
        }

        boolean isEngram = false;
        boolean isBounty = false;

        // Engram and bounty are taken only from the display style here; either one removes the
        // border, as does hideBorder.
        if (itemDef != null && itemDef.getUiItemDisplayStyle() != null) {
            String displayStyle = itemDef.getUiItemDisplayStyle();
            isEngram = displayStyle.equalsIgnoreCase("ui_display_style_engram");
            isBounty = displayStyle.equalsIgnoreCase("ui_display_style_box");
        }

        if (isEngram || isBounty || hideBorder) {
            m_iconBorderView.setVisibility(View.GONE);
        } else {
            m_iconBorderView.setVisibility(View.VISIBLE);
        }

        m_lockedView.setVisibility(locked ? View.VISIBLE : View.GONE);

        // Only the highlighted colour is applied; otherwise the default colour from the base reset
        // stays.
        if (highlighted) {
            m_iconBorderView.setBorderColor(false, true);
        }

        boolean set = true;

        // Any augment other than None makes the overlay visible before the switch picks its
        // drawable.
        if (augment == DestinyItemIconAugment.None) {
            set = false;
        }

        m_overlayImageView.setVisibility(set ? View.VISIBLE : View.GONE);

        switch (augment) {
            case Expired:
                // show an expired overlay over the icon
                m_overlayImageView.setBackgroundResource(R.drawable.gear_expired_overlay_48dp);
                break;
            case Completed:
                // show a completed overlay over the icon
                m_overlayImageView.setBackgroundResource(R.drawable.gear_exclamation_overlay_48dp);
                break;
            case Claimed:
                // show claimed overlay over the icon
                m_overlayImageView.setBackgroundResource(R.drawable.gear_claimed_overlay_48dp);
                break;
            default:
                break;
        }
    }

    /**
     * URL-based variant that adds the same augment overlay handling as the definition path on top
     * of the base reset.
     */
    public void populate(String iconUrl, Integer quantity, boolean darken, DestinyItemIconAugment augment) {
        populate(iconUrl, quantity, darken);

        boolean set = true;

        if (augment == DestinyItemIconAugment.None) {
            set = false;
        }

        m_overlayImageView.setVisibility(set ? View.VISIBLE : View.GONE);

        switch (augment) {
            case Expired:
                // show an expired overlay over the icon
                m_overlayImageView.setBackgroundResource(R.drawable.gear_expired_overlay_48dp);
                break;
            case Completed:
                // show a completed overlay over the icon
                m_overlayImageView.setBackgroundResource(R.drawable.gear_exclamation_overlay_48dp);
                break;
            case Claimed:
                // show claimed overlay over the icon
                m_overlayImageView.setBackgroundResource(R.drawable.gear_claimed_overlay_48dp);
                break;
            default:
                break;
        }
    }

    /**
     * Base reset used by all non-consolidated overloads: it loads the icon and hides quantity,
     * type icons, lock, overlay, watermark, progress and energy views, then shows the border in
     * its default colour.
     */
    public void populate(String iconUrl, Integer quantity, boolean darken) {
        m_loaderImageView.loadImage(iconUrl);
        m_quantityTextView.setText(null);
        m_quantityTextView.setVisibility(View.GONE);
        m_damageTypeIconView.setVisibility(View.GONE);
        m_breakerTypeIconView.setVisibility(View.GONE);
        m_valueContainerView.setVisibility(View.GONE);

        // Null or small counts show nothing: quantity 3 shows "3", while null or 1 leaves the text
        // hidden; here the value container is shown rather than the stack container.
        if (quantity != null && quantity > 1) {
            // quantity
            String stringStack = Integer.toString(quantity);
            m_quantityTextView.setText(stringStack);
            m_quantityTextView.setVisibility(View.VISIBLE);
            m_valueContainerView.setVisibility(View.VISIBLE);
        }

        m_iconBorderView.setVisibility(View.VISIBLE);

        if (m_iconBorderView.getContext() != null) {
            m_iconBorderView.setBorderColor(false, false);
        }

        m_lockedView.setVisibility(View.GONE);

        m_overlayImageView.setVisibility(View.GONE);
        m_watermarkOverlay.setVisibility(View.GONE);
        m_darkenView.setVisibility(darken ? View.VISIBLE : View.GONE);

        m_progressBarLayout.setVisibility(View.GONE);

        m_energyCostTextView.setVisibility(View.GONE);
        m_energyOverlayImageView.setVisibility(View.GONE);
    }

    /**
     * Picks the watermark from the quality version list, falling back to the plain watermark, and
     * lets a featured watermark override either.
     */
    private void populateWatermark(BnetDestinyInventoryItemDefinition itemDef, BnetDestinyConsolidatedItemResponse item) {
        if (itemDef == null) {
            return;
        }
        String watermarkPath = null;

        if (itemDef.getQuality() != null) {
            final List<String> watermarks = itemDef.getQuality().getDisplayVersionWatermarkIcons();

            if (watermarks != null && watermarks.size() > 0) {

                // -1 means no version is known, which the range check below rejects.
                long vNum = -1;

                // The instance's own version number is preferred over the definition's current
                // version.
                if (item != null && item.getProperties() != null && item.getProperties().getVersionNumber() != null) {
                    // see if we have the version number and use it over the current version.
                    vNum = item.getProperties().getVersionNumber();
                } else if (itemDef.getQuality().getCurrentVersion() != null) {
                    // use current version
                    vNum = itemDef.getQuality().getCurrentVersion();
                }

                // With three watermarks, version 2 selects the third path, while version 3 or -1
                // selects none and falls back to the plain watermark.
                if (vNum >= 0 && vNum < watermarks.size()) {
                    watermarkPath = watermarks.get((int)vNum);
                }
            }
        }

        if (watermarkPath == null) {
            watermarkPath = itemDef.getIconWatermark();
        }

        // A featured item with a featured watermark replaces whatever path was chosen above.
        if (itemDef.isFeaturedItem() != null && itemDef.isFeaturedItem() && itemDef.getIconWatermarkFeatured() != null) {
            watermarkPath = itemDef.getIconWatermarkFeatured(); // override shared with the featured
        }

        // A null path hides the overlay, so a recycled cell does not keep the previous item's
        // watermark.
        if (watermarkPath != null) {
            m_watermarkOverlay.setVisibility(View.VISIBLE);
            m_watermarkOverlay.loadImage(watermarkPath);
        } else {
            m_watermarkOverlay.setVisibility(View.GONE);
        }
    }
}
