/*
 * Assigns the elder-challenge ViewHolder's seven view fields from the source by resource id, and
 * clears them in unbind. The two image fields are looked up as LoaderImageView and the skulls list
 * as AdvisorsActivitySkullsList. The loading view is taken as a plain View, which is enough
 * because the holder only changes its visibility. Every lookup is required, so a layout missing
 * any of these ids fails in the constructor, before populate could touch a null field.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullsList;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsElderChallengeActivityListItem$ViewHolder_ViewBinding<T extends AdvisorsElderChallengeActivityListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsElderChallengeActivityListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_imageView = finder.findRequiredViewAsType(source, R.id.advisors_elder_challenge_activity_item_image, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisors_elder_challenge_activity_item_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.advisors_elder_challenge_activity_item_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.advisors_elder_challenge_activity_item_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_completedTextView = finder.findRequiredViewAsType(source, R.id.advisors_elder_challenge_activity_item_completed, "field 'm_completedTextView'", TextView.class);
    target.m_loadingView = finder.findRequiredView(source, R.id.advisors_elder_challenge_activity_item_loading, "field 'm_loadingView'");
    target.m_skullsList = finder.findRequiredViewAsType(source, R.id.advisors_elder_challenge_activity_item_skulls, "field 'm_skullsList'", AdvisorsActivitySkullsList.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call stops at this check and throws
    // rather than nulling the fields of a holder it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_iconImageView = null;
    target.m_completedTextView = null;
    target.m_loadingView = null;
    target.m_skullsList = null;

    this.target = null;
  }
}
