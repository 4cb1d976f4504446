/*
 * Binds an item-icon view tree whose FrameLayout root holds nineteen required children. Only bind
 * is offered, so the caller supplies a view that is already inflated. bind walks the ids in a
 * fixed order, stopping at the first one not found and throwing with its resource name; otherwise
 * it casts the root and stores every reference in a final field. The root is stored twice, as
 * rootView and as ITEMIDENTITYIconContainer, so both refer to the same FrameLayout.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.inventoryitem.D2IconBorderView;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class InventoryItemIconBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Six fields use LoaderImageView; bind requires each matching child to be that class or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LoaderImageView INVENTORYITEMBREAKERTYPEICONImageView;

  @NonNull
  public final LoaderImageView INVENTORYITEMDAMAGETYPEICONImageView;

  @NonNull
  public final D2IconBorderView INVENTORYITEMICONBorderView;

  @NonNull
  public final ImageView INVENTORYITEMICONClaimedOverlayImageView;

  @NonNull
  public final ImageView INVENTORYITEMICONCraftedView;

  /**
   * Declared as plain View, so the layout may use any view class for this id without breaking
   * bind.
   */
  @NonNull
  public final View INVENTORYITEMICONDarkenView;

  /**
   * A plain TextView, unlike the quantity and stat fields, which require AppCompatTextView.
   */
  @NonNull
  public final TextView INVENTORYITEMICONEnergyCostTextView;

  @NonNull
  public final LoaderImageView INVENTORYITEMICONEnergyOverlayImageView;

  @NonNull
  public final ImageView INVENTORYITEMICONEnhancedView;

  @NonNull
  public final LoaderImageView INVENTORYITEMICONGearTierImageView;

  @NonNull
  public final LoaderImageView INVENTORYITEMICONImageView;

  @NonNull
  public final ImageView INVENTORYITEMICONLockedView;

  @NonNull
  public final ImageView INVENTORYITEMICONMasterworkOverlayImageView;

  @NonNull
  public final ProgressBarLayout INVENTORYITEMICONProgressBarLayout;

  /**
   * Requires AppCompatTextView; a plain TextView under this id would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView INVENTORYITEMICONQuantityTextView;

  @NonNull
  public final AppCompatTextView INVENTORYITEMICONStatTextView;

  @NonNull
  public final LoaderImageView INVENTORYITEMICONWatermarkOverlay;

  /**
   * The two LinearLayout fields are looked up last among the children, so a missing one is
   * reported only if every earlier view is present.
   */
  @NonNull
  public final LinearLayout INVENTORYITEMStackSizeContainerView;

  @NonNull
  public final LinearLayout INVENTORYITEMValueContainerView;

  /**
   * Not looked up by id: holds the same FrameLayout instance as rootView, so this field and
   * getRoot return one object.
   */
  @NonNull
  public final FrameLayout ITEMIDENTITYIconContainer;

  /**
   * Twenty view arguments follow the root in field order; many share a type (six LoaderImageView,
   * five ImageView), so a swap compiles yet wires the wrong view.
   */
  private InventoryItemIconBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderImageView INVENTORYITEMBREAKERTYPEICONImageView,
      @NonNull LoaderImageView INVENTORYITEMDAMAGETYPEICONImageView,
      @NonNull D2IconBorderView INVENTORYITEMICONBorderView,
      @NonNull ImageView INVENTORYITEMICONClaimedOverlayImageView,
      @NonNull ImageView INVENTORYITEMICONCraftedView, @NonNull View INVENTORYITEMICONDarkenView,
      @NonNull TextView INVENTORYITEMICONEnergyCostTextView,
      @NonNull LoaderImageView INVENTORYITEMICONEnergyOverlayImageView,
      @NonNull ImageView INVENTORYITEMICONEnhancedView,
      @NonNull LoaderImageView INVENTORYITEMICONGearTierImageView,
      @NonNull LoaderImageView INVENTORYITEMICONImageView,
      @NonNull ImageView INVENTORYITEMICONLockedView,
      @NonNull ImageView INVENTORYITEMICONMasterworkOverlayImageView,
      @NonNull ProgressBarLayout INVENTORYITEMICONProgressBarLayout,
      @NonNull AppCompatTextView INVENTORYITEMICONQuantityTextView,
      @NonNull AppCompatTextView INVENTORYITEMICONStatTextView,
      @NonNull LoaderImageView INVENTORYITEMICONWatermarkOverlay,
      @NonNull LinearLayout INVENTORYITEMStackSizeContainerView,
      @NonNull LinearLayout INVENTORYITEMValueContainerView,
      @NonNull FrameLayout ITEMIDENTITYIconContainer) {
    // Stores references only; the views stay in their tree and the binding does not detach or copy
    // them.
    this.rootView = rootView;
    this.INVENTORYITEMBREAKERTYPEICONImageView = INVENTORYITEMBREAKERTYPEICONImageView;
    this.INVENTORYITEMDAMAGETYPEICONImageView = INVENTORYITEMDAMAGETYPEICONImageView;
    this.INVENTORYITEMICONBorderView = INVENTORYITEMICONBorderView;
    this.INVENTORYITEMICONClaimedOverlayImageView = INVENTORYITEMICONClaimedOverlayImageView;
    this.INVENTORYITEMICONCraftedView = INVENTORYITEMICONCraftedView;
    this.INVENTORYITEMICONDarkenView = INVENTORYITEMICONDarkenView;
    this.INVENTORYITEMICONEnergyCostTextView = INVENTORYITEMICONEnergyCostTextView;
    this.INVENTORYITEMICONEnergyOverlayImageView = INVENTORYITEMICONEnergyOverlayImageView;
    this.INVENTORYITEMICONEnhancedView = INVENTORYITEMICONEnhancedView;
    this.INVENTORYITEMICONGearTierImageView = INVENTORYITEMICONGearTierImageView;
    this.INVENTORYITEMICONImageView = INVENTORYITEMICONImageView;
    this.INVENTORYITEMICONLockedView = INVENTORYITEMICONLockedView;
    this.INVENTORYITEMICONMasterworkOverlayImageView = INVENTORYITEMICONMasterworkOverlayImageView;
    this.INVENTORYITEMICONProgressBarLayout = INVENTORYITEMICONProgressBarLayout;
    this.INVENTORYITEMICONQuantityTextView = INVENTORYITEMICONQuantityTextView;
    this.INVENTORYITEMICONStatTextView = INVENTORYITEMICONStatTextView;
    this.INVENTORYITEMICONWatermarkOverlay = INVENTORYITEMICONWatermarkOverlay;
    this.INVENTORYITEMStackSizeContainerView = INVENTORYITEMStackSizeContainerView;
    this.INVENTORYITEMValueContainerView = INVENTORYITEMValueContainerView;
    this.ITEMIDENTITYIconContainer = ITEMIDENTITYIconContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate here, rootView must already be the icon layout's root; it is cast to
   * FrameLayout only after all nineteen lookups succeed.
   */
  @NonNull
  public static InventoryItemIconBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.INVENTORY_ITEM_BREAKER_TYPE_ICON_image_view;
      // The generic lookup casts on assignment, so a child under this id of the wrong class throws
      // ClassCastException instead of taking the missing-id path.
      LoaderImageView INVENTORYITEMBREAKERTYPEICONImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMBREAKERTYPEICONImageView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_DAMAGE_TYPE_ICON_image_view;
      LoaderImageView INVENTORYITEMDAMAGETYPEICONImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMDAMAGETYPEICONImageView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_border_view;
      D2IconBorderView INVENTORYITEMICONBorderView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONBorderView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_claimed_overlay_image_view;
      ImageView INVENTORYITEMICONClaimedOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONClaimedOverlayImageView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_crafted_view;
      ImageView INVENTORYITEMICONCraftedView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONCraftedView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_darken_view;
      // Any View satisfies this lookup, so only absence, not type, can fail it.
      View INVENTORYITEMICONDarkenView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONDarkenView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_energy_cost_text_view;
      TextView INVENTORYITEMICONEnergyCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONEnergyCostTextView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_energy_overlay_image_view;
      LoaderImageView INVENTORYITEMICONEnergyOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONEnergyOverlayImageView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_enhanced_view;
      ImageView INVENTORYITEMICONEnhancedView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONEnhancedView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_gear_tier_image_view;
      LoaderImageView INVENTORYITEMICONGearTierImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONGearTierImageView == null) {
        break missingId;
      }

      // This id is checked eleventh; a layout lacking both it and the border view reports the
      // border view, which is checked third.
      id = R.id.INVENTORY_ITEM_ICON_image_view;
      LoaderImageView INVENTORYITEMICONImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONImageView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_locked_view;
      ImageView INVENTORYITEMICONLockedView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONLockedView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_masterwork_overlay_image_view;
      ImageView INVENTORYITEMICONMasterworkOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONMasterworkOverlayImageView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_progress_bar_layout;
      ProgressBarLayout INVENTORYITEMICONProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_quantity_text_view;
      // If both the quantity and stat views were absent, id would still name
      // INVENTORY_ITEM_ICON_quantity_text_view, because the break happens at the first miss.
      AppCompatTextView INVENTORYITEMICONQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONQuantityTextView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_stat_text_view;
      AppCompatTextView INVENTORYITEMICONStatTextView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONStatTextView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_watermark_overlay;
      LoaderImageView INVENTORYITEMICONWatermarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONWatermarkOverlay == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_stack_size_container_view;
      LinearLayout INVENTORYITEMStackSizeContainerView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMStackSizeContainerView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_value_container_view;
      // Last id lookup; once it passes, nothing else can take the missing-id path, and only the
      // root casts below can still fail.
      LinearLayout INVENTORYITEMValueContainerView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMValueContainerView == null) {
        break missingId;
      }

      // The icon container is the root view itself.
      FrameLayout ITEMIDENTITYIconContainer = (FrameLayout) rootView;

      // rootView is cast twice to FrameLayout, so the first and last constructor arguments are one
      // object.
      return new InventoryItemIconBinding((FrameLayout) rootView, INVENTORYITEMBREAKERTYPEICONImageView,
          INVENTORYITEMDAMAGETYPEICONImageView, INVENTORYITEMICONBorderView,
          INVENTORYITEMICONClaimedOverlayImageView, INVENTORYITEMICONCraftedView,
          INVENTORYITEMICONDarkenView, INVENTORYITEMICONEnergyCostTextView,
          INVENTORYITEMICONEnergyOverlayImageView, INVENTORYITEMICONEnhancedView,
          INVENTORYITEMICONGearTierImageView, INVENTORYITEMICONImageView,
          INVENTORYITEMICONLockedView, INVENTORYITEMICONMasterworkOverlayImageView,
          INVENTORYITEMICONProgressBarLayout, INVENTORYITEMICONQuantityTextView,
          INVENTORYITEMICONStatTextView, INVENTORYITEMICONWatermarkOverlay,
          INVENTORYITEMStackSizeContainerView, INVENTORYITEMValueContainerView,
          ITEMIDENTITYIconContainer);
    }
    // getResourceName turns the failing int id into its package:type/name form for the message; an
    // id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
