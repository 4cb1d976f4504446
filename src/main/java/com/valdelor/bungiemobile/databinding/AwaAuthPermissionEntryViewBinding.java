/*
 * Binds one permission entry row, a LinearLayout with an icon and a title, to typed fields.
 * Besides the usual three-argument inflate, it has a one-argument inflate that creates the row
 * without a parent and leaves attaching it to the caller. bind resolves both children by id and
 * throws, naming the first one that is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AwaAuthPermissionEntryViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView AWAAUTHPERMISSIONENTRYImageView;

  @NonNull
  public final TextView AWAAUTHPERMISSIONENTRYTitleTextView;

  private AwaAuthPermissionEntryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView AWAAUTHPERMISSIONENTRYImageView,
      @NonNull TextView AWAAUTHPERMISSIONENTRYTitleTextView) {
    this.rootView = rootView;
    this.AWAAUTHPERMISSIONENTRYImageView = AWAAUTHPERMISSIONENTRYImageView;
    this.AWAAUTHPERMISSIONENTRYTitleTextView = AWAAUTHPERMISSIONENTRYTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaAuthPermissionEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout attributes into layout
    // params, and attachToParent false keeps addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwaAuthPermissionEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.awa_auth_permission_entry_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwaAuthPermissionEntryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AWA_AUTH_PERMISSION_ENTRY_image_view;
      ImageView AWAAUTHPERMISSIONENTRYImageView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHPERMISSIONENTRYImageView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_PERMISSION_ENTRY_title_text_view;
      TextView AWAAUTHPERMISSIONENTRYTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHPERMISSIONENTRYTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new AwaAuthPermissionEntryViewBinding((LinearLayout) rootView,
          AWAAUTHPERMISSIONENTRYImageView, AWAAUTHPERMISSIONENTRYTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
