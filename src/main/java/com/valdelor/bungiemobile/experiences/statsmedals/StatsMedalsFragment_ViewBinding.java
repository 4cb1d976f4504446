/*
 * Fills StatsMedalsFragment's m_recyclerView when the binding is constructed, then clears it and
 * the binding's own target in unbind. Only one unbind is allowed: a second call finds no target
 * and throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from StatsMedalsFragment's @BindView fields; the class its StatsMedalsFragment_ViewBinder names).
public class StatsMedalsFragment_ViewBinding<T extends StatsMedalsFragment> implements Unbinder {
  protected T target;

  public StatsMedalsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws rather than binding null when the layout lacks recyclerview or the view is not a
    // RecyclerView. The string names the field in that error.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
