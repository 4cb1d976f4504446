/*
 * Sets the three public fields of a special event holder from a source view and nulls them on
 * unbind. Each lookup throws, naming the quoted field, if its id is missing or of the wrong type;
 * unbind nulls the target last, so calling it twice throws.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsSpecialEventListItem$ViewHolder_ViewBinding<T extends AdvisorsSpecialEventListItem.ViewHolder>
    implements Unbinder {
  protected T target;

  public AdvisorsSpecialEventListItem$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.m_bannerView = finder.findRequiredViewAsType(source, R.id.AdvisorsSpecialEventListItem_bannerView, "field 'm_bannerView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.AdvisorsSpecialEventListItem_titleView, "field 'm_titleView'", TextView.class);
    target.m_subtitleView = finder.findRequiredViewAsType(source, R.id.AdvisorsSpecialEventListItem_subtitleView, "field 'm_subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerView = null;
    target.m_titleView = null;
    target.m_subtitleView = null;

    this.target = null;
  }
}
