/*
 * Binds the options_bottom_sheet layout, a LinearLayout root that must contain one RecyclerView
 * with the OPTIONS_recyclerview ID. inflate builds the tree and passes it to bind, which finds the
 * RecyclerView or throws NullPointerException naming its ID. getRoot returns the root
 * LinearLayout.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class OptionsBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView OPTIONSRecyclerview;

  private OptionsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView OPTIONSRecyclerview) {
    this.rootView = rootView;
    this.OPTIONSRecyclerview = OPTIONSRecyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it provide layout parameters without attaching; the attach
    // below keeps bind working on the new root instead of on parent.
    View root = inflater.inflate(R.layout.options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.OPTIONS_recyclerview;
      RecyclerView OPTIONSRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (OPTIONSRecyclerview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new OptionsBottomSheetBinding((LinearLayout) rootView, OPTIONSRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
