/*
 * Binds the my_clans_fragment layout: a FrameLayout root that must contain one child FrameLayout
 * with the MY_CLANS_container ID. inflate builds the tree and passes its root to bind, which
 * resolves that child or throws NullPointerException naming the ID. getRoot hands back the root
 * afterwards.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class MyClansFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout MYCLANSContainer;

  private MyClansFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout MYCLANSContainer) {
    this.rootView = rootView;
    this.MYCLANSContainer = MYCLANSContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyClansFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below so the returned
    // binding wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.my_clans_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyClansFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.MY_CLANS_container;
      FrameLayout MYCLANSContainer = ViewBindings.findChildViewById(rootView, id);
      if (MYCLANSContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a FrameLayout.
      return new MyClansFragmentBinding((FrameLayout) rootView, MYCLANSContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
