/*
 * Stores the nightfall and raid views of an OathkeeperActivitiesViewHolder from a source view and
 * nulls them on unbind. Both are fetched as plain Views, so the layout may use any view type for
 * them.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OathkeeperActivitiesViewHolder_ViewBinding implements Unbinder {
  private OathkeeperActivitiesViewHolder target;

  public OathkeeperActivitiesViewHolder_ViewBinding(OathkeeperActivitiesViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView checks only that the id exists, throwing IllegalStateException naming the
    // field if not, and does no cast.
    target.m_nightfallView = Utils.findRequiredView(source, 2131296999, "field 'm_nightfallView'");
    target.m_raidView = Utils.findRequiredView(source, 2131297000, "field 'm_raidView'");
  }

  @Override
  public void unbind() {
    OathkeeperActivitiesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the holder is dropped, a second unbind fails the null check.
    this.target = null;

    target.m_nightfallView = null;
    target.m_raidView = null;
  }
}
