/*
 * Binds an engram row's two images, the engram icon as a plain ImageView and the activity icon as
 * a LoaderImageView, and clears both on unbind. The second lookup casts to LoaderImageView, so
 * that id must hold that class or a subclass, while the first accepts any ImageView.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ClanSeasonEngramViewHolder_ViewBinding implements Unbinder {
  private ClanSeasonEngramViewHolder target;

  public ClanSeasonEngramViewHolder_ViewBinding(ClanSeasonEngramViewHolder target, View source) {
    this.target = target;

    target.m_engramImageView = Utils.findRequiredViewAsType(source, R.id.clan_season_engram_image, "field 'm_engramImageView'", ImageView.class);
    target.m_activityImageView = Utils.findRequiredViewAsType(source, R.id.clan_season_engram_activity_image, "field 'm_activityImageView'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    ClanSeasonEngramViewHolder target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_engramImageView = null;
    target.m_activityImageView = null;
  }
}
