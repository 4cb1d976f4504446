/*
 * Looks up the six views of the grimoire bonus layout by id and assigns them to the dialog's
 * fields, then sets each one back to null on unbind. The target reference records whether the
 * views are still bound, so calls must go bind, then one unbind.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class GrimoireBonusDialog_ViewBinding<T extends GrimoireBonusDialog> implements Unbinder {
  protected T target;

  public GrimoireBonusDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is missing from the inflated view or the view has a different
    // type; the quoted field name goes into the error message.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.grimoire_bonus_dialog_icon_image_view, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.grimoire_bonus_dialog_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.grimoire_bonus_dialog_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.grimoire_bonus_dialog_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.grimoire_bonus_dialog_progress_bar, "field 'm_progressBar'", ProgressBarLayout.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.grimoire_bonus_dialog_progress_text_view, "field 'm_progressTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_descriptionTextView = null;
    target.m_progressBar = null;
    target.m_progressTextView = null;

    // Dropping target as well as the view fields keeps the binding from holding on to the dialog
    // after it is unbound.
    this.target = null;
  }
}
