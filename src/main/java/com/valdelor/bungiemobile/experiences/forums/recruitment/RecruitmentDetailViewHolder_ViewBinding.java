/*
 * Binds the status text, details text and conversation button of RecruitmentDetailViewHolder from
 * source, and clears them on unbind. Each lookup is required, so a layout lacking any of these
 * ids, or holding a different view class, makes the constructor throw. No click handling is
 * attached here. unbind only nulls the three fields and throws if it has already run.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class RecruitmentDetailViewHolder_ViewBinding implements Unbinder {
  private RecruitmentDetailViewHolder target;

  @UiThread
  public RecruitmentDetailViewHolder_ViewBinding(RecruitmentDetailViewHolder target, View source) {
    this.target = target;

    target.m_statusView = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_detail_status, "field 'm_statusView'", TextView.class);
    target.m_detailsView = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_detail_meta, "field 'm_detailsView'", TextView.class);
    target.m_conversationButton = Utils.findRequiredViewAsType(source, R.id.forum_recruitment_detail_view_conversation, "field 'm_conversationButton'", Button.class);
  }

  @Override
  public void unbind() {
    RecruitmentDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_statusView = null;
    target.m_detailsView = null;
    target.m_conversationButton = null;
  }
}
