/*
 * Connects a single platform tile's icon, title and subtitle fields to views found by id in the
 * source, and sets them back to null on unbind.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.valdelor.bungiemobile.R;

public class GroupHomePlatformTypesSectionViewHolder$PlatformViewHolder$$ViewBinder<T extends com.valdelor.bungiemobile.experiences.group.home.viewholders.GroupHomePlatformTypesSectionViewHolder.PlatformViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is filled in two steps: a required lookup that fails if the id is absent, then a
    // cast to the field's widget type. Both steps report the field name on failure.
    view = finder.findRequiredView(source, R.id.platform_icon, "field 'm_imageView'");
    target.m_imageView = (ImageView) finder.castView(view, R.id.platform_icon, "field 'm_imageView'");
    view = finder.findRequiredView(source, R.id.platform_title, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) finder.castView(view, R.id.platform_title, "field 'm_titleTextView'");
    view = finder.findRequiredView(source, R.id.platform_subtitle, "field 'm_subtitleTextView'");
    target.m_subtitleTextView = (TextView) finder.castView(view, R.id.platform_subtitle, "field 'm_subtitleTextView'");
  }

  /**
   * Drops the target's references to all three views.
   */
  @Override public void unbind(T target) {
    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
  }
}
