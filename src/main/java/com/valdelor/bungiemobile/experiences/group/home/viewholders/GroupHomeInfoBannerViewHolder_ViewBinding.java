/*
 * Assigns the banner holder's view fields on construction and nulls them again in unbind. Five
 * header views are required lookups, and the two member count views are optional, which is why the
 * holder null-checks those two. The binding keeps the target until unbind, and a second unbind
 * call fails.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class GroupHomeInfoBannerViewHolder_ViewBinding<T extends GroupHomeInfoBannerViewHolder> implements Unbinder {
  protected T target;

  public GroupHomeInfoBannerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail through the finder if the id is absent or of another type; the string
    // names the field in that error.
    target.m_bannerImageView = finder.findRequiredViewAsType(source, R.id.HEADER_BACKGROUND, "field 'm_bannerImageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.HEADER_PROFILE_IMAGE, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.HEADER_PROFILE_NAME, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.HEADER_MOTTO, "field 'm_subtitleTextView'", TextView.class);
    target.m_callSignTextView = finder.findRequiredViewAsType(source, R.id.HEADER_CALLSIGN, "field 'm_callSignTextView'", TextView.class);
    // Optional lookups allow a null result when the layout lacks the id.
    target.m_groupMemberCountTextView = finder.findOptionalViewAsType(source, R.id.GROUP_MEMBER_COUNT, "field 'm_groupMemberCountTextView'", TextView.class);
    target.m_clanMemberCountTextView = finder.findOptionalViewAsType(source, R.id.CLAN_MEMBER_COUNT, "field 'm_clanMemberCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind makes any repeated call throw here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerImageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_callSignTextView = null;
    target.m_groupMemberCountTextView = null;
    target.m_clanMemberCountTextView = null;

    // Dropping the reference releases the holder and marks the bindings as cleared.
    this.target = null;
  }
}
