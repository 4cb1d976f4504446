/*
 * Implements ButterKnife's ViewBinder for MessageOfTheDayDialog, passing the Finder and source
 * straight into a new MessageOfTheDayDialog_ViewBinding, which looks up the views.
 */
package com.valdelor.bungiemobile.experiences.motd;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageOfTheDayDialog_ViewBinder implements ViewBinder<MessageOfTheDayDialog> {
  @Override public Unbinder bind(Finder finder, MessageOfTheDayDialog target, Object source) {
    return new MessageOfTheDayDialog_ViewBinding<>(target, finder, source);
  }
}
