/*
 * Binds the PgcrHeader component to its layout: the constructor looks up six views under the
 * source view and writes them into the header's fields, and unbind nulls every one of them plus
 * the target. The icon and background are LoaderImageView, the title and subtitle are TextView,
 * and the timestamp and outcome tags are CardView.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class PgcrHeader_ViewBinding implements Unbinder {
  private PgcrHeader target;

  public PgcrHeader_ViewBinding(PgcrHeader target, View source) {
    this.target = target;

    target.m_icon = Utils.findRequiredViewAsType(source, R.id.PGCRHEADER_icon, "field 'm_icon'", LoaderImageView.class);
    target.m_background = Utils.findRequiredViewAsType(source, R.id.PGCRHEADER_background, "field 'm_background'", LoaderImageView.class);
    target.m_title = Utils.findRequiredViewAsType(source, R.id.PGCRHEADER_title, "field 'm_title'", TextView.class);
    target.m_subtitle = Utils.findRequiredViewAsType(source, R.id.PGCRHEADER_subtitle, "field 'm_subtitle'", TextView.class);
    // Each typed lookup throws if the id is missing or the view's class does not match the
    // requested type, so a layout change to these tags must keep them CardViews.
    target.m_timestampTag = Utils.findRequiredViewAsType(source, R.id.PGCRHEADER_timestamp_tag, "field 'm_timestampTag'", CardView.class);
    target.m_outcomeTag = Utils.findRequiredViewAsType(source, R.id.PGCRHEADER_outcome_tag, "field 'm_outcomeTag'", CardView.class);
  }

  @Override
  public void unbind() {
    PgcrHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_icon = null;
    target.m_background = null;
    target.m_title = null;
    target.m_subtitle = null;
    target.m_timestampTag = null;
    target.m_outcomeTag = null;
  }
}
