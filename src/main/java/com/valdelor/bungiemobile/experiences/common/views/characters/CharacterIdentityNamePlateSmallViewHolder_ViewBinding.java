/*
 * Fills the holder's four view fields by looking up their ids in the source, and sets them back to
 * null on unbind. The constructor does the binding, and unbind can succeed only once.
 */
package com.valdelor.bungiemobile.experiences.common.views.characters;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class CharacterIdentityNamePlateSmallViewHolder_ViewBinding<T extends CharacterIdentityNamePlateSmallViewHolder> implements Unbinder {
  protected T target;

  public CharacterIdentityNamePlateSmallViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing from the source or
    // its view has a different type.
    target.m_loaderImageView = finder.findRequiredViewAsType(source, R.id.CHARACTER_EMBLEM, "field 'm_loaderImageView'", LoaderImageView.class);
    target.m_classTextView = finder.findRequiredViewAsType(source, R.id.CHARACTER_CLASS, "field 'm_classTextView'", TextView.class);
    target.m_levelTextView = finder.findRequiredViewAsType(source, R.id.CHARACTER_LEVEL, "field 'm_levelTextView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.CHARACTER_LEVEL_PROGRESS, "field 'm_progressBar'", CharacterLevelProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_loaderImageView = null;
    target.m_classTextView = null;
    target.m_levelTextView = null;
    target.m_progressBar = null;

    // Dropping the holder reference marks this binding as spent.
    this.target = null;
  }
}
