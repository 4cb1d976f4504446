/*
 * Binds a DeprecatedWebViewFragment's error text view and ObservableWebView from its root view,
 * then drops both references on unbind. The constructor does all the binding, and unbind works
 * once; a repeated call throws IllegalStateException because the target is already cleared.
 */
package com.valdelor.bungiemobile.common.base.fragments.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.app.fragments.ObservableWebView;

public class DeprecatedWebViewFragment_ViewBinding implements Unbinder {
   private DeprecatedWebViewFragment target;

   public DeprecatedWebViewFragment_ViewBinding(DeprecatedWebViewFragment target, View source) {
      this.target = target;
      // Required lookups throw instead of leaving the field null when the id is missing or the
      // view is not of the requested type.
      target.m_errorTextView = Utils.findRequiredViewAsType(source, 2131298077, "field 'm_errorTextView'", TextView.class);
      target.m_webView = Utils.findRequiredViewAsType(source, 2131298078, "field 'm_webView'", ObservableWebView.class);
   }

   public void unbind() {
      DeprecatedWebViewFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.m_errorTextView = null;
         target.m_webView = null;
      }
   }
}
