/*
 * Assigns the progress bar layout, level text and progress label of a ClanProgressLevelViewHolder
 * from a source view, and nulls them again on unbind. The binding holds the holder between
 * construction and the single allowed unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public class ClanProgressLevelViewHolder_ViewBinding implements Unbinder {
  private ClanProgressLevelViewHolder target;

  public ClanProgressLevelViewHolder_ViewBinding(ClanProgressLevelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is absent or the view
    // has the wrong type.
    target.m_progressBarLayout = Utils.findRequiredViewAsType(source, 2131296516, "field 'm_progressBarLayout'", ProgressBarLayout.class);
    target.m_levelTextView = Utils.findRequiredViewAsType(source, 2131296518, "field 'm_levelTextView'", TextView.class);
    target.m_textViewProgressLabel = Utils.findRequiredViewAsType(source, 2131296517, "field 'm_textViewProgressLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanProgressLevelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first turns any repeated unbind into an exception.
    this.target = null;

    target.m_progressBarLayout = null;
    target.m_levelTextView = null;
    target.m_textViewProgressLabel = null;
  }
}
