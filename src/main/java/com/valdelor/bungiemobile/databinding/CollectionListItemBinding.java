/*
 * Binds an item icon row rooted in a FrameLayout to its D2IconBorderView, its LoaderImageView and
 * a not-acquired marker, and exposes the root a second time as the icon container. bind looks up
 * the three children in order and fails on the first one missing. The container needs no lookup,
 * so its ID can never be the one reported in the error.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.inventoryitem.D2IconBorderView;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class CollectionListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final D2IconBorderView INVENTORYITEMICONBorderView;

  @NonNull
  public final LoaderImageView INVENTORYITEMICONImageView;

  @NonNull
  public final View INVENTORYITEMICONNotAcquired;

  /**
   * Refers to the same object as rootView, so changes made through this field apply to the row's
   * root itself.
   */
  @NonNull
  public final FrameLayout ITEMIDENTITYIconContainer;

  private CollectionListItemBinding(@NonNull FrameLayout rootView,
      @NonNull D2IconBorderView INVENTORYITEMICONBorderView,
      @NonNull LoaderImageView INVENTORYITEMICONImageView,
      @NonNull View INVENTORYITEMICONNotAcquired, @NonNull FrameLayout ITEMIDENTITYIconContainer) {
    this.rootView = rootView;
    this.INVENTORYITEMICONBorderView = INVENTORYITEMICONBorderView;
    this.INVENTORYITEMICONImageView = INVENTORYITEMICONImageView;
    this.INVENTORYITEMICONNotAcquired = INVENTORYITEMICONNotAcquired;
    this.ITEMIDENTITYIconContainer = ITEMIDENTITYIconContainer;
  }

  @NonNull
  public static CollectionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null result breaks out with id set to that child's ID; later children are not
      // searched.
      id = R.id.INVENTORY_ITEM_ICON_border_view;
      D2IconBorderView INVENTORYITEMICONBorderView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONBorderView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_image_view;
      LoaderImageView INVENTORYITEMICONImageView = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONImageView == null) {
        break missingId;
      }

      id = R.id.INVENTORY_ITEM_ICON_not_acquired;
      View INVENTORYITEMICONNotAcquired = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMICONNotAcquired == null) {
        break missingId;
      }

      // The root view itself serves as the icon container.
      FrameLayout ITEMIDENTITYIconContainer = (FrameLayout) rootView;

      // The same FrameLayout is passed twice, as the root and as the container, so both fields
      // always refer to one object.
      return new CollectionListItemBinding((FrameLayout) rootView, INVENTORYITEMICONBorderView,
          INVENTORYITEMICONImageView, INVENTORYITEMICONNotAcquired, ITEMIDENTITYIconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
