/*
 * Gives ButterKnife a factory for DefaultSectionHeaderItem.ViewHolder bindings; each bind call
 * builds a new binding, which finds both text views at once.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultSectionHeaderItem$ViewHolder_ViewBinder implements ViewBinder<DefaultSectionHeaderItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DefaultSectionHeaderItem.ViewHolder target, Object source) {
    return new DefaultSectionHeaderItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
