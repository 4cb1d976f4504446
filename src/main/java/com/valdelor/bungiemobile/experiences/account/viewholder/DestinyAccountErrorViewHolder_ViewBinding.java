/*
 * Assigns the holder's title, description and more-info button fields from views looked up by id
 * and type, and clears them again on unbind. Each lookup fails, naming the field, if the id is
 * absent or the view has another type. unbind throws if the bindings were already cleared.
 */
package com.valdelor.bungiemobile.experiences.account.viewholder;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class DestinyAccountErrorViewHolder_ViewBinding<T extends com.valdelor.bungiemobile.experiences.account.viewholder.DestinyAccountErrorViewHolder> implements Unbinder {
  protected T target;

  public DestinyAccountErrorViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.TITLE_TEXTVIEW, "field 'm_titleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.DESCRIPTION_TEXTVIEW, "field 'm_descriptionTextView'", TextView.class);
    target.m_moreInfoButton = finder.findRequiredViewAsType(source, R.id.MORE_INFO_BUTTON, "field 'm_moreInfoButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_descriptionTextView = null;
    target.m_moreInfoButton = null;

    this.target = null;
  }
}
