/*
 * Implements ButterKnife's ViewBinder for ConversationViewHolder: bind ignores the Finder, casts
 * source to a View and hands both to ConversationViewHolder_ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationViewHolder_ViewBinder implements ViewBinder<ConversationViewHolder> {
  @Override public Unbinder bind(Finder finder, ConversationViewHolder target, Object source) {
    return new ConversationViewHolder_ViewBinding(target, (View) source);
  }
}
