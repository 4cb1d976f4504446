/*
 * Connects ButterKnife's binding entry point to AvatarPickerFragment_ViewBinding: bind passes the
 * target fragment, finder and source into a new binding object and returns that object as the
 * Unbinder.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AvatarPickerFragment_ViewBinder implements ViewBinder<AvatarPickerFragment> {
  @Override
  public Unbinder bind(Finder finder, AvatarPickerFragment target, Object source) {
    return new AvatarPickerFragment_ViewBinding<>(target, finder, source);
  }
}
