/*
 * Looks up the page-loading container, the network error text and the web view by layout id in the
 * source and assigns them to TorrinoWebViewFragment's fields, casting the last two to TextView and
 * ObservableWebView. findRequiredView fails when an id is missing from the layout.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.ObservableWebView;

public class TorrinoWebViewFragment$$ViewBinder<T extends TorrinoWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page_loading_container, "field 'm_pageLoadingView'");
    target.m_pageLoadingView = view;
    view = finder.findRequiredView(source, R.id.network_error_message, "field 'm_errorTextView'");
    target.m_errorTextView = finder.castView(view, R.id.network_error_message, "field 'm_errorTextView'");
    view = finder.findRequiredView(source, R.id.webfragment_webview, "field 'm_webView'");
    target.m_webView = finder.castView(view, R.id.webfragment_webview, "field 'm_webView'");
  }

  @Override public void unbind(T target) {
    // After unbind the three fields are null, which is why the fragment's show and hide methods
    // check them before use.
    target.m_pageLoadingView = null;
    target.m_errorTextView = null;
    target.m_webView = null;
  }
}
