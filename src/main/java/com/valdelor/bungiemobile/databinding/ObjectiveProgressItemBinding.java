/*
 * Holds typed references to a ProgressBarLayout, an ImageView and two TextViews inside a
 * LinearLayout row. Only bind creates it: given an inflated row, it finds the bar layout,
 * completed view, status text and title text by ID in that order. Once all four exist, it builds
 * the binding through the private constructor. A missing child ends the lookups and raises
 * NullPointerException with that child's resource name.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public final class ObjectiveProgressItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarLayout OBJECTIVEPROGRESSBarLayout;

  @NonNull
  public final ImageView OBJECTIVEPROGRESSCompletedView;

  @NonNull
  public final TextView OBJECTIVEPROGRESSStatusTextView;

  @NonNull
  public final TextView OBJECTIVEPROGRESSTitleTextView;

  private ObjectiveProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarLayout OBJECTIVEPROGRESSBarLayout,
      @NonNull ImageView OBJECTIVEPROGRESSCompletedView,
      @NonNull TextView OBJECTIVEPROGRESSStatusTextView,
      @NonNull TextView OBJECTIVEPROGRESSTitleTextView) {
    this.rootView = rootView;
    this.OBJECTIVEPROGRESSBarLayout = OBJECTIVEPROGRESSBarLayout;
    this.OBJECTIVEPROGRESSCompletedView = OBJECTIVEPROGRESSCompletedView;
    this.OBJECTIVEPROGRESSStatusTextView = OBJECTIVEPROGRESSStatusTextView;
    this.OBJECTIVEPROGRESSTitleTextView = OBJECTIVEPROGRESSTitleTextView;
  }

  @NonNull
  public static ObjectiveProgressItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break happens it identifies exactly the
    // lookup that returned null. For example, it is R.id.OBJECTIVE_PROGRESS_status_text_view if
    // the bar layout and completed view were found.
    missingId: {
      id = R.id.OBJECTIVE_PROGRESS_bar_layout;
      ProgressBarLayout OBJECTIVEPROGRESSBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (OBJECTIVEPROGRESSBarLayout == null) {
        break missingId;
      }

      id = R.id.OBJECTIVE_PROGRESS_completed_view;
      ImageView OBJECTIVEPROGRESSCompletedView = ViewBindings.findChildViewById(rootView, id);
      if (OBJECTIVEPROGRESSCompletedView == null) {
        break missingId;
      }

      id = R.id.OBJECTIVE_PROGRESS_status_text_view;
      TextView OBJECTIVEPROGRESSStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (OBJECTIVEPROGRESSStatusTextView == null) {
        break missingId;
      }

      id = R.id.OBJECTIVE_PROGRESS_title_text_view;
      TextView OBJECTIVEPROGRESSTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (OBJECTIVEPROGRESSTitleTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the row is not a LinearLayout.
      return new ObjectiveProgressItemBinding((LinearLayout) rootView,
          OBJECTIVEPROGRESSBarLayout, OBJECTIVEPROGRESSCompletedView,
          OBJECTIVEPROGRESSStatusTextView, OBJECTIVEPROGRESSTitleTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
