/*
 * Fills and clears the five view fields of AdvisorActivityIdentityItem.ViewHolder. The constructor
 * finds the banner, icon, title, subtitle and badge container under the source root and assigns
 * them to the holder. unbind nulls the same fields and then the target, so a second call throws.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.wefika.flowlayout.FlowLayout;

// Generated code from Butter Knife. Do not modify!
public class AdvisorActivityIdentityItem$ViewHolder_ViewBinding<T extends AdvisorActivityIdentityItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityIdentityItem$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Throws if the layout has no view with this ID or it is not a LoaderImageView; the quoted
    // name goes into the message.
    target.m_bannerImageView = finder.findRequiredViewAsType(source, R.id.bannerImageView, "field 'm_bannerImageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityIdentityItem_iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityIdentityItem_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityIdentityItem_subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
    // The badge container must be a FlowLayout, the type AdvisorActivityIdentityItem fills with
    // badge text views.
    target.m_badgeFlowLayout = finder.findRequiredViewAsType(source, R.id.badgeFlowLayout, "field 'm_badgeFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerImageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_badgeFlowLayout = null;

    // Dropping the target is what lets the null check detect a second unbind.
    this.target = null;
  }
}
