/*
 * Binds the auth error screen, a ScrollView holding close and help buttons plus a nested header
 * layout. inflate inflates the layout and forwards the root to bind, which finds each child by id.
 * For the header, bind delegates to AwaAuthHeaderViewBinding.bind so that the header's inner views
 * are resolved too. Any absent view ends in a NullPointerException naming the first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AwaAuthErrorFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button AWAAUTHERRORCloseButton;

  @NonNull
  public final AwaAuthHeaderViewBinding AWAAUTHERRORHeaderView;

  @NonNull
  public final Button AWAAUTHERRORHelpButton;

  private AwaAuthErrorFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button AWAAUTHERRORCloseButton,
      @NonNull AwaAuthHeaderViewBinding AWAAUTHERRORHeaderView,
      @NonNull Button AWAAUTHERRORHelpButton) {
    this.rootView = rootView;
    this.AWAAUTHERRORCloseButton = AWAAUTHERRORCloseButton;
    this.AWAAUTHERRORHeaderView = AWAAUTHERRORHeaderView;
    this.AWAAUTHERRORHelpButton = AWAAUTHERRORHelpButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaAuthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the view is not added twice; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.awa_auth_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwaAuthErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AWA_AUTH_ERROR_close_button;
      Button AWAAUTHERRORCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHERRORCloseButton == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_ERROR_header_view;
      // Found as a plain View because its typed wrapper comes from AwaAuthHeaderViewBinding.bind
      // on the next line, which throws its own exception naming the missing inner id.
      View AWAAUTHERRORHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHERRORHeaderView == null) {
        break missingId;
      }
      AwaAuthHeaderViewBinding binding_AWAAUTHERRORHeaderView = AwaAuthHeaderViewBinding.bind(AWAAUTHERRORHeaderView);

      id = R.id.AWA_AUTH_ERROR_help_button;
      Button AWAAUTHERRORHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHERRORHelpButton == null) {
        break missingId;
      }

      return new AwaAuthErrorFragmentBinding((ScrollView) rootView, AWAAUTHERRORCloseButton,
          binding_AWAAUTHERRORHeaderView, AWAAUTHERRORHelpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
