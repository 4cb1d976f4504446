/*
 * Binds the optional account selector container and the required spinner onto the fragment after
 * the base list bindings, and clears both again on unbind.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.widget.Spinner;

import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.RecyclerViewFragment_ViewBinding;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> extends RecyclerViewFragment_ViewBinding<T> {
  public ProfileFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findOptionalView allows a null container, while a missing spinner makes
    // findRequiredViewAsType fail.
    target.m_accountSelectorContainer = finder.findOptionalView(source, R.id.FRAGMENT_profile_account_selector_container);
    target.m_accountSelector = finder.findRequiredViewAsType(source, R.id.FRAGMENT_profile_account_selector, "field 'm_accountSelector'", Spinner.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    // Runs after super.unbind, using the target captured beforehand.
    target.m_accountSelectorContainer = null;
    target.m_accountSelector = null;
  }
}
