/*
 * Holds the view that TextTagItem.ViewHolder shows its tag text in: the constructor looks that
 * view up in the row and stores it in the holder, and unbind clears it again, which works only
 * once for each instance.
 */
package com.valdelor.bungiemobile.experiences.explore.detail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class TextTagItem$ViewHolder_ViewBinding implements Unbinder {
  private TextTagItem.ViewHolder target;

  public TextTagItem$ViewHolder_ViewBinding(TextTagItem.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no COMMON_text_tag view or that view is not a TextView.
    target.m_text = Utils.findRequiredViewAsType(source, R.id.COMMON_text_tag, "field 'm_text'", TextView.class);
  }

  @Override
  public void unbind() {
    TextTagItem.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_text = null;
  }
}
