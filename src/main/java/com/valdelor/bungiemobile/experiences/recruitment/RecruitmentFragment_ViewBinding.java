/*
 * Binds the recruitment fragment to its layout by finding the platform Spinner and the activity
 * list RecyclerView under the source view; unbind drops those references and the target.
 */
package com.valdelor.bungiemobile.experiences.recruitment;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class RecruitmentFragment_ViewBinding implements Unbinder {
  private RecruitmentFragment target;

  public RecruitmentFragment_ViewBinding(RecruitmentFragment target, View source) {
    this.target = target;

    // A missing id or a view that is not a Spinner makes this lookup throw, naming field
    // 'm_platformSpinner' in the message.
    target.m_platformSpinner = Utils.findRequiredViewAsType(source, R.id.RECRUITMENT_platformSpinner, "field 'm_platformSpinner'", Spinner.class);
    target.m_activityList = Utils.findRequiredViewAsType(source, R.id.RECRUITMENT_activityList, "field 'm_activityList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecruitmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_platformSpinner = null;
    target.m_activityList = null;
  }
}
