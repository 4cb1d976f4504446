/*
 * Binds the filter dialog's platform and activity spinners from an inflated view into the dialog's
 * fields, and clears them again on unbind. The constructor needs a view that holds both IDs, and
 * each binding may be unbound only once.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.filter;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ForumRecruitmentFilterDialog_ViewBinding implements Unbinder {
  private ForumRecruitmentFilterDialog target;

  public ForumRecruitmentFilterDialog_ViewBinding(ForumRecruitmentFilterDialog target, View source) {
    this.target = target;

    target.m_platformSpinner = Utils.findRequiredViewAsType(source, R.id.FORUM_RECRUITMENT_FILTER_platform_spinner, "field 'm_platformSpinner'", Spinner.class);
    target.m_activitySpinner = Utils.findRequiredViewAsType(source, R.id.FORUM_RECRUITMENT_FILTER_activity_spinner, "field 'm_activitySpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ForumRecruitmentFilterDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_platformSpinner = null;
    target.m_activitySpinner = null;
  }
}
