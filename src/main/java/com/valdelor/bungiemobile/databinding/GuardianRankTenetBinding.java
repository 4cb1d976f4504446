/*
 * Binds a tenet row, a checkbox with title and subtitle text, under a ConstraintLayout root.
 * inflate creates the row and calls bind. bind collects the three children in the order checkbox,
 * subtitle, title, and either builds the binding or throws for the first one absent. getRoot hands
 * back the stored root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class GuardianRankTenetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox tenetCheckbox;

  @NonNull
  public final TextView tenetSubtitle;

  @NonNull
  public final TextView tenetTitle;

  private GuardianRankTenetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox tenetCheckbox, @NonNull TextView tenetSubtitle,
      @NonNull TextView tenetTitle) {
    this.rootView = rootView;
    this.tenetCheckbox = tenetCheckbox;
    this.tenetSubtitle = tenetSubtitle;
    this.tenetTitle = tenetTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianRankTenetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only as a source of layout params. Attachment
    // happens next through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.guardian_rank_tenet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianRankTenetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.tenet_checkbox;
      CheckBox tenetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tenetCheckbox == null) {
        break missingId;
      }

      // Subtitle is looked up before title, so when both are missing, the subtitle id is reported
      // once the checkbox has passed.
      id = R.id.tenet_subtitle;
      TextView tenetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tenetSubtitle == null) {
        break missingId;
      }

      id = R.id.tenet_title;
      TextView tenetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tenetTitle == null) {
        break missingId;
      }

      return new GuardianRankTenetBinding((ConstraintLayout) rootView, tenetCheckbox, tenetSubtitle,
          tenetTitle);
    }
    // Converts the integer id into a readable resource name for the exception, for instance one
    // ending in id/tenet_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
