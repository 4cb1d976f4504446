/*
 * Looks up the detail and master frame containers of the master_detail_container_fragment layout
 * and holds them with the root LinearLayout. inflate builds the view tree and hands it to bind,
 * which resolves both children by id and throws if either is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * A view binding for master_detail_container_fragment.xml
 */
public final class MasterDetailContainerFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout MASTERDETAILDetail;

  @NonNull
  public final FrameLayout MASTERDETAILMaster;

  private MasterDetailContainerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout MASTERDETAILDetail, @NonNull FrameLayout MASTERDETAILMaster) {
    this.rootView = rootView;
    this.MASTERDETAILDetail = MASTERDETAILDetail;
    this.MASTERDETAILMaster = MASTERDETAILMaster;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDetailContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind gets the same root either way;
    // attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.master_detail_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterDetailContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id searched, so a break out of this block reports the child that was not
    // found; for example, a root lacking the detail frame breaks at the first check and names
    // MASTER_DETAIL_detail.
    missingId: {
      id = R.id.MASTER_DETAIL_detail;
      FrameLayout MASTERDETAILDetail = ViewBindings.findChildViewById(rootView, id);
      if (MASTERDETAILDetail == null) {
        break missingId;
      }

      id = R.id.MASTER_DETAIL_master;
      FrameLayout MASTERDETAILMaster = ViewBindings.findChildViewById(rootView, id);
      if (MASTERDETAILMaster == null) {
        break missingId;
      }

      return new MasterDetailContainerFragmentBinding((LinearLayout) rootView, MASTERDETAILDetail,
          MASTERDETAILMaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
