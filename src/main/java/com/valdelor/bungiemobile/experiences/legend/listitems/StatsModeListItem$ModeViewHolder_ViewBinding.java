/*
 * Fills and clears the five view fields of a StatsModeListItem.ModeViewHolder. The constructor
 * looks up each field by its layout id in source through the Finder, which requires the view to be
 * present and of the expected type. It also keeps the holder. unbind later nulls those same fields
 * and drops the holder, so one binding instance can be unbound only once.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsModeListItem$ModeViewHolder_ViewBinding<T extends StatsModeListItem.ModeViewHolder> implements Unbinder {
  protected T target;

  public StatsModeListItem$ModeViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_modeIconView = finder.findRequiredViewAsType(source, R.id.adapter_child_item_mode_mode_icon_image_view, "field 'm_modeIconView'", LoaderImageView.class);
    target.m_modeBackgroundView = finder.findRequiredViewAsType(source, R.id.adapter_child_item_mode_mode_background_image_view, "field 'm_modeBackgroundView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.adapter_child_item_mode_mode_mode_text_view, "field 'm_titleView'", TextView.class);
    target.m_valueView = finder.findRequiredViewAsType(source, R.id.adapter_child_item_mode_mode_value_text_view, "field 'm_valueView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.adapter_child_item_mode_value_progress_bar, "field 'm_progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null from the first call, so it throws rather than
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_modeIconView = null;
    target.m_modeBackgroundView = null;
    target.m_titleView = null;
    target.m_valueView = null;
    target.m_progressBar = null;

    // Clearing target is what makes the check above fire on any later call.
    this.target = null;
  }
}
