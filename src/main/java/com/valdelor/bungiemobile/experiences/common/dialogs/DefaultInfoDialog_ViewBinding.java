/*
 * Binds a DefaultInfoDialog to its inflated layout and later undoes it. The constructor looks up
 * the icon, title, subtitle and message views by id. It then attaches a debounced click listener
 * to the okay button that calls onOkayButtonClick, and keeps that button for teardown. unbind
 * nulls the view fields, removes the listener and clears the target, so it works once; a second
 * call throws.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class DefaultInfoDialog_ViewBinding<T extends DefaultInfoDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the okay button so that unbind can detach its listener.
   */
  private View view2131689924;

  public DefaultInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in Butter Knife's error when a required id is missing
    // from the layout or has the wrong view type.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.DefaultInfoDialog_IconImageView, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.DefaultInfoDialog_TitleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.DefaultInfoDialog_SubtitleTextView, "field 'm_subtitleTextView'", TextView.class);
    target.m_messageTextView = finder.findRequiredViewAsType(source, R.id.DefaultInfoDialog_MessageTextView, "field 'm_messageTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.DefaultInfoDialog_OkayButton, "method 'onOkayButtonClick'");
    view2131689924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_messageTextView = null;

    // Removing the listener drops the button's reference to target through the anonymous listener.
    view2131689924.setOnClickListener(null);
    view2131689924 = null;

    this.target = null;
  }
}
