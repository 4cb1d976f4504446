/*
 * Wires the section header's title text view into its view holder and clears it again. The
 * constructor finds the required view by id in the given root and assigns it to the holder.
 * Unbinding nulls the holder's field and may be done only once.
 */
package com.valdelor.bungieui.listitems.headers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;

public class FakeDestinySectionHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private FakeDestinySectionHeaderItem.ViewHolder target;

  public FakeDestinySectionHeaderItem$ViewHolder_ViewBinding(FakeDestinySectionHeaderItem.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view found is not a TextView.
    target.m_headerView = Utils.findRequiredViewAsType(source, R.id.DESTINY_HEADER_title, "field 'm_headerView'", TextView.class);
  }

  @Override
  public void unbind() {
    FakeDestinySectionHeaderItem.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_headerView = null;
  }
}
