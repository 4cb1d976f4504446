/*
 * Binds the web view fragment to its layout by finding the error TextView and the
 * ObservableWebView under the source view; unbind nulls both fields and the target reference.
 */
package com.valdelor.bungiemobile.experiences.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.ObservableWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.m_errorTextView = Utils.findRequiredViewAsType(source, R.id.WEBVIEW_error, "field 'm_errorTextView'", TextView.class);
    // The view with this id must be an ObservableWebView, not just any WebView, or the typed
    // lookup throws.
    target.m_webView = Utils.findRequiredViewAsType(source, R.id.WEBVIEW_webview, "field 'm_webView'", ObservableWebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_errorTextView = null;
    target.m_webView = null;
  }
}
