/*
 * Wraps a FrameLayout screen holding a progress bar and a TextureView, both found by id. inflate
 * builds the layout and passes it to bind; bind can also be called on a view inflated elsewhere.
 * Either way the result carries both children, non-null, or bind throws naming the first absent
 * id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class GearViewerFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar GEARVIEWProgressBar;

  @NonNull
  public final TextureView GEARVIEWTextureView;

  private GearViewerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar GEARVIEWProgressBar, @NonNull TextureView GEARVIEWTextureView) {
    this.rootView = rootView;
    this.GEARVIEWProgressBar = GEARVIEWProgressBar;
    this.GEARVIEWTextureView = GEARVIEWTextureView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GearViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout params
    // for the root while leaving attachment to the next step. With attachToParent true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.gear_viewer_fragment, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the root stays attached to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GearViewerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.GEARVIEW_progress_bar;
      ProgressBar GEARVIEWProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (GEARVIEWProgressBar == null) {
        break missingId;
      }

      id = R.id.GEARVIEW_texture_view;
      TextureView GEARVIEWTextureView = ViewBindings.findChildViewById(rootView, id);
      if (GEARVIEWTextureView == null) {
        break missingId;
      }

      return new GearViewerFragmentBinding((FrameLayout) rootView, GEARVIEWProgressBar,
          GEARVIEWTextureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
