package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class SimpleViewHolder_ViewBinding<T extends SimpleViewHolder> implements Unbinder {
  protected T target;

  public SimpleViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleView = finder.findRequiredViewAsType(source, R.id.TEXT1, "field 'm_titleView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleView = null;

    this.target = null;
  }
}
