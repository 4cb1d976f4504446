/*
 * Finds the header's title and view-more TextViews in a source view, assigns them to a ViewHolder,
 * and clears both fields on unbind.
 */
package com.valdelor.bungiemobile.common.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ViewMoreSectionHeader$ViewHolder_ViewBinding implements Unbinder {
  private ViewMoreSectionHeader.ViewHolder target;

  public ViewMoreSectionHeader$ViewHolder_ViewBinding(ViewMoreSectionHeader.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not a TextView, and
    // names the quoted field in its message.
    target.m_titleView = Utils.findRequiredViewAsType(source, R.id.VIEWMORE_header_title, "field 'm_titleView'", TextView.class);
    target.m_viewMoreView = Utils.findRequiredViewAsType(source, R.id.VIEWMORE_header_view_more, "field 'm_viewMoreView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewMoreSectionHeader.ViewHolder target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_titleView = null;
    target.m_viewMoreView = null;
  }
}
