/*
 * Binds the five view fields of a ProgressIconsPreviewItem.ViewHolder to the matching children of
 * a row view, and clears them on unbind. The constructor looks up each id in source and fails on a
 * missing or wrongly typed view, naming the field in the message. unbind nulls the same five
 * fields and works only once for each binding.
 */
package com.valdelor.bungiemobile.experiences.progress.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.layouts.SingleRowLinearLayout;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public class ProgressIconsPreviewItem$ViewHolder_ViewBinding implements Unbinder {
  private ProgressIconsPreviewItem.ViewHolder target;

  @UiThread
  public ProgressIconsPreviewItem$ViewHolder_ViewBinding(ProgressIconsPreviewItem.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks one of these ids fails here instead of
    // leaving a null field for onBindView to hit.
    target.m_titleTextView = Utils.findRequiredViewAsType(source, R.id.PROGRESS_ICONS_PREVIEW_title_text_view, "field 'm_titleTextView'", TextView.class);
    target.m_progressBarLayout = Utils.findRequiredViewAsType(source, R.id.PROGRESS_ICONS_PREVIEW_progress_bar_layout, "field 'm_progressBarLayout'", ProgressBarLayout.class);
    target.m_progressTitleTextView = Utils.findRequiredViewAsType(source, R.id.PROGRESS_ICONS_PREVIEW_progress_title_text_view, "field 'm_progressTitleTextView'", TextView.class);
    target.m_progressStatusTextView = Utils.findRequiredViewAsType(source, R.id.PROGRESS_ICONS_PREVIEW_progress_status_text_view, "field 'm_progressStatusTextView'", TextView.class);
    target.m_iconsLayout = Utils.findRequiredViewAsType(source, R.id.PROGRESS_ICONS_PREVIEW_icons_layout, "field 'm_iconsLayout'", SingleRowLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressIconsPreviewItem.ViewHolder target = this.target;
    // target serves as the bound flag: the constructor sets it and this method clears it. A second
    // unbind therefore throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_titleTextView = null;
    target.m_progressBarLayout = null;
    target.m_progressTitleTextView = null;
    target.m_progressStatusTextView = null;
    target.m_iconsLayout = null;
  }
}
