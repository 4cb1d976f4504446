/*
 * Butter Knife entry point for AddMessageRecipientFragment: bind ignores the finder and builds an
 * AddMessageRecipientFragment_ViewBinding from the target and the source.
 */
package com.valdelor.bungiemobile.experiences.messages.addrecipient;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class AddMessageRecipientFragment_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.messages.addrecipient.AddMessageRecipientFragment> {
  @Override
  public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.messages.addrecipient.AddMessageRecipientFragment target, Object source) {
    // The source must be a View; anything else throws ClassCastException.
    return new AddMessageRecipientFragment_ViewBinding(target, (View) source);
  }
}
