/*
 * Connects the fragment's three view fields to the views with matching IDs in the inflated source.
 * bind must run after the layout exists, and unbind sets each field back to null, dropping the
 * fragment's references to those views.
 */
package com.valdelor.bungiemobile.experiences.common.base.firehose;

import com.valdelor.bungiemobile.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class FirehoseFragmentLegacy$$ViewBinder<T extends com.valdelor.bungiemobile.experiences.common.base.firehose.FirehoseFragmentLegacy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the source; the string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.firehose_progress_bar, "field 'm_progressBar'");
    // castView converts the found view to the field's declared type, here ProgressBar.
    target.m_progressBar = finder.castView(view, R.id.firehose_progress_bar, "field 'm_progressBar'");
    view = finder.findRequiredView(source, R.id.firehose_text, "field 'm_firehoseText'");
    target.m_firehoseText = finder.castView(view, R.id.firehose_text, "field 'm_firehoseText'");
    view = finder.findRequiredView(source, R.id.error_text_view, "field 'm_errorTextView'");
    target.m_errorTextView = finder.castView(view, R.id.error_text_view, "field 'm_errorTextView'");
  }

  /**
   * After this the fields are null, which is why the fragment null-checks views in its loading
   * callback.
   */
  @Override public void unbind(T target) {
    target.m_progressBar = null;
    target.m_firehoseText = null;
    target.m_errorTextView = null;
  }
}
