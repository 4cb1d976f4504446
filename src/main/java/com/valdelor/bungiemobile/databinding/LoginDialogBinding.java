/*
 * Binds the login dialog layout, whose root is a ScrollView wrapping a LinearLayout container and
 * a message TextView. inflate builds the tree and delegates to bind, which requires both children
 * and names the first one it cannot find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class LoginDialogBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout loginDialogContainer;

  @NonNull
  public final TextView loginDialogMessage;

  private LoginDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout loginDialogContainer, @NonNull TextView loginDialogMessage) {
    this.rootView = rootView;
    this.loginDialogContainer = loginDialogContainer;
    this.loginDialogMessage = loginDialogMessage;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The parent is used only for layout parameters. The root joins it through addView, and only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_dialog_container;
      LinearLayout loginDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogContainer == null) {
        break missingId;
      }

      id = R.id.login_dialog_message;
      TextView loginDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogMessage == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after both lookups succeed; a root of any other type
      // throws ClassCastException.
      return new LoginDialogBinding((ScrollView) rootView, loginDialogContainer, loginDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
