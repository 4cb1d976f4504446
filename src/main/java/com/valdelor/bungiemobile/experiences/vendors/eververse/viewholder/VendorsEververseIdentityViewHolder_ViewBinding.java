/*
 * Generated binding that assigns the holder's portrait, title and subtitle fields from source,
 * failing on any missing or wrongly typed view, and sets them back to null on unbind.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class VendorsEververseIdentityViewHolder_ViewBinding<T extends VendorsEververseIdentityViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseIdentityViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_portraitImageView = finder.findRequiredViewAsType(source, R.id.VENDORS_DETAIL_IDENTITY_PORTRAIT, "field 'm_portraitImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.VENDORS_DETAIL_IDENTITY_TITLE, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.VENDORS_DETAIL_IDENTITY_SUBTITLE, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_portraitImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
