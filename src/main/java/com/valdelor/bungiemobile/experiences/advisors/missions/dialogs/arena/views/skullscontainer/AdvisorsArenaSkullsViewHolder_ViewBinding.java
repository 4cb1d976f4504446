/*
 * Looks up the skull holder's icon view and text view in the source by id. It fails if either view
 * is missing or has the wrong type. It keeps the holder so that unbind can null both fields.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class AdvisorsArenaSkullsViewHolder_ViewBinding<T extends AdvisorsArenaSkullsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdvisorsArenaSkullsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ARENA_dialog_view_skulls_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_skullTextView = finder.findRequiredViewAsType(source, R.id.ADVISORS_ARENA_dialog_view_skulls_text, "field 'm_skullTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling both fields drops the holder's references to the views.
    target.m_iconImageView = null;
    target.m_skullTextView = null;

    this.target = null;
  }
}
