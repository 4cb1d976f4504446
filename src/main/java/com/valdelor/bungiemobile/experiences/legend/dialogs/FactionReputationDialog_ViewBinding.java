/*
 * Looks up the dialog's three views by id and assigns them to its fields, then sets them back to
 * null on unbind; the target reference records whether the views are still bound.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class FactionReputationDialog_ViewBinding<T extends FactionReputationDialog> implements Unbinder {
  protected T target;

  public FactionReputationDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and names the
    // quoted field in its error.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.faction_reputation_dialog_title, "field 'm_titleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.faction_reputation_dialog_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.faction_reputation_dialog_image, "field 'm_iconImageView'", LoaderImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_descriptionTextView = null;
    target.m_iconImageView = null;

    this.target = null;
  }
}
