/*
 * Binds the portal operation time-estimate pip layout: a ConstraintLayout root with one time dot
 * ImageView. Either inflate overload leads to bind, which returns a binding exposing the dot or
 * throws, naming its ID, when it is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class PortalOpTimeEstimatePipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView timeDot;

  private PortalOpTimeEstimatePipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView timeDot) {
    this.rootView = rootView;
    this.timeDot = timeDot;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalOpTimeEstimatePipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for inflating a detached pip; it passes a null parent and false, so the
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalOpTimeEstimatePipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_op_time_estimate_pip, parent, false);
    // parent is only dereferenced when attaching; after addView the root's parent is parent, and
    // the binding still wraps the pip root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalOpTimeEstimatePipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView timeDot = ViewBindings.findChildViewById(rootView, R.id.time_dot);
      if (timeDot == null) {
        id = R.id.time_dot;
        break missingId;
      }

      return new PortalOpTimeEstimatePipBinding((ConstraintLayout) rootView, timeDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
