/*
 * Gives typed access to the two Spinners and the Button of the move_post_dialog_fragment layout,
 * whose root is a LinearLayout. inflate creates the view tree and hands it to bind, which looks up
 * each child by ID and builds the binding. bind can also be called directly on a tree inflated
 * elsewhere, and getRoot returns the root LinearLayout.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class MovePostDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner MOVEPOSTCategory;

  @NonNull
  public final Button MOVEPOSTConfirm;

  @NonNull
  public final Spinner MOVEPOSTSubCategory;

  private MovePostDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner MOVEPOSTCategory, @NonNull Button MOVEPOSTConfirm,
      @NonNull Spinner MOVEPOSTSubCategory) {
    this.rootView = rootView;
    this.MOVEPOSTCategory = MOVEPOSTCategory;
    this.MOVEPOSTConfirm = MOVEPOSTConfirm;
    this.MOVEPOSTSubCategory = MOVEPOSTSubCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovePostDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false still lets the parent supply layout parameters.
    // Attaching is done separately below so that the new root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.move_post_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovePostDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out here with id still set to that view's ID, which the code
    // after the block turns into the error message; a tree missing both spinners is reported as
    // missing MOVE_POST_category.
    missingId: {
      id = R.id.MOVE_POST_category;
      Spinner MOVEPOSTCategory = ViewBindings.findChildViewById(rootView, id);
      if (MOVEPOSTCategory == null) {
        break missingId;
      }

      id = R.id.MOVE_POST_confirm;
      Button MOVEPOSTConfirm = ViewBindings.findChildViewById(rootView, id);
      if (MOVEPOSTConfirm == null) {
        break missingId;
      }

      id = R.id.MOVE_POST_sub_category;
      Spinner MOVEPOSTSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (MOVEPOSTSubCategory == null) {
        break missingId;
      }

      return new MovePostDialogFragmentBinding((LinearLayout) rootView, MOVEPOSTCategory,
          MOVEPOSTConfirm, MOVEPOSTSubCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
