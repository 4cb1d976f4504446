/*
 * Binds the nav_drawer_fragment layout, whose root is a NestedScrollView holding a FrameLayout
 * container and a NavigationView. inflate builds the tree and passes it to bind, which resolves
 * the two children by ID and builds the binding. The profileBottomSheet field is the root view
 * itself, so it and getRoot return the same object.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.google.android.material.navigation.NavigationView;

public final class NavDrawerFragmentBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout LOGINSELECTContainer;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Same object as rootView; bind never searches for it, so it can never be reported as a missing
   * view.
   */
  @NonNull
  public final NestedScrollView profileBottomSheet;

  private NavDrawerFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout LOGINSELECTContainer, @NonNull NavigationView navigationView,
      @NonNull NestedScrollView profileBottomSheet) {
    this.rootView = rootView;
    this.LOGINSELECTContainer = LOGINSELECTContainer;
    this.navigationView = navigationView;
    this.profileBottomSheet = profileBottomSheet;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so bind receives the new NestedScrollView rather
    // than the parent.
    View root = inflater.inflate(R.layout.nav_drawer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LOGIN_SELECT_container;
      FrameLayout LOGINSELECTContainer = ViewBindings.findChildViewById(rootView, id);
      if (LOGINSELECTContainer == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so id is unchanged, and a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      NestedScrollView profileBottomSheet = (NestedScrollView) rootView;

      return new NavDrawerFragmentBinding((NestedScrollView) rootView, LOGINSELECTContainer,
          navigationView, profileBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
