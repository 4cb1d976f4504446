/*
 * Binds request_dialog_fragment, a LinearLayout root with a single required TextView. inflate
 * creates the layout detached, attaches it to parent only when asked, and passes the root to bind.
 * bind returns a binding holding the text view, or throws a NullPointerException naming its id
 * when the view is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class RequestDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView REQUESTDIALOGText;

  private RequestDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView REQUESTDIALOGText) {
    this.rootView = rootView;
    this.REQUESTDIALOGText = REQUESTDIALOGText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent, so bind receives the
    // LinearLayout it casts to.
    View root = inflater.inflate(R.layout.request_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means REQUEST_DIALOG_text was not found under the root.
    missingId: {
      id = R.id.REQUEST_DIALOG_text;
      TextView REQUESTDIALOGText = ViewBindings.findChildViewById(rootView, id);
      if (REQUESTDIALOGText == null) {
        break missingId;
      }

      return new RequestDialogFragmentBinding((LinearLayout) rootView, REQUESTDIALOGText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
