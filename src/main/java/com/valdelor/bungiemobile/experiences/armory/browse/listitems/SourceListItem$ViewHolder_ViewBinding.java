/*
 * Assigns the source icon, title and description views of a SourceListItem row holder. Each view
 * is required, so a layout lacking one of these ids fails at bind time. unbind nulls those fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class SourceListItem$ViewHolder_ViewBinding<T extends SourceListItem.ViewHolder> implements Unbinder {
  protected T target;

  public SourceListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The holder's fields are package-private, which this class can assign because it shares their
    // package.
    target.m_sourceIconView = finder.findRequiredViewAsType(source, R.id.sourceIcon, "field 'm_sourceIconView'", LoaderImageView.class);
    target.m_sourceTitleView = finder.findRequiredViewAsType(source, R.id.sourceTitle, "field 'm_sourceTitleView'", TextView.class);
    target.m_sourceDescriptionView = finder.findRequiredViewAsType(source, R.id.sourceDescription, "field 'm_sourceDescriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_sourceIconView = null;
    target.m_sourceTitleView = null;
    target.m_sourceDescriptionView = null;

    this.target = null;
  }
}
