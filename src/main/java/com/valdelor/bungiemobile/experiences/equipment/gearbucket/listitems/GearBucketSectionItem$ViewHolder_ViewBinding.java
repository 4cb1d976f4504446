/*
 * Fills the ViewHolder's title and count TextViews from the source view when constructed, and
 * nulls them again on unbind. The held target records whether the bindings are still live.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class GearBucketSectionItem$ViewHolder_ViewBinding<T extends GearBucketSectionItem.ViewHolder> implements Unbinder {
  protected T target;

  public GearBucketSectionItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.TITLE_textView, "field 'm_titleTextView'", TextView.class);
    target.m_countTextView = finder.findRequiredViewAsType(source, R.id.COUNT_textView, "field 'm_countTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_countTextView = null;

    this.target = null;
  }
}
