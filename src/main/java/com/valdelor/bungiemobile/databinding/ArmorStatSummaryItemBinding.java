/*
 * Binds one armor stat summary entry, an icon and a number under a ConstraintLayout root; it can
 * inflate its own layout, with or without a parent, and bind() resolves the two children or
 * throws.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ArmorStatSummaryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView INVENTORYITEMStatIcon;

  @NonNull
  public final TextView INVENTORYITEMStatNumeric;

  private ArmorStatSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView INVENTORYITEMStatIcon,
      @NonNull TextView INVENTORYITEMStatNumeric) {
    this.rootView = rootView;
    this.INVENTORYITEMStatIcon = INVENTORYITEMStatIcon;
    this.INVENTORYITEMStatNumeric = INVENTORYITEMStatNumeric;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmorStatSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the inflater gets no parent for layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmorStatSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the view is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.armor_stat_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmorStatSummaryItemBinding bind(@NonNull View rootView) {
    // Icon then numeric; with the icon missing, id stays R.id.INVENTORYITEM_stat_icon and the
    // numeric lookup is skipped.
    int id;
    missingId: {
      id = R.id.INVENTORYITEM_stat_icon;
      LoaderImageView INVENTORYITEMStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMStatIcon == null) {
        break missingId;
      }

      id = R.id.INVENTORYITEM_stat_numeric;
      TextView INVENTORYITEMStatNumeric = ViewBindings.findChildViewById(rootView, id);
      if (INVENTORYITEMStatNumeric == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException.
      return new ArmorStatSummaryItemBinding((ConstraintLayout) rootView, INVENTORYITEMStatIcon,
          INVENTORYITEMStatNumeric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
