/*
 * Binds this fragment's recycler view, spinner and spinner container from a view source into the
 * target's fields as soon as it is constructed, and clears those fields again on unbind. The
 * recycler view and spinner must exist in the source, while the container may be absent.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StatsModeSetFragment_ViewBinding<T extends StatsModeSetFragment> implements Unbinder {
  protected T target;

  public StatsModeSetFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'm_recyclerView'", RecyclerView.class);
    target.m_spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'm_spinner'", Spinner.class);
    // Looked up as optional, so this field is null whenever the layout has no spinner container,
    // and code reading it must allow for that.
    target.m_spinnerContainer = finder.findOptionalView(source, R.id.spinnerContainer);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared the target, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;
    target.m_spinner = null;
    target.m_spinnerContainer = null;

    this.target = null;
  }
}
