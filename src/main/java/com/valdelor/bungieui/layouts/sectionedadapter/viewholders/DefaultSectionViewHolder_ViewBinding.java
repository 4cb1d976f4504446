/*
 * Looks up the required header TextView in a section layout for a DefaultSectionViewHolder using
 * ButterKnife's typed lookup, which throws when the view is absent or is not a TextView.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;

public class DefaultSectionViewHolder_ViewBinding implements Unbinder {

  public DefaultSectionViewHolder_ViewBinding(DefaultSectionViewHolder target, View source) {
    TextView headerView = Utils.findRequiredViewAsType(source, R.id.DEFAULTLIST_header_title, "field 'm_headerView'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
