/*
 * Fills the banner, title, subtitle and count views of a ClanIdentityViewHolder from a source
 * view, and nulls them on unbind. The binding holds the holder between the two calls, and unbind
 * is allowed once.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClanIdentityViewHolder_ViewBinding implements Unbinder {
  private ClanIdentityViewHolder target;

  public ClanIdentityViewHolder_ViewBinding(ClanIdentityViewHolder target, View source) {
    this.target = target;

    // Lookups throw IllegalStateException naming the field when an id is missing or its view has
    // another type.
    target.m_bannerView = Utils.findRequiredViewAsType(source, 2131296478, "field 'm_bannerView'", ClanBannerView.class);
    target.m_titleTextView = Utils.findRequiredViewAsType(source, 2131296481, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = Utils.findRequiredViewAsType(source, 2131296480, "field 'm_subtitleTextView'", TextView.class);
    target.m_countTextView = Utils.findRequiredViewAsType(source, 2131296479, "field 'm_countTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClanIdentityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder before clearing fields makes a repeated unbind throw rather than
    // run twice.
    this.target = null;

    target.m_bannerView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_countTextView = null;
  }
}
