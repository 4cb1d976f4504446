/*
 * Looks up the dialog's four views by id in the source and assigns them to its fields, requiring
 * each view to be present with the expected type. unbind nulls those fields and releases the
 * target, and calling unbind a second time throws IllegalStateException because the target is
 * already gone.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;

@SuppressWarnings("ALL")
public class TalentInfoDialog_ViewBinding<T extends TalentInfoDialog> implements Unbinder {
  protected T target;

  public TalentInfoDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_nameTextView = finder.findRequiredViewAsType(source, R.id.DIALOG_TALENT_INFO_name_textView, "field 'm_nameTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.DIALOG_TALENT_INFO_description_textView, "field 'm_descriptionTextView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.DIALOG_TALENT_INFO_progressBar, "field 'm_progressBar'", ProgressBar.class);
    target.m_upgradeRequirementsView = finder.findRequiredViewAsType(source, R.id.DIALOG_TALENT_INFO_upgradeRequirements_adapterLayout, "field 'm_upgradeRequirementsView'", LinearAdapterLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_nameTextView = null;
    target.m_descriptionTextView = null;
    target.m_progressBar = null;
    target.m_upgradeRequirementsView = null;

    // Clearing the target is what makes a second unbind call fail the check above.
    this.target = null;
  }
}
