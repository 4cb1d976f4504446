/*
 * Looks up the title, summary and check views in the source and assigns them to the holder when
 * constructed. unbind nulls all three and drops the target, so each binding can be cleared only
 * once.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class CheckBoxViewHolder_ViewBinding<T extends CheckBoxViewHolder> implements Unbinder {
  protected T target;

  public CheckBoxViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed TITLE, SUMMARY or CHECKBOX view fails
    // here rather than leaving a null field for later.
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.TITLE, "field 'm_titleView'", TextView.class);
    target.m_summaryView = finder.findRequiredViewAsType(source, R.id.SUMMARY, "field 'm_summaryView'", TextView.class);
    target.m_checkboxView = finder.findRequiredViewAsType(source, R.id.CHECKBOX, "field 'm_checkboxView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleView = null;
    target.m_summaryView = null;
    target.m_checkboxView = null;

    // Dropping the target also releases this binding's hold on the holder.
    this.target = null;
  }
}
