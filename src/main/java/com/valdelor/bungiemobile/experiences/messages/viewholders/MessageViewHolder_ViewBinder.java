/*
 * Implements ButterKnife's ViewBinder for MessageViewHolder: bind ignores the Finder, casts source
 * to a View and builds a MessageViewHolder_ViewBinding from them.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageViewHolder_ViewBinder implements ViewBinder<MessageViewHolder> {
  @Override public Unbinder bind(Finder finder, MessageViewHolder target, Object source) {
    return new MessageViewHolder_ViewBinding(target, (View) source);
  }
}
