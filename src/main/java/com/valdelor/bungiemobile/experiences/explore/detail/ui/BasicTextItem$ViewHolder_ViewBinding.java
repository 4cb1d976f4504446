/*
 * Holds the view that BasicTextItem.ViewHolder shows its text in: the constructor looks that view
 * up in the row and stores it in the holder, and unbind clears it again, which works only once for
 * each instance.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class BasicTextItem$ViewHolder_ViewBinding implements Unbinder {
  private BasicTextItem.ViewHolder target;

  public BasicTextItem$ViewHolder_ViewBinding(BasicTextItem.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView; the field name
    // goes into the error message.
    target.m_text = Utils.findRequiredViewAsType(source, R.id.COMMON_text_listitem_view, "field 'm_text'", TextView.class);
  }

  @Override
  public void unbind() {
    BasicTextItem.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_text = null;
  }
}
