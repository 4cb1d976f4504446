/*
 * Binds the recruitment browse list and the activity title of ForumRecruitmentBrowseFragment, and
 * clears both on unbind.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.browse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ForumRecruitmentBrowseFragment_ViewBinding implements Unbinder {
  private ForumRecruitmentBrowseFragment target;

  @UiThread
  public ForumRecruitmentBrowseFragment_ViewBinding(ForumRecruitmentBrowseFragment target, View source) {
    this.target = target;

    // The list must be a RecyclerView and the title a TextView. Any other class or a missing id
    // makes the constructor throw before the fragment can use either field.
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_browse_lv, "field 'm_listView'", RecyclerView.class);
    target.m_activityNameView = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_activity_title, "field 'm_activityNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumRecruitmentBrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind throw.
    this.target = null;

    target.m_listView = null;
    target.m_activityNameView = null;
  }
}
