/*
 * Fills the six view fields of an AdvisorActivityItem.ViewHolder by looking up each layout id in
 * the source. On unbind it sets those fields back to null so the holder no longer references the
 * views. The binding keeps its target until unbind and refuses a second unbind.
 */
package com.valdelor.bungiemobile.experiences.activities.home.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.wefika.flowlayout.FlowLayout;

public class AdvisorActivityItem$ViewHolder_ViewBinding<T extends AdvisorActivityItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the id must be present in the source and castable to the given
    // type. The quoted field name is used only in the failure message.
    target.m_bannerImageView = finder.findRequiredViewAsType(source, R.id.torrino_advisor_background, "field 'm_bannerImageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.torrino_advisor_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.torrino_advisor_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.torrino_advisor_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_completedTextView = finder.findRequiredViewAsType(source, R.id.torrino_advisor_complete, "field 'm_completedTextView'", TextView.class);
    target.m_skullsFlowLayout = finder.findRequiredViewAsType(source, R.id.torrino_advisor_skull_container, "field 'm_skullsFlowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerImageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_completedTextView = null;
    target.m_skullsFlowLayout = null;

    // Dropping target last is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
