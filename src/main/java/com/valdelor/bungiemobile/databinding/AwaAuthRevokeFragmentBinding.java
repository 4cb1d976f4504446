/*
 * Binds the auth revoke screen, a ScrollView with an app name text, cancel and confirm buttons and
 * a nested header layout. inflate hands the inflated root to bind, which resolves the children by
 * id in that order and builds the header's own binding through AwaAuthHeaderViewBinding.bind. Only
 * then does bind construct this binding. If any view is absent, the method throws with that view's
 * resource name, so no partly filled binding is returned.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AwaAuthRevokeFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView AWAAUTHREVOKEAppNameTextView;

  @NonNull
  public final Button AWAAUTHREVOKECancelButton;

  @NonNull
  public final Button AWAAUTHREVOKEConfirmButton;

  @NonNull
  public final AwaAuthHeaderViewBinding AWAAUTHREVOKEHeaderView;

  private AwaAuthRevokeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView AWAAUTHREVOKEAppNameTextView,
      @NonNull Button AWAAUTHREVOKECancelButton, @NonNull Button AWAAUTHREVOKEConfirmButton,
      @NonNull AwaAuthHeaderViewBinding AWAAUTHREVOKEHeaderView) {
    this.rootView = rootView;
    this.AWAAUTHREVOKEAppNameTextView = AWAAUTHREVOKEAppNameTextView;
    this.AWAAUTHREVOKECancelButton = AWAAUTHREVOKECancelButton;
    this.AWAAUTHREVOKEConfirmButton = AWAAUTHREVOKEConfirmButton;
    this.AWAAUTHREVOKEHeaderView = AWAAUTHREVOKEHeaderView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaAuthRevokeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.awa_auth_revoke_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwaAuthRevokeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AWA_AUTH_REVOKE_app_name_text_view;
      TextView AWAAUTHREVOKEAppNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHREVOKEAppNameTextView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_REVOKE_cancel_button;
      Button AWAAUTHREVOKECancelButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHREVOKECancelButton == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_REVOKE_confirm_button;
      Button AWAAUTHREVOKEConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHREVOKEConfirmButton == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_REVOKE_header_view;
      // The header is the last lookup, so a missing app name or button is reported before any
      // header fault; its inner views are checked by the nested bind on the next line.
      View AWAAUTHREVOKEHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHREVOKEHeaderView == null) {
        break missingId;
      }
      AwaAuthHeaderViewBinding binding_AWAAUTHREVOKEHeaderView = AwaAuthHeaderViewBinding.bind(AWAAUTHREVOKEHeaderView);

      // The root cast requires a ScrollView at the top of the layout, otherwise it throws
      // ClassCastException.
      return new AwaAuthRevokeFragmentBinding((ScrollView) rootView, AWAAUTHREVOKEAppNameTextView,
          AWAAUTHREVOKECancelButton, AWAAUTHREVOKEConfirmButton, binding_AWAAUTHREVOKEHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
