/*
 * Finds a career category row's title and count TextViews in the source view during construction
 * and stores them on the holder. unbind nulls both fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.careers.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class CareerCategoryListItem$ViewHolder_ViewBinding<T extends CareerCategoryListItem.ViewHolder> implements Unbinder {
  protected T target;

  public CareerCategoryListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: if the id is missing, the error names the quoted field.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.LayoutCareerCategoryListItem_textViewTitle, "field 'm_titleTextView'", TextView.class);
    target.m_countTextView = finder.findRequiredViewAsType(source, R.id.LayoutCareerCategoryListItem_textViewCount, "field 'm_countTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_countTextView = null;

    this.target = null;
  }
}
