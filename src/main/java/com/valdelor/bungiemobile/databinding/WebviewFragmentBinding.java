/*
 * Holds the two views of the webview_fragment layout, an error text view and an ObservableWebView,
 * under a RelativeLayout root. Callers get a binding from inflate, which always goes through bind,
 * or by calling bind on an existing root. After that, both fields are fixed references.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.fragments.ObservableWebView;
import com.valdelor.bungiemobile.R;

public final class WebviewFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView webviewFragmentErrorTextview;

  @NonNull
  public final ObservableWebView webviewFragmentWebview;

  private WebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView webviewFragmentErrorTextview,
      @NonNull ObservableWebView webviewFragmentWebview) {
    this.rootView = rootView;
    this.webviewFragmentErrorTextview = webviewFragmentErrorTextview;
    this.webviewFragmentWebview = webviewFragmentWebview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added when attachToParent is true, so bind receives
    // the same view either way. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view: the error text view is checked before the web view,
    // so if both are gone the message names the text view's ID.
    missingId: {
      id = R.id.webview_fragment_error_textview;
      TextView webviewFragmentErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentErrorTextview == null) {
        break missingId;
      }

      id = R.id.webview_fragment_webview;
      ObservableWebView webviewFragmentWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentWebview == null) {
        break missingId;
      }

      // Binding fails with ClassCastException if the root is not a RelativeLayout.
      return new WebviewFragmentBinding((RelativeLayout) rootView, webviewFragmentErrorTextview,
          webviewFragmentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
