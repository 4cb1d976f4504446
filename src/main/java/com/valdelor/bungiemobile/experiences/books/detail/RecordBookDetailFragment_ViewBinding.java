/*
 * Butter Knife binding for RecordBookDetailFragment: the constructor puts the REFRESHABLE_LIST
 * view from the source into the fragment's m_recyclerView, and unbind nulls that field and the
 * target.
 */
package com.valdelor.bungiemobile.experiences.books.detail;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from RecordBookDetailFragment's annotations; the class its RecordBookDetailFragment_ViewBinder names).
public class RecordBookDetailFragment_ViewBinding<T extends RecordBookDetailFragment> implements Unbinder {
  protected T target;

  public RecordBookDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A source without REFRESHABLE_LIST, or with a view there that is not a RecyclerView, makes
    // this lookup throw.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.REFRESHABLE_LIST, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
